/*
 * Drives the practice-list screens (the TPO group list, the date-based list and the scene list)
 * with Robolectric against a local API server that is started before each test and stopped after
 * it. Each test builds an activity from an Intent carrying a category, waits for server data to
 * fill its adapters, then clicks rows, buttons and dialogs. It checks the Intent handed to the
 * question screen, view visibility and the static TestTaskState. Other tests send the app's
 * broadcasts to check done-marking and closing, stop the server to reach the retry path, and call
 * TestTaskState's step methods directly.
 */
package com.yy.android.easyoral.activity.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.TestServer;
import com.yy.android.easyoral.datamgr.entity.QuestionCategoryData;
import com.yy.android.easyoral.datamgr.entity.TestTaskData;
import com.yy.android.easyoral.global.TestTaskState;

import easyoral.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PracticeListsTest {
    /**
     * Kept so a test can stop the server part-way through, as the retry test does. tearDown stops
     * it through TestServer instead.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh start per test gives every test the same server data, such as three TPO groups
        // with six tasks in the first.
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    /**
     * Builds the launch Intent the list screens read: a QuestionCategory under the "TestItem"
     * extra. Its id and name come back as the categoryId and categoryName extras of the question
     * Intent, for example 101 and "TPO".
     */
    private static Intent category(int id, String name) {
        QuestionCategoryData.QuestionCategory category = new QuestionCategoryData.QuestionCategory();
        category.id = id;
        category.name = name;
        return new Intent().putExtra("TestItem", category);
    }

    private static TPOTaskListActivity openTpo() throws Exception {
        // setup() runs the activity through create, start and resume, but the server load is
        // asynchronous. The wait polls until the task list has rows and the scene dialog exists,
        // because tests that open this screen use both.
        TPOTaskListActivity tpo = Robolectric.buildActivity(TPOTaskListActivity.class, category(101, "TPO")).setup().get();
        TestServer.waitFor(() -> tpo.listAdapter.getCount() > 0 && tpo.actionDialog != null);
        return tpo;
    }

    private static Intent question(Activity activity) {
        // getNextStartedActivity removes the Intent it returns, so each call yields the next
        // start. Asserting the target class keeps a test from reading extras off some other
        // screen's Intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static int iconOf(ImageView view) {
        // The ImageView holds a Drawable rather than an id, so the icon is compared by the
        // resource it was created from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs every posted or delayed task that
        // falls due, such as animation steps and broadcast receivers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void tpoScreenShowsGroupsAndOpensTasks() throws Exception {
        TPOTaskListActivity tpo = openTpo();
        // The first of the three groups is shown in the cover flow, so the title reads "TPO 1" and
        // the list below holds its six tasks.
        assertEquals(3, tpo.coverAdapter.getCount());
        assertEquals("TPO 1", ((TextView) tpo.findViewById(R.id.item_title)).getText().toString());
        assertEquals(6, tpo.listAdapter.getCount());

        ListView list = (ListView) tpo.findViewById(R.id.tpo_list);
        // Position 2 is the third task of the group. The started Intent carries fromType 1, and
        // TestTaskState.taskPosition[1] records index 2 for stepping from the question screen
        // later.
        list.performItemClick(null, 2, 2);
        Intent intent = question(tpo);
        assertEquals(101, intent.getIntExtra("categoryId", 0));
        assertEquals(1, intent.getIntExtra("fromType", 0));
        assertEquals("TPO", intent.getStringExtra("categoryName"));
        assertEquals("TPO 1 Task 3", ((TestTaskData.TaskItem) intent.getSerializableExtra("taskItem")).title);
        assertEquals(2, TestTaskState.taskPosition[1]);

        ImageView toggle = (ImageView) tpo.findViewById(R.id.toggle_icon);
        // Expanding swaps the cover flow for a grid. The idle lets the toggle animation finish
        // before the icon and visibility checks.
        tpo.findViewById(R.id.expand_button).performClick();
        idle(1000);
        assertEquals(R.drawable.icon_drawer_up, iconOf(toggle));
        assertEquals(View.VISIBLE, tpo.findViewById(R.id.grid_view).getVisibility());
        assertEquals(View.INVISIBLE, tpo.findViewById(R.id.coverflow).getVisibility());

        ((android.widget.GridView) tpo.findViewById(R.id.grid_view)).performItemClick(null, 2, 2);
        idle(1000);
        // Picking grid position 2 collapses the grid and selects the third group, so the title
        // reads "TPO 3", the icon flips back down and the cover flow shows again.
        assertEquals(2, tpo.coverFlow.getSelectedItemPosition());
        assertEquals("TPO 3", ((TextView) tpo.findViewById(R.id.item_title)).getText().toString());
        assertEquals(R.drawable.icon_drawer_down, iconOf(toggle));
        assertEquals(View.VISIBLE, tpo.findViewById(R.id.coverflow).getVisibility());
    }

    @Test
    public void sceneFilterShowsSceneTasks() throws Exception {
        TPOTaskListActivity tpo = openTpo();
        // The custom title-bar button opens the scene filter dialog with four rows. Row 0 clears
        // the filter, as the end of this test shows.
        tpo.findViewById(R.id.common_title_bar_btn_custom).performClick();
        assertTrue(tpo.actionDialog.isShowing());
        ListView scenes = (ListView) tpo.actionDialog.findViewById(R.id.listView);
        assertEquals(4, scenes.getAdapter().getCount());
        // Row 1 loads that scene's tasks into expandedAdapter, and the header text shows the
        // scene's name.
        scenes.performItemClick(null, 1, 1);
        TestServer.waitFor(() -> tpo.expandedAdapter.getCount() > 0);
        assertEquals(View.VISIBLE, tpo.findViewById(R.id.cover_panel).getVisibility());
        assertEquals("校园生活", ((TextView) tpo.findViewById(R.id.empty_text)).getText().toString());

        ((ListView) tpo.findViewById(R.id.expanded_list)).performItemClick(null, 0, 0);
        // The categoryId 1009 comes from the scene task data, not from the 101 the screen was
        // opened with.
        assertEquals(1009, question(tpo).getIntExtra("categoryId", 0));

        tpo.findViewById(R.id.common_title_bar_btn_custom).performClick();
        // Going back to row 0 returns to the unfiltered view: the empty panel shows and the cover
        // panel is gone.
        scenes.performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, tpo.findViewById(R.id.empty_panel).getVisibility());
        assertEquals(View.GONE, tpo.findViewById(R.id.cover_panel).getVisibility());
    }

    @Test
    public void byDateScreenLoadsNewestDateAndPicksAnother() throws Exception {
        // Category 102 lists tasks by day. The header first shows the newest date, and group 0 is
        // expanded.
        TestDateStyleActivity byDate = Robolectric.buildActivity(TestDateStyleActivity.class, category(102, "机经")).setup().get();
        TextView header = byDate.headerDateText;
        TestServer.waitFor(() -> "2026 - 11 - 19".equals(header.getText().toString()));
        assertTrue(byDate.expandableList.isGroupExpanded(0));
        View dateButton = byDate.findViewById(R.id.common_title_bar_btn_custom);
        assertEquals(View.VISIBLE, dateButton.getVisibility());

        dateButton.performClick();
        android.app.Dialog dateDialog = ShadowDialog.getLatestDialog();
        assertTrue(dateDialog.isShowing());
        // Confirming the picker without moving it makes the header change to another date from the
        // server's data.
        dateDialog.findViewById(R.id.confirm_select_btn).performClick();
        TestServer.waitFor(() -> "2026 - 10 - 08".equals(header.getText().toString()));

        // The expandable list is not laid out under the test runner, so the row view is built
        // through the adapter. The row's first child takes the click.
        ViewGroup row = (ViewGroup) byDate.expandableList.getExpandableListAdapter().getChildView(0, 0, false, null, byDate.expandableList);
        row.getChildAt(0).performClick();
        Intent intent = question(byDate);
        assertEquals(1, intent.getIntExtra("fromType", 0));
        assertEquals(102, intent.getIntExtra("categoryId", 0));

        // Category 103 groups tasks by month, so its header shows only the year and month.
        TestDateStyleActivity byMonth = Robolectric.buildActivity(TestDateStyleActivity.class, category(103, "真题")).setup().get();
        TestServer.waitFor(() -> "2026 - 11".equals(byMonth.headerDateText.getText().toString()));
    }

    @Test
    public void sceneTaskListOpensTasks() throws Exception {
        // The scene screen reads sceneId as a String and categoryId as an int.
        Intent intent = new Intent().putExtra("categoryName", "TPO").putExtra("categoryId", 101)
                .putExtra("sceneId", "1").putExtra("sceneName", "校园生活");
        SceneTaskListActivity list = Robolectric.buildActivity(SceneTaskListActivity.class, intent).setup().get();
        TestServer.waitFor(() -> list.adapter.getCount() > 0);
        // The subtitle prefixes the scene name. Clicking a row opens the question screen with
        // fromType 3, against 1 from the TPO list.
        assertEquals("场景 : 校园生活", ((TextView) list.findViewById(R.id.common_sub_title_bar)).getText().toString());
        ((ListView) list.findViewById(R.id.question_list)).performItemClick(null, 0, 0);
        assertEquals(3, question(list).getIntExtra("fromType", 0));
    }

    @Test
    public void uploadMarksTasksDoneAndBroadcastsClose() throws Exception {
        TPOTaskListActivity tpo = openTpo();
        TestTaskData.TaskItem first = tpo.listAdapter.getItem(0);
        // The upload-success broadcast marks the task matching both taskId and fromType as
        // checked. The idle delivers it to the receiver.
        tpo.sendBroadcast(new Intent("com.yy.android.easyoral.upload_answer_success").putExtra("taskId", first.id).putExtra("fromType", 1));
        idle(10);
        assertTrue(first.checked);

        Intent sceneIntent = new Intent().putExtra("categoryId", 101).putExtra("sceneId", "1").putExtra("sceneName", "校园生活");
        SceneTaskListActivity scene = Robolectric.buildActivity(SceneTaskListActivity.class, sceneIntent).setup().get();
        TestServer.waitFor(() -> scene.adapter.getCount() > 0);
        TestTaskData.TaskItem sceneTask = scene.adapter.getItem(0);
        // This broadcast is sent through tpo, yet the scene screen's item is checked, so the
        // action reaches every registered screen.
        tpo.sendBroadcast(new Intent("com.yy.android.easyoral.upload_answer_success").putExtra("taskId", sceneTask.id).putExtra("fromType", 3));
        idle(10);
        assertTrue(sceneTask.checked);

        // The close-question broadcast scrolls the TPO cover flow to the group stored in
        // taskPosition[0]. The 500 ms idle covers the scroll.
        TestTaskState.taskPosition[0] = 2;
        tpo.sendBroadcast(new Intent("com.yy.android.easyoral.finish_last_question_detail_activity"));
        idle(500);
        assertEquals(2, tpo.coverFlow.getSelectedItemPosition());
        // finish_all_question closes the list screen itself.
        tpo.sendBroadcast(new Intent("com.yy.android.easyoral.finish_all_question"));
        idle(10);
        assertTrue(tpo.isFinishing());
    }

    @Test
    public void retryReloadsAfterServerReturns() throws Exception {
        // The server is down before the screen is created, so the first load fails and shows the
        // retry layout. After the restart, a click on that layout reloads the list.
        server.stop();
        TPOTaskListActivity tpo = Robolectric.buildActivity(TPOTaskListActivity.class, category(101, "TPO")).setup().get();
        View retry = tpo.findViewById(R.id.loadingRetryLayout);
        TestServer.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        TestServer.restart();
        retry.performClick();
        TestServer.waitFor(() -> tpo.listAdapter.getCount() > 0);
    }

    @Test
    public void screensOpenedWithoutTheirItemCloseCleanly() {
        // Each screen gets only categoryName and no category or task item, and finishes during
        // onCreate. The controller then destroys it without resuming it.
        for (Class<? extends Activity> screen : java.util.Arrays.asList(TPOTaskListActivity.class, TestDateStyleActivity.class,
                TestTaskStyleActivity.class, ShareDetailActivity.class, ShareInfoUploadDetailActivity.class)) {
            org.robolectric.android.controller.ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(screen, new Intent().putExtra("categoryName", "TPO")).create();
            assertTrue(controller.get().isFinishing());
            controller.destroy();
        }
    }

    @Test
    public void taskStepsPassEmptyLists() {
        // The lists are [empty, [first], empty, [other]]. From position {3, 0}, movePrevious skips
        // empty list 2 and lands on list 1, item 0, which is first, and returns true.
        TestTaskData data = new TestTaskData();
        TestTaskData.TaskItem first = new TestTaskData.TaskItem();
        data.taskLists.add(new java.util.ArrayList<TestTaskData.TaskItem>());
        data.taskLists.add(new java.util.ArrayList<TestTaskData.TaskItem>(java.util.Arrays.asList(first)));
        data.taskLists.add(new java.util.ArrayList<TestTaskData.TaskItem>());
        data.taskLists.add(new java.util.ArrayList<TestTaskData.TaskItem>(java.util.Arrays.asList(new TestTaskData.TaskItem())));
        TestTaskState.testTaskData = data;
        TestTaskState.taskPosition = new int[] {3, 0};
        assertTrue(TestTaskState.movePrevious());
        assertEquals(first, TestTaskState.getCurrentTaskItem());
        TestTaskState.taskPosition = new int[] {3, 0};
        // List 3 is the last list, so moveNext from it reports false.
        assertFalse(TestTaskState.moveNext());
        assertEquals(first, TestTaskState.getCurrentTaskItem());

        // With lists 1 and 3 cleared, every list is empty and moveNext has nothing to reach.
        data.taskLists.get(1).clear();
        data.taskLists.get(3).clear();
        assertFalse(TestTaskState.moveNext());
        // TestTaskState is static, so its data and position outlive this test unless reset.
        TestTaskState.reset();
    }
}
