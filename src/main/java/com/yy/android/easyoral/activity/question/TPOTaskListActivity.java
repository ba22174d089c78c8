/*
 * Shows the TPO practice task lists for a category passed in the intent extra "TestItem", and
 * finishes at once when that extra is missing. onCreate builds a cover flow, a grid and two task
 * lists, registers a receiver for three broadcast actions, and requests both the scene types and
 * the category's tasks. The replies arrive in callback objects that hold this activity and work on
 * its package-visible fields and methods, such as selectCategory and loadTestTasks. toggleList
 * switches between the cover flow and the grid using fades and a scroll of the outer layout.
 */
package com.yy.android.easyoral.activity.question;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.yy.android.easyoral.MainActivity;
import com.yy.android.easyoral.R;
import com.yy.android.easyoral.adapter.LessonAdapter;
import com.yy.android.easyoral.adapter.LessonSelectAdapter;
import com.yy.android.easyoral.adapter.TaskAdapter;
import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.common.CommonLoadingView;
import com.yy.android.easyoral.common.RetryCondition;
import com.yy.android.easyoral.common.activity.delegate.DelegateActivity;
import com.yy.android.easyoral.common.logging.Logger;
import com.yy.android.easyoral.common.widget.CoverFlow;
import com.yy.android.easyoral.common.widget.ScrollLinearLayout;
import com.yy.android.easyoral.datamgr.DataManager;
import com.yy.android.easyoral.datamgr.entity.QuestionCategoryData.QuestionCategory;
import com.yy.android.easyoral.datamgr.entity.TaskGroup;
import com.yy.android.easyoral.datamgr.entity.TestTaskData;
import com.yy.android.easyoral.dialog.SceneSelectDialog;

public class TPOTaskListActivity extends DelegateActivity {

    protected String logTag = getClass().getSimpleName();

    SceneSelectDialog actionDialog;
    QuestionCategory category;
    private ScrollLinearLayout scrollLayout;
    View coverPanel, emptyView;
    TaskAdapter listAdapter, expandedAdapter;
    LessonSelectAdapter coverAdapter;
    TextView titleView;
    CoverFlow coverFlow = null;
    private GridView gridView = null;
    LessonAdapter gridAdapter;
    private TextView itemTitle = null;
    private ListView tpoListView, expandedListView;
    private View expandButton;

    private ImageView toggleIcon;

    protected CommonLoadingView loadingView = null;
    /**
     * Holds one task list per group. selectCategory picks from taskLists by the cover flow's
     * selected position, so the order of taskLists has to match the cover items.
     */
    TestTaskData taskData = new TestTaskData();
    TestTaskData selectedTaskData = new TestTaskData();


    /**
     * The listener objects are created along with the fields, so each already holds this activity
     * when initViews and onCreate attach them.
     */
    private RetryCondition backHandler = new TpoBackHandler(this);

    private AdapterView.OnItemSelectedListener coverSelectListener = new CategorySelectedListener(this);

    private AdapterView.OnItemClickListener gridClickListener = new TaskListItemClickListener(this);

    private AdapterView.OnItemClickListener listClickListener = new CategoryTaskItemClickListener(this);

    private AdapterView.OnItemClickListener expandedClickListener = new TpoTaskItemClickListener(this);

