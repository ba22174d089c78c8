/*
 * On a list tap, marks the tapped row as selected in the adapter and, if a listener is set,
 * reports that row's Scene to it.
 */
package com.yy.android.easyoral.dialog;

import android.view.View;
import android.widget.AdapterView;

class SceneItemClickListener implements AdapterView.OnItemClickListener {

	final SceneSelectDialog dialog;
	
	SceneItemClickListener(SceneSelectDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int pos, long id) {
		// The selection changes before the listener check, so the row is highlighted even when no
		// listener is set.
		dialog.adapter.setSelectedIndex(pos);
		if (dialog.listener != null) {
			dialog.listener.onSceneSelected(dialog.adapter.getItem(pos));
		}
	}

}
