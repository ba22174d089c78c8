/*
 * Shows one task's exercises as a pull-to-refresh list with a footer for paging. loadNewer (the
 * first load and each refresh) and loadOlder (scrolling to the bottom) both clear hasMore and ask
 * DataManager for a count of 10, passing minId or maxId as the boundary id. handleLoadResult
 * merges each result, sets the footer and hasMore, and widens the id range. The first successful
 * result becomes listData and switches the loading view to state 1.
 */
package com.yy.android.easyoral.activity;

import android.os.Bundle;
import android.view.View;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.adapter.ExerciseListAdapter;
import com.yy.android.easyoral.common.CommonLoadingView;
import com.yy.android.easyoral.common.MyListFooterView;
import com.yy.android.easyoral.common.RTPullListView;
import com.yy.android.easyoral.common.RetryCondition;
import com.yy.android.easyoral.common.activity.delegate.DelegateActivity;
import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.datamgr.DataManager;
import com.yy.android.easyoral.datamgr.entity.MyExerciseListData;
import com.yy.android.easyoral.datamgr.entity.MyExerciseTaskList;

public class MyExerciseActivity extends DelegateActivity {
	protected String TAG = getClass().getSimpleName();
	private RTPullListView listView;
	MyListFooterView footerView;
	ExerciseListAdapter adapter;

	private MyExerciseListData listData = null;
	protected CommonLoadingView loadingView = null;

	private RetryCondition retryListener = new MyExerciseBackHandler(this);

	MyExerciseTaskList.ExerciseTaskItem task;
	boolean isMyExercise = true;
	/**
	 * False while a request is outstanding; every path through handleLoadResult sets it again.
	 */
	boolean hasMore = true;
	private int maxId = -1;
	/**
	 * Integer.MIN_VALUE marks minId as not yet set, so the first id replaces it; maxId starts at
	 * -1.
	 */
	private int minId = Integer.MIN_VALUE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		isMyExercise = getIntent().getBooleanExtra("isMyExercise", true);

		setContentView(R.layout.activity_myexercise);

		task = (MyExerciseTaskList.ExerciseTaskItem) getIntent()
				.getSerializableExtra("task");
		// A missing task means no taskId for the requests, so the screen closes before the views
		// are built.
		if (task == null) {
			finish();
			return;
		}

		getTitleBar().setTitle(task.name);
		if (isMyExercise) {
			getPageStat().setPageName("" + getString(R.string.my_exercise));
		} else {
			getPageStat().setPageName(getString(R.string.my_exercise_task) + " : " + task.name);
		}

		initViews();
	}

	private void initViews() {
		listView = (RTPullListView) findViewById(R.id.exercise_list);
		listView.setOnRefreshListener(new MyExerciseRefreshListener(this));

		footerView = new MyListFooterView(this);
		listView.addFooterView(footerView);

		footerView.setStateListener(new MyExerciseBackListener(this));
		setOnScrollBottomListener(listView, new MyExerciseResumeListener(this));

		listView.setOnItemClickListener(new MyExerciseItemClickListener(this));
		adapter = new ExerciseListAdapter(this, isMyExercise);
		listView.attachAdapter(adapter);

		loadingView = (CommonLoadingView) findViewById(R.id.loading_view);
		loadingView
				.setup(listView, 1, retryListener);

		loadNewer();
	}

	private void updateIdRange(MyExerciseListData listData) {
		// Example starting from the initial values with ids 7, 3, 9: maxId becomes 7 then 9, and
		// minId becomes 7 then 3.
		for (int i = 0; i < listData.items.size(); ++i) {
			if (maxId == Integer.MAX_VALUE
					|| maxId < listData.items.get(i).id) {
				maxId = listData.items.get(i).id;
			}
			if (minId == Integer.MIN_VALUE
					|| minId > listData.items.get(i).id) {
				minId = listData.items.get(i).id;
			}
		}
	}

	final void loadOlder() {
		hasMore = false;
		DataManager.getInstance().getMyExerciseList(this, 10, -1, maxId,
				task.taskId, isMyExercise, new MyExerciseLoadCallback(this));
	}

	final void loadNewer() {
		hasMore = false;
		// The full-screen loading state is shown only before anything has loaded; later refreshes
		// keep the list visible.
		if (listData == null) {
			loadingView
					.setState(2);
		}

		DataManager.getInstance().getMyExerciseList(this, 10, 1, minId,
				task.taskId, isMyExercise, new MyExerciseRefreshCallback(this));
	}

	final void handleLoadResult(boolean success, MyExerciseListData result,
			int pageSize, String message, boolean loadMore) {
		if (success && result != null) {

			if (listData == null) {
				listData = result;
				adapter.setData(listData);
				loadingView
						.setState(1);
				// For paging loads, a page shorter than pageSize means the end. With pageSize 10
				// and 6 items the footer goes to state 1 and hasMore stays false; 10 items set
				// state 3 and hasMore true.
				if (loadMore) {
					if (result.items.size() < pageSize) {
						footerView.setState(1);
						hasMore = false;
					} else {
						footerView.setState(3);
						hasMore = true;
					}
				} else {
					hasMore = true;
				}
				updateIdRange(result);
			} else {
				// Later results go through the adapter, with the second argument true for
				// refreshes; the count it returns is compared with pageSize.
				int resultSize = adapter.addItems(result, !loadMore);

				if (loadMore) {
					if (resultSize < pageSize) {
						footerView.setState(1);
						hasMore = false;
					} else {
						footerView.setState(3);
						hasMore = true;
					}
				} else {
					hasMore = true;
				}
				updateIdRange(result);
			}
		} else {
			if (message != null && !message.equals("")) {
				ToastUtils.showToast(message);
			}
			// The error state replaces the list only when nothing was loaded before; otherwise the
			// existing items stay on screen and hasMore is set again.
			if (listData == null)
				loadingView.setState(3);
			hasMore = true;
		}

		// Only refresh results finish the pull refresh.
		if (!loadMore) {
			listView.finishRefresh();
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
