/*
 * Shows a category's task list in an expandable grid, taking the category from the intent extra
 * "TestItem" and finishing when it is absent. onCreate titles the bar with the category name,
 * builds the list with an empty TestTaskData, wires the loading view and registers for two
 * broadcasts. The task request goes out from setupList, and its reply reaches
 * TaskStyleDataCallback.
 */
package com.yy.android.easyoral.activity.question;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.adapter.SubjectListAdapter;
import com.yy.android.easyoral.common.CommonLoadingView;
import com.yy.android.easyoral.common.RetryCondition;
import com.yy.android.easyoral.common.activity.delegate.DelegateActivity;
import com.yy.android.easyoral.common.logging.Logger;
import com.yy.android.easyoral.common.widget.ChildClickListener;
import com.yy.android.easyoral.common.widget.GridExpandableListView;
import com.yy.android.easyoral.datamgr.DataManager;
import com.yy.android.easyoral.datamgr.entity.QuestionCategoryData.QuestionCategory;
import com.yy.android.easyoral.datamgr.entity.TestTaskData;

public class TestTaskStyleActivity extends DelegateActivity {

    protected String logTag = getClass().getSimpleName();

    GridExpandableListView expandableList;
    SubjectListAdapter subjectAdapter;

    QuestionCategory category;

    protected CommonLoadingView loadingView = null;
    /**
     * Placeholder data the adapter shows until new data is set.
     */
    TestTaskData emptyTask = new TestTaskData();

    private RetryCondition loadingCallback = new TaskStyleBackListener(this);
    private ChildClickListener gridCallback = new TaskStyleChildClickListener(this);
    private BroadcastReceiver uploadReceiver = new TaskStyleReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_task_style_view);

        // get data
        category = (QuestionCategory) getIntent().getExtras().getSerializable("TestItem");
        if (category == null) {
            finish();
            Logger.error(logTag," empty mCatalogue");
            // The return skips setup after finish(); onDestroy then sees a null category and does
            // not unregister the receiver.
            return;
        }
        getTitleBar().setTitle(category.name);
        getPageStat().setPageName("练习列表-TPO");

        // setupList also calls loadTaskList, so the request is sent before loadingView is set up
        // below.
        setupList();

        loadingView = (CommonLoadingView) this.findViewById(R.id.common_loading);
        // It wraps expandableList, so setupList has to run first; loadingCallback is its retry
        // action.
        loadingView.setup(expandableList, 2, loadingCallback);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.yy.android.easyoral.finish_all_question");
        filter.addAction("com.yy.android.easyoral.upload_answer_success");
        registerReceiver(uploadReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // After the early finish in onCreate the receiver was never registered.
        if (category != null) {
            unregisterReceiver(uploadReceiver);
        }
        super.onDestroy();
    }

    private void setupList() {
        expandableList = (GridExpandableListView) findViewById(R.id.task_expandable_list);
        // The child click listener is handed to the adapter here rather than set on the list.
        subjectAdapter = new SubjectListAdapter(this, expandableList, gridCallback);
        subjectAdapter.setData(emptyTask);
        expandableList.setAdapter(subjectAdapter, GridExpandableListView.DisplayMode.GRID);
        loadTaskList();
    }

    /**
     * Uses category.id, so it relies on onCreate having checked category first.
     */
    final void loadTaskList() {
        // load data
        DataManager.getInstance().getTestTasks(this, this.category.id, new TaskStyleDataCallback(this));
    }

    /* =================================== click ====================================*/

    public void onClickBack(View view) {
        // Finishes the activity; the public (View) signature fits an android:onClick layout
        // attribute.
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
