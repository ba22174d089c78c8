/*
 * Lists a category's practice tasks by date in an expandable grid, with the category read from the
 * intent extra "TestItem". onCreate labels the screen by whether the category id is 102, builds
 * the list and its date header, registers for the upload-success broadcast and requests the month
 * list. showSelectedDate shows the tasks for pendingDate from taskCache when they are cached;
 * otherwise it requests them and shows the loading view meanwhile. Replies come back through
 * callback objects that hold this activity and use its package-visible fields.
 */
package com.yy.android.easyoral.activity.question;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.adapter.TaskListAdapter;
import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.common.CommonLoadingView;
import com.yy.android.easyoral.common.RetryCondition;
import com.yy.android.easyoral.common.activity.delegate.DelegateActivity;
import com.yy.android.easyoral.common.logging.Logger;
import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.common.widget.ChildClickListener;
import com.yy.android.easyoral.common.widget.GridExpandableListView;
import com.yy.android.easyoral.datamgr.DataManager;
import com.yy.android.easyoral.datamgr.entity.QuestionCategoryData.QuestionCategory;
import com.yy.android.easyoral.datamgr.entity.TestListDateMonthData;
import com.yy.android.easyoral.datamgr.entity.TestTaskData;
import com.yy.android.easyoral.dialog.DateSelectDialogNew;

import java.util.HashMap;
import java.util.Map;

public class TestDateStyleActivity extends DelegateActivity {

    protected String logTag = getClass().getSimpleName();

    private View headerView;

    private TextView typeLabel;
    TextView headerDateText;

    GridExpandableListView expandableList;
    TaskListAdapter taskAdapter;

    QuestionCategory category;

    /**
     * showSelectedDate reads this as YYYYMM or YYYYMMDD digits. It must have at least six
     * characters, and eight or more adds the day.
     */
    String pendingDate = "";
    protected CommonLoadingView loadingView = null;
    TestListDateMonthData monthData = null;

    /**
     * Looked up by the pendingDate string; a hit shows the tasks without a request.
     */
    Map<String, TestTaskData> taskCache = new HashMap<String, TestTaskData>();

    private RetryCondition loadingCallback = new DateStyleBackListener(this);

    /**
     * Static, so the value is shared by every instance and outlives this activity. onCreate resets
     * it to "" so a new screen does not start with an earlier selection.
     */
    public static String selectedDate = "";

    private DateSelectDialogNew dateDialog = null;

    /**
     * Starts at -1, which no group index can be.
     */
    int expandedGroup = -1;

    private ChildClickListener gridCallback = new DateStyleChildClickListener(this);

    private BroadcastReceiver uploadReceiver = new DateStyleUploadReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedDate = "";
        setContentView(R.layout.test_date_style_view);

        category = (QuestionCategory) getIntent().getExtras().getSerializable("TestItem");
        if (category == null) {
            finish();
            Logger.error(logTag,"empty mCatalogue");
            return;
        }
        typeLabel = (TextView) findViewById(R.id.tv_position);
        // Id 102 selects the 机经 label and page name; any other id counts as 真题.
        if(category.id == 102){
            typeLabel.setText("机经");
        }else {
            typeLabel.setText("真题");
        }

        if(category.id == 102){
            getPageStat().setPageName("练习列表-机经预测");
        }else {
            getPageStat().setPageName("练习列表-历年真题");
        }

        // The date button starts hidden, with its icon and click handler already set for when it
        // is shown.
        getTitleBar().setRightVisible(false);
        getTitleBar().setRightIcon(R.drawable.bg_image_select_date);
        getTitleBar().setOnRightClickListener(new DateStyleViewClickListener(this));
        // setupList must run first, since the loading view wraps expandableList.
        setupList();

        loadingView = (CommonLoadingView) this.findViewById(R.id.common_loading);
        loadingView.setup(expandableList, 2, loadingCallback);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.yy.android.easyoral.upload_answer_success");
        registerReceiver(uploadReceiver, filter);

        // The first month request passes true for showLoading; the refresh from showDatePicker
        // passes false.
        loadMonthData(true);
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

        headerView = LayoutInflater.from(this).inflate(R.layout.test_date_header, null);
        headerDateText = (TextView) headerView.findViewById(R.id.header_text);

        expandableList = (GridExpandableListView) findViewById(R.id.task_expandable_list);
        taskAdapter = new TaskListAdapter(this, expandableList);

        // The header is added before setAdapter, which older Android list views require.
        expandableList.addHeaderView(headerView);

        // An empty TestTaskData gives the adapter something to show before the first load.
        taskAdapter.setData(new TestTaskData());
        expandableList.setChildClickListener(gridCallback);
        expandableList.setAdapter(taskAdapter, GridExpandableListView.DisplayMode.GRID);
        expandableList.setOnGroupExpandListener(new DateGroupExpandListener(this));
    }

    /**
     * Without month data, it re-requests that data with showLoading false and tells the user.
     * Otherwise the dialog is built once and reused, with 0 passed for category 102 and 1 for
     * others, and the isShowing check stops a second show.
     */
    final void showDatePicker() {
        if (monthData == null) {
            loadMonthData(false);
            ToastUtils.showToast("更新日期列表中");
        } else {
            StatHelper.trackEvent(this, "事件统计", "日期选择");
            if (dateDialog == null) {
                dateDialog = new DateSelectDialogNew(this, 0, monthData, category.id == 102 ? 0 : 1, new  DateStyleDialogListener(this));
            }
            if (!dateDialog.isShowing()) {
                dateDialog.show();
            }
        }
    }

    private void loadMonthData(boolean showLoading) {
        DataManager dataManager = DataManager.getInstance();
        dataManager.getTestListByMonth(this, category.id, new DateMonthDataCallback(this, showLoading));
    }

    /**
     * On a cache hit the pendingDate digits are reformatted: YYYYMMDD gives selectedDate
     * YYYY-MM-DD and header YYYY - MM - DD, and a six-character YYYYMM drops the day. On a miss
     * the loading view goes to state 2 and TestTaskDataCallback receives the tasks.
     */
    final void showSelectedDate() {
        if (taskCache.containsKey(pendingDate)) {
            String year = pendingDate.substring(0, 4);
            String month = pendingDate.substring(4, 6);
            if (pendingDate.length() >= 8) {
                String day = pendingDate.substring(6, 8);
                selectedDate = year + "-" + month + "-" + day;
                headerDateText.setText(year + " - " + month + " - " + day);
            } else {
                selectedDate = year + "-" + month;
                headerDateText.setText(year + " - " + month);
            }
            taskAdapter.setData(taskCache.get(pendingDate));
            taskAdapter.notifyDataSetChanged();
        } else {
            loadingView.setState(2);
            DataManager dataManager = DataManager.getInstance();
            dataManager.getQuestionsByDate(this, this.category.id, pendingDate, new TestTaskDataCallback(this));
        }
    }

    /**
     * The public (View) signature fits an android:onClick layout attribute; it only finishes the
     * activity.
     */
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
