package com.yy.android.easyoral.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.yy.android.easyoral.datamgr.entity.Scene;

class SceneItemClickListener implements AdapterView.OnItemClickListener {

	final SceneSelectDialog dialog;
	
	SceneItemClickListener(SceneSelectDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1,
			int pos, long arg3) {
		dialog.adapter.setSelectedIndex(pos);
		if (dialog.listener != null) {
			dialog.listener.onSceneSelected((Scene) dialog.adapter.getItem(pos));
		}
	}

}
