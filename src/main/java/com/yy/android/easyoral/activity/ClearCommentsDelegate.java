/*
 * Click delegate of MyNewCommentListActivity that asks for confirmation before clearing comment
 * notices. It logs an analytics event and builds a two-button alert dialog wired to
 * ClearConfirmClickListener and ClearCancelClickListener; clearing happens only on the confirm
 * path.
 */
package com.yy.android.easyoral.activity;

import android.view.View;

import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.common.activity.delegate.ViewClickDelegate;
import com.yy.android.easyoral.common.dialog.CommonAlertDialog;

/**
 * 清除评信息委托
 * 
 */
class ClearCommentsDelegate implements ViewClickDelegate
{
	final MyNewCommentListActivity activity;

	ClearCommentsDelegate(MyNewCommentListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onViewClick(View v)
	{
		StatHelper.trackEvent(activity, "事件统计", "清空");
		CommonAlertDialog dialog = new CommonAlertDialog(activity, null,
				"清空通知信息后，可在【我的答题】中查看相关点评信息，确定要清空吗？", "确定",
				"取消");

		// Both listeners keep this delegate and reach the activity through its activity field.
		dialog.setConfirmListener(new ClearConfirmClickListener(this));
		dialog.setCancelListener(new ClearCancelClickListener(this));
		dialog.show();

	}
}
