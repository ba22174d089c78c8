/*
 * Lists the tasks of one scene. onCreate reads the scene and category from the intent, sets up the
 * list with a TaskAdapter and a loading view, then calls loadScenes, whose result goes to
 * SceneTaskDataCallback. Item taps go to SceneTaskItemClickListener, and a receiver for
 * upload-success broadcasts is registered in onCreate and removed in onDestroy.
 */
package com.yy.android.easyoral.activity.question;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.a.questionshare.TaskAdapter;
import com.yy.android.easyoral.common.CommonLoadingView;
import com.yy.android.easyoral.common.RetryCondition;
import com.yy.android.easyoral.common.activity.delegate.DelegateActivity;
import com.yy.android.easyoral.datamgr.DataManager;

public class SceneTaskListActivity extends DelegateActivity {
	private String sceneId;
	private ListView listView;
	private String sceneName;
	String categoryName;
	int categoryId;
	TaskAdapter adapter;
	protected CommonLoadingView loadingView = null;
	private RetryCondition loadingListener = new SceneTaskBackHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = this.getIntent();
		sceneId = intent.getStringExtra("sceneId");
		sceneName = intent.getStringExtra("sceneName");
		categoryName = intent.getStringExtra("categoryName");
		categoryId = intent.getIntExtra("categoryId", -1);
		setContentView(R.layout.activity_scene_task_list);
		// Without a scene name the title bar keeps its default title; the subtitle is set in
		// either case.
		if (!TextUtils.isEmpty(sceneName)) {
			getTitleBar().setTitle(sceneName);
		}
		getSubtitleBar().setText("场景 : " + sceneName);
		listView = (ListView) findViewById(R.id.question_list);
		listView.setOnItemClickListener(new SceneTaskItemClickListener(this));
		adapter = new TaskAdapter(this);
		listView.setAdapter(adapter);
		loadingView = (CommonLoadingView) findViewById(R.id.loading_view);
		// The loading view wraps the list and is given SceneTaskBackHandler as its retry
		// condition.
		loadingView.setup(listView, 1,
				loadingListener);
		loadScenes();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.yy.android.easyoral.upload_answer_success");
		this.registerReceiver(this.uploadReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy, pairing with the registration at the end of
		// onCreate.
		this.unregisterReceiver(this.uploadReceiver);
		super.onDestroy();
	}

	/**
	 * Declared below onCreate, but as a field initializer it is already set when onCreate
	 * registers it.
	 */
	private BroadcastReceiver uploadReceiver = new UploadSuccessReceiver(this);

	final void loadScenes() {
		// The loading view is switched to state 2 before the request is sent.
		loadingView.setState(2);
		DataManager.getInstance().getSceneTasks(this, sceneId,
				new SceneTaskDataCallback(this));
	}

}