    private BroadcastReceiver finishReceiver = new TaskListReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tpo_task_list_activity);
        category = (QuestionCategory) getIntent().getExtras().getSerializable("TestItem");

        if (category == null) {
            // finish() only schedules the close, so the return is needed to skip the setup;
            // onDestroy then sees a null category and skips unregistering.
            finish();
            Logger.error(logTag," empty mCatalogue");
            return;
        }

        getTitleBar().setTitle("TPO");
        getPageStat().setPageName("练习列表-TPO");

        initViews();

        // This must follow initViews because it wraps tpoListView; backHandler is the retry action
        // the loading view is given.
        loadingView = (CommonLoadingView) this.findViewById(R.id.common_loading);
        loadingView.setup(tpoListView, 2, backHandler);

        {
            // The receiver is registered only on this path, which is why onDestroy unregisters it
            // only when category is set.
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.yy.android.easyoral.finish_all_question");
            filter.addAction("com.yy.android.easyoral.upload_answer_success");
            filter.addAction("com.yy.android.easyoral.finish_last_question_detail_activity");
            registerReceiver(finishReceiver, filter);
        }

        actionDialog = new SceneSelectDialog(this);
        actionDialog.setSelectListener(new SceneSelectedListener(this));

        getTitleBar().setRightVisible(true);
        getTitleBar().setRightIcon(R.drawable.bg_image_show_dialog);
        getTitleBar().setOnRightClickListener(new SceneSelectClickListener(this));

        loadCategoryList();
        loadTaskList();
    }

    @Override
    protected void onDestroy() {
        // After the early finish in onCreate the receiver was never registered.
        if (category != null) {
            unregisterReceiver(finishReceiver);
        }
        super.onDestroy();
    }

    private void initViews() {
        // Cover flow spacing is 8% of the screen width, truncated: a 1080-pixel screen gives 86
        // pixels.
        int spacing = (int) (MainActivity.screenWidth * 0.08);

        coverPanel = findViewById(R.id.cover_panel);
        emptyView = findViewById(R.id.empty_panel);
        titleView = (TextView) findViewById(R.id.empty_text);
        toggleIcon = (ImageView) findViewById(R.id.toggle_icon);

        coverFlow = (CoverFlow) findViewById(R.id.coverflow);
        gridView = (GridView) findViewById(R.id.grid_view);
        scrollLayout = (ScrollLinearLayout) findViewById(R.id.layout_scroll);

        expandButton = findViewById(R.id.expand_button);
        expandButton.setOnClickListener(new SwitchPanelClickListener(this));
        itemTitle = (TextView) findViewById(R.id.item_title);

        coverAdapter = new LessonSelectAdapter(this);
        gridAdapter = new LessonAdapter(this);

        coverFlow.setSpacing(spacing);
        coverFlow.setAdapter(coverAdapter);
        coverFlow.setOnItemSelectedListener(coverSelectListener);
        coverFlow.setFocusable(true);

        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(gridClickListener);

        // Each grid column is 28% of the screen wide, and the width left after three columns and
        // two edge paddings is split in three. For a 1080 screen with 30-pixel padding: width 302,
        // then (1080 - 906 - 60) / 3 = 38 pixels, used for both gaps.
        int width = (int) (MainActivity.screenWidth * 0.28);
        int padding = this.getResources().getDimensionPixelSize(R.dimen.edge_margin_size);
        int horizontalSpace = (MainActivity.screenWidth - width * 3 - padding * 2) / 3;
        gridView.setHorizontalSpacing(horizontalSpace);
        gridView.setVerticalSpacing(horizontalSpace);

        tpoListView = (ListView) findViewById(R.id.tpo_list);
        // TPO 列表
        listAdapter = new TaskAdapter(this, false);
        tpoListView.setAdapter(listAdapter);
        tpoListView.setOnItemClickListener(listClickListener);
        expandedAdapter = new TaskAdapter(this, true);
        expandedListView = (ListView) findViewById(R.id.expanded_list);
        expandedListView.setAdapter(expandedAdapter);
        expandedListView.setOnItemClickListener(expandedClickListener);

    }

    /**
     * The cover flow's visibility picks the direction. When it is shown, it fades out, the grid
     * fades in and the layout scrolls up by the list's height; otherwise the scroll returns to 0
     * and the fades reverse. isClick only decides whether a tracking event is logged.
     */
    void toggleList(boolean isClick) {
        if (coverFlow.getVisibility() == View.VISIBLE) {
            animateOut(coverFlow);
            animateIn(gridView);
            // getMeasuredHeight is 0 until the list has been measured, so a toggle before the
            // first layout scrolls nothing.
            scrollLayout.smoothScroll(0, -tpoListView.getMeasuredHeight());
            toggleIcon.setImageResource(R.drawable.icon_drawer_up);
            if(isClick){
                StatHelper.trackEvent(context, "事件统计1", "收起【TPO N列表】");
            }
        }
        else {
            scrollLayout.smoothScroll(0, 0);
            animateOut(gridView);
            animateIn(coverFlow);
            toggleIcon.setImageResource(R.drawable.icon_drawer_down);
            if(isClick){
                StatHelper.trackEvent(context, "事件统计1", "展开【TPO N列表】");
            }
        }
    }

    /**
     * The fade runs from full to 0.1 opacity over 400 ms and never reaches zero, so hiding the
     * view is left to HideOnAnimationEndListener when the fade ends.
     */
    private void animateOut(View view) {
        AnimationSet animSet = new AnimationSet(false);
        Animation animation = new AlphaAnimation(1.0F, 0.1F);
        animation.setDuration(400L);
        animation.setAnimationListener(new HideOnAnimationEndListener(this,view));
        animSet.addAnimation(animation);
        view.startAnimation(animSet);
    }

    private void animateIn(View view) {
        AnimationSet animSet = new AnimationSet(false);
        // The 100 ms offset starts the incoming fade after the outgoing one: out runs 0–400 ms, in
        // runs 100–500 ms, and ShowOnAnimationStartListener gets the view when the fade begins.
        animSet.setStartOffset(100L);
        Animation animation = new AlphaAnimation(0.0F, 1.0F);
        animation.setDuration(400L);
        animation.setAnimationListener(new ShowOnAnimationStartListener(this,view));
        animSet.addAnimation(animation);
        view.startAnimation(animSet);
    }

    /* ================================================== cover-list ==================================== */

    void selectCategory(int position) {
        // The cover adapter, grid selection and title follow the position argument, but the task
        // list comes from the cover flow's current selection, so both should be the same index
        // when this is called.
        coverAdapter.setSelectedIndex(position);
        gridView.setSelection(position);
        TaskGroup categoryItem = coverAdapter.getItem(position);
        itemTitle.setText(categoryItem.name);
        listAdapter.setItems(taskData.taskLists.get(coverFlow.getSelectedItemPosition()));
    }

    /* =================================== load category list ====================================*/

    private void loadCategoryList(){
        // SceneListCallback receives the scene types; nothing here waits for them.
        DataManager.getInstance().getSceneTypes(this, new SceneListCallback(this));
    }

    /**
     * Puts the loading view in state 2 and hides the empty panel before the request, so an earlier
     * empty result is not left on screen. The id is sent as a string (7 becomes "7"), and
     * TpoTaskDataCallback handles the reply.
     */
    void loadTestTasks(int categoryId) {
        loadingView.setState(2);
        emptyView.setVisibility(View.GONE);
        DataManager dataManager = DataManager.getInstance();
        dataManager.getSceneTasks(this, categoryId + "", new TpoTaskDataCallback(this));
    }

    /**
     * Needs a non-null category, which onCreate checks before calling this;
     * CategoryTaskDataCallback receives the result.
     */
    final void loadTaskList() {
        // load data
        DataManager.getInstance().getTestTasks(this, this.category.id, new CategoryTaskDataCallback(this));
    }

    /* =================================== click ====================================*/

    public void onClickBack(View view) {
        // The public (View) signature is what an android:onClick layout attribute needs; it just
        // finishes the activity.
        finish();
    }

    /**
     * onPause and onResume add nothing beyond the superclass calls.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
