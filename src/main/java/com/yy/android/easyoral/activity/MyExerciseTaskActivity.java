/*
 * Lists exercise tasks in one of two modes chosen by the isMyExercise extra. The extra defaults to
 * true and picks the title, the page name and the empty-list text. initList attaches the adapter
 * and loading view and starts loadTasks, which shows the loading state and asks DataManager for
 * the task list with a callback built around this screen. An OK result for request code 1 is
 * passed on to this screen's caller.
 */
package com.yy.android.easyoral.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.adapter.ExerciseTaskListAdapter;
import com.yy.android.easyoral.common.CommonLoadingView;
import com.yy.android.easyoral.common.RetryCondition;
import com.yy.android.easyoral.common.activity.delegate.DelegateActivity;
import com.yy.android.easyoral.datamgr.DataManager;
import com.yy.android.easyoral.datamgr.entity.MyExerciseTaskList;

/**
 * 我的练习 - 任务页面
 * 
 */
public class MyExerciseTaskActivity extends DelegateActivity {
	protected String TAG = getClass().getSimpleName();

	private ListView listView;
	ExerciseTaskListAdapter adapter;
	private TextView emptyText;
	private TextView actionButton;

	MyExerciseTaskList taskList = null;
	LinearLayout emptyLayout = null;
	protected CommonLoadingView loadingView = null;

	/**
	 * Created at construction, so it exists when initList hands it to the loading view.
	 */
	private RetryCondition retryListener = new MyExerciseTaskBackHandler(this);

	boolean isMyExercise = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		isMyExercise = getIntent().getBooleanExtra("isMyExercise", true);

		setContentView(R.layout.activity_myexercise_tasklist);

		if (isMyExercise) {
			getTitleBar().setTitle(R.string.my_exercise);
			getPageStat().setPageName(getString(R.string.my_exercise));
		} else {
			getTitleBar().setTitle(R.string.my_exercise_task);
			getPageStat().setPageName(getString(R.string.my_exercise_task));
		}

		// empty list layout
		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
		actionButton = (TextView) findViewById(R.id.button);
		actionButton
				.setOnClickListener(new MyExerciseTaskCloseListener(this));
		emptyText = (TextView) findViewById(R.id.text);
		if (isMyExercise) {
			emptyText.setText("还没有任何练习哦，\n赶紧去练一练吧！");
		} else {
			emptyText.setText("还没有答题点评哦，\n赶紧听听小伙伴们的答题吧！");
		}

		initList();
	}

	private void initList() {
		listView = (ListView) findViewById(R.id.list);
		listView.setOnItemClickListener(new MyExerciseTaskItemClickListener(
				this));
		adapter = new ExerciseTaskListAdapter(this);
		listView.setAdapter(adapter);

		loadingView = (CommonLoadingView) findViewById(R.id.loading_view);
		loadingView
				.setup(listView, 1, retryListener);
		loadTasks();
	}

	final void loadTasks() {
		// Each call, the first and any later one, switches the loading view to state 2 before the
		// request.
		loadingView.setState(2);
		DataManager.getInstance().getMyExerciseTaskList(this, isMyExercise,
				new MyExerciseTaskCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			// An OK result closes this screen with OK as well, so the caller also sees RESULT_OK;
			// other results and request codes leave it open.
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				finish();
			}
			break;
		}
	}

	public void onClickBack(View view) {
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
