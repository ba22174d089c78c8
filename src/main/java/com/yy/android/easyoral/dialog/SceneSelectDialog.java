/*
 * Popup list of scenes spanning the screen width, with a default entry of id -1 at row 0 ahead of
 * any scenes added later. Taps go through SceneItemClickListener, which reads the package-private
 * adapter and listener fields. The layout and adapter are built in the constructor, so setScenes
 * can be called right after construction.
 */
package com.yy.android.easyoral.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.yy.android.easyoral.MainActivity;
import com.yy.android.easyoral.R;
import com.yy.android.easyoral.adapter.SceneAdapter;
import com.yy.android.easyoral.common.dialog.PopupDialog;
import com.yy.android.easyoral.datamgr.entity.Scene;

import java.util.ArrayList;

public class SceneSelectDialog extends PopupDialog {

	SceneAdapter adapter;
	private ListView listView;
	SceneSelectListener listener;
	
	@Override
	protected void onPrepare() {
		
	}

	public SceneSelectDialog(Context context){
		super(context, R.style.popupDialogStyle);
		setContentView(R.layout.dialog_scene_select);
		setAnimStyle(R.style.animTranslucent);
		LinearLayout rootLayout = (LinearLayout)findViewById(R.id.rootLinearLayout);
		ViewGroup.LayoutParams lp = rootLayout.getLayoutParams();
		// Width comes from MainActivity.screenWidth, so it must be set before this dialog is
		// built.
		lp.width = MainActivity.screenWidth;
		rootLayout.setLayoutParams(lp);
		
		adapter = new SceneAdapter(context);
		Scene defaultScene = new Scene();
		// The id -1 marks the default entry, and row 0 starts selected.
		defaultScene.id = -1;
		defaultScene.name = "全部";
		adapter.addItem(defaultScene);
		adapter.setSelectedIndex(0);
		listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SceneItemClickListener(this));
	}
	
	/**
	 * The adapter already holds the default entry, so the given scenes are placed after it.
	 */
	public void setScenes(ArrayList<Scene> scenes){
		adapter.addItems(scenes);
	}
	
	public void setSelectListener(SceneSelectListener listener){
		this.listener = listener;
	}

	@Override
	protected void onRelease() {
		
	}

}
