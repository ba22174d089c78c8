/*
 * Opens the question detail screen against the test server with a hand-built TPO practice state.
 * Tests check its loaded rows, the fold toggle on the sample answer, audio playback of the
 * question, the link to the scene list, and closing when the launch Intent has no task.
 * tpoQuestion and openLoaded are package-visible and RecordAnswerTest reuses them, so both test
 * classes share this setup of the static TestTaskState.
 */
package com.yy.android.easyoral.activity.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.TestServer;
import com.yy.android.easyoral.datamgr.entity.TaskGroup;
import com.yy.android.easyoral.datamgr.entity.TestTaskData;
import com.yy.android.easyoral.global.TestTaskState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QuestionScreenTest {

    @Before
    public void setUp() throws Exception {
        // The server supplies the detail data and audio that each test waits on.
        TestServer.start();
        // The device's media decoder: every source plays for 5 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    /** The TPO practice state for question sid (1..6 are TPO 1), as the TPO screen leaves it. */
    static Intent tpoQuestion(int sid, String type) {
        // Builds a group of two tasks: the requested one at index 0 and a following one with id
        // sid + 1. The result screen's continue button moves to that second task.
        TestTaskData.TaskItem item = new TestTaskData.TaskItem();
        item.id = sid;
        item.type = type;
        item.title = "TPO 1 " + type;
        TestTaskData.TaskItem next = new TestTaskData.TaskItem();
        next.id = sid + 1;
        next.type = "Task 2";
        next.title = "TPO 1 Task 2";
        TaskGroup group = new TaskGroup();
        group.name = "TPO 1";
        group.tasks.add(item);
        group.tasks.add(next);
        TestTaskData data = new TestTaskData();
        data.groups.add(group);
        // taskLists gets the same list object as group.tasks, so the group and the step lists see
        // the same two items.
        data.taskLists.add(group.tasks);
        TestTaskState.testTaskData = data;
        // Both indices must point at item. Values left over from an earlier test would otherwise
        // put the static position elsewhere.
        TestTaskState.taskPosition[0] = 0;
        TestTaskState.taskPosition[1] = 0;
        return new Intent().putExtra("categoryName", "TPO").putExtra("categoryId", 101).putExtra("fromType", 1)
                .putExtra("taskItem", item);
    }

    static QuestionDetailActivity openLoaded(Intent intent) throws Exception {
        // The detail data arrives asynchronously after setup. The wait needs both detailInfo and
        // at least one row in detailView before tests read the screen.
        QuestionDetailActivity question = Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
        TestServer.waitFor(() -> question.detailInfo != null && question.detailView.getChildCount() > 0);
        return question;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void openShowsTitleTextRowsAndFoldedSample() throws Exception {
        QuestionDetailActivity question = openLoaded(tpoQuestion(1, "Task 1"));
        assertEquals("TPO 1 Task 1", ((TextView) question.findViewById(R.id.common_title_bar_text)).getText().toString());
        ViewGroup rows = question.detailView;
        // directions, question, the sample answer and the scene row
        assertEquals(4, rows.getChildCount());
        // The second row holds the question: its text and its "Question" subtitle.
        TextView questionText = (TextView) rows.getChildAt(1).findViewById(R.id.question_duration);
        assertTrue(questionText.getText().toString().startsWith("Describe a place you like to visit"));
        assertEquals("Question", ((TextView) rows.getChildAt(1).findViewById(R.id.question_subtitle)).getText().toString());

        // The sample answer in the third row starts folded, and a click on fold_text shows it.
        View foldLayout = rows.getChildAt(2).findViewById(R.id.fold_layout);
        assertEquals(View.GONE, foldLayout.getVisibility());
        rows.getChildAt(2).findViewById(R.id.fold_text).performClick();
        assertEquals(View.VISIBLE, foldLayout.getVisibility());
    }

    @Test
    public void missingTaskItemCloses() {
        // Only create() runs, because the Intent has no taskItem. The screen shows an error toast
        // and finishes straight away.
        ActivityController<QuestionDetailActivity> controller =
                Robolectric.buildActivity(QuestionDetailActivity.class, new Intent()).create();
        assertEquals("加载出错", ShadowToast.getTextOfLatestToast());
        assertTrue(controller.get().isFinishing());
        // A finish() in onCreate goes straight to onDestroy.
        controller.destroy();
    }

    @Test
    public void playIconPlaysAndPausesTheAudio() throws Exception {
        QuestionDetailActivity question = openLoaded(tpoQuestion(1, "Task 1"));
        View row = question.detailView.getChildAt(1);
        ImageView icon = (ImageView) row.findViewById(R.id.playIcon);
        SeekBar seekBar = (SeekBar) row.findViewById(R.id.seekBar);
        TextView time = (TextView) row.findViewById(R.id.timeText);
        // Runs pending main-thread work before the click, so the player is ready when playback
        // starts.
        idle(100);
        row.findViewById(R.id.playIconLayout).performClick();
        // The click switches the icon to pause at once, before any progress appears.
        assertEquals(R.drawable.ic_pause_flag, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Each round both idles the looper and sleeps, since progress may depend on either clock.
        // After at most 40 rounds of 100 ms, or once the time text leaves "00:00", the loop stops.
        for (int i = 0; i < 40 && "00:00".equals(time.getText().toString()); i++) {
            idle(100);
            Thread.sleep(100);
        }
        assertTrue(seekBar.getProgress() > 0);
        assertFalse("00:00".equals(time.getText().toString()));

        // A second click pauses playback and restores the play icon.
        row.findViewById(R.id.playIconLayout).performClick();
        assertEquals(R.drawable.ic_play_flag, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void sceneLabelOpensTheSceneList() throws Exception {
        QuestionDetailActivity question = openLoaded(tpoQuestion(1, "Task 1"));
        // The scene label starts SceneTaskListActivity with the detail's sceneId and sceneName.
        // The non-empty check keeps the name equality from passing on two empty values.
        question.findViewById(R.id.scene_text).performClick();
        Intent intent = shadowOf(question).getNextStartedActivity();
        assertEquals(SceneTaskListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(question.detailInfo.sceneId, intent.getStringExtra("sceneId"));
        assertEquals(question.detailInfo.sceneName, intent.getStringExtra("sceneName"));
        assertFalse(question.detailInfo.sceneName.isEmpty());
    }
}
