/*
 * Opens a practice screen when a cell of the practice grid is tapped. It looks up the tapped
 * category through the owning fragment's categoryAdapter and passes it on as the serializable
 * extra "TestItem". Positions 1 and 2 open TestDateStyleActivity and position 0 opens
 * TPOTaskListActivity; any other position only records the analytics event.
 */
package com.yy.android.easyoral;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.yy.android.easyoral.activity.question.TPOTaskListActivity;
import com.yy.android.easyoral.activity.question.TestDateStyleActivity;
import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.datamgr.entity.QuestionCategoryData;

/** OnItemClickListener 列表item点击监听器  */
class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Fragment whose adapter, context and startActivity are used here; categoryAdapter is
	 * package-private so this listener can read it.
	 */
	final PracticeTabFragment owner; 
	
	CategoryItemClickListener(PracticeTabFragment f) {
		owner = f;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// getItem returns null for a position at or past the end of the list, and a null category
		// skips everything below.
		QuestionCategoryData.QuestionCategory category = (QuestionCategoryData.QuestionCategory) owner.categoryAdapter
				.getItem(position);
		if (category != null) {
			StatHelper.trackEvent(owner.getContextOrApp(), "事件统计", "进入【" + category.name + "列表】");
			switch (position) {
				case 1:
				case 2:{
					Intent intent = new Intent();
					Bundle data = new Bundle();
					data.putSerializable("TestItem", category);
					intent.putExtras(data);
					intent.setClass(owner.getContextOrApp(), TestDateStyleActivity.class);
					owner.startActivity(intent);
					break;
				}
				case 0: {
					Intent intent = new Intent();
					Bundle data = new Bundle();
					data.putSerializable("TestItem", category);
					intent.putExtras(data);
					intent.setClass(owner.getContextOrApp(), TPOTaskListActivity.class);
					owner.startActivity(intent);
					break;
				}
			}
		}
	}

}
