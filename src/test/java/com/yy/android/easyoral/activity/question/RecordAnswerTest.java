/*
 * Exercises answer recording on the question detail screen. It covers recording from a simulated
 * microphone, the 45-second limit, the sign-in and name checks, cancelling, the minimum length for
 * sharing, uploading the MP3 to the test server, the result screen, and failed uploads that are
 * retried or deleted. Tests sign in through TestServer and open the screen through
 * QuestionScreenTest's helpers. They check files on disk, toasts, dialogs, broadcast intents and
 * the server's request log. recordFor starts a recording and feeds it sound; recorded also stops
 * it, so later steps begin from a finished recording.
 */
package com.yy.android.easyoral.activity.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.TestServer;
import com.yy.android.easyoral.activity.MyNameSettingActivity;
import com.yy.android.easyoral.common.Mp3RecorderView;
import com.yy.android.easyoral.common.media.MediaUtils;
import com.yy.android.easyoral.datamgr.entity.QuestionShareList;
import com.yy.android.easyoral.login.LoginActivity;
import com.yy.android.easyoral.login.LoginManager;
import com.yy.udbsdk.UICalls;

import easyoral.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RecordAnswerTest {
    /**
     * Kept so failed-upload tests can stop the server mid-test, and so tests can read the paths
     * the server logged in requests.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Gives the emulated device an audio input, so the recorder can start.
        TestServer.deviceWithMicrophone();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    /** Records for about the given seconds of sound (app time and microphone time). */
    static void recordFor(QuestionDetailActivity question, int seconds) throws Exception {
        question.findViewById(R.id.recordButton).performClick();
        // The latest toast is the assertion message, so a recording that fails to start shows the
        // reason the app gave.
        assertTrue(ShadowToast.getTextOfLatestToast(), question.recorder.getRecorder().isRecording());
        TestServer.speak(seconds);
    }

    /**
     * The second click on the record button ends the recording, and the state check pins the value
     * the recorder reports after that stop.
     */
    static QuestionDetailActivity recorded(int seconds) throws Exception {
        QuestionDetailActivity question = QuestionScreenTest.openLoaded(QuestionScreenTest.tpoQuestion(1, "Task 1"));
        recordFor(question, seconds);
        question.findViewById(R.id.recordButton).performClick();
        assertEquals(3, question.recorder.getRecorder().getState());
        return question;
    }

    @Test
    public void recordingMakesAnMp3AndPlaysItBack() throws Exception {
        TestServer.signIn(true);
        QuestionDetailActivity question = QuestionScreenTest.openLoaded(QuestionScreenTest.tpoQuestion(1, "Task 1"));
        recordFor(question, 12);
        // The elapsed-time label is the second child of the seekBar group. It has moved off
        // "00:00" while sound is coming in.
        TextView time = (TextView) ((android.view.ViewGroup) question.recorder.findViewById(R.id.seekBar)).getChildAt(1);
        assertFalse("00:00".equals(time.getText().toString()));
        question.findViewById(R.id.recordButton).performClick();

        // The saved file must be a real MP3 of over 1000 bytes. Its duration, read from the file
        // itself, must be at least 10 s of the 12 s spoken.
        String path = question.recorder.getRecorder().getRecordPath();
        byte[] mp3 = Files.readAllBytes(new File(path).toPath());
        assertTrue(mp3.length > 1000);
        assertTrue(MediaUtils.getDurationMs(path) >= 10000);
        assertEquals(View.VISIBLE, question.findViewById(R.id.timeEndText).getVisibility());

        // Once a recording exists, the record button toggles playback of it instead of starting a
        // new one. The first click plays and the second stops.
        question.findViewById(R.id.recordButton).performClick();
        Mp3RecorderView recorder = question.recorder;
        assertTrue(((com.yy.android.easyoral.common.RecordeSeekBarView) question.recorder.findViewById(R.id.seekBar)).isPlaying());
        question.findViewById(R.id.recordButton).performClick();
        assertFalse(((com.yy.android.easyoral.common.RecordeSeekBarView) question.recorder.findViewById(R.id.seekBar)).isPlaying());
        assertNotNull(recorder);
    }

    @Test
    public void recorderStopsAtTheTaskLimit() throws Exception {
        TestServer.signIn(true);
        QuestionDetailActivity question = QuestionScreenTest.openLoaded(QuestionScreenTest.tpoQuestion(1, "Task 1"));
        // 44 seconds is still under the 45-second limit, so the recorder is running. Two more
        // seconds of app time cross the limit, and the recorder stops itself with a toast.
        recordFor(question, 44);
        assertTrue(question.recorder.getRecorder().isRecording());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(question.recorder.getRecorder().isRecording());
        assertEquals("录音时间超过了45秒，自动停止！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordingNeedsSignInAndRealName() throws Exception {
        // Signed out, the record button opens the login screen. Signed in without a real name,
        // signIn(false) sends the user to the name screen and no recording starts.
        QuestionDetailActivity signedOut = QuestionScreenTest.openLoaded(QuestionScreenTest.tpoQuestion(1, "Task 1"));
        signedOut.findViewById(R.id.recordButton).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());

        TestServer.signIn(false);
        QuestionDetailActivity unnamed = QuestionScreenTest.openLoaded(QuestionScreenTest.tpoQuestion(1, "Task 1"));
        unnamed.findViewById(R.id.recordButton).performClick();
        assertEquals(MyNameSettingActivity.class.getName(), shadowOf(unnamed).getNextStartedActivity().getComponent().getClassName());
        assertFalse(unnamed.recorder.getRecorder().isRecording());
    }

    @Test
    public void cancelDeletesTheRecording() throws Exception {
        TestServer.signIn(true);
        QuestionDetailActivity question = recorded(3);
        String path = question.recorder.getRecorder().getRecordPath();
        // timeStartText acts as the cancel control. Confirming the dialog deletes the file, clears
        // hasRecord and hides the record layout.
        question.findViewById(R.id.timeStartText).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("取消将不保存你的答题记录，确定要取消吗？",
                ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        dialog.findViewById(R.id.dialog_btn_ok).performClick();
        assertFalse(new File(path).exists());
        assertFalse(question.recorder.getRecorder().hasRecord());
        assertEquals(View.GONE, question.findViewById(R.id.recordLayout).getVisibility());
    }

    @Test
    public void shortRecordingIsNotShared() throws Exception {
        TestServer.signIn(true);
        QuestionDetailActivity question = recorded(5);
        // timeEndText acts as the share control. A 5-second answer is rejected with a toast, and
        // no post request reaches the server.
        question.findViewById(R.id.timeEndText).performClick();
        assertEquals("分享时间太短了 ", ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests.contains("toefl/spoken/exercise/post"));
        // Nothing was shared, so no wait: record starts at once.
        recordFor(question, 1);
        // This click stops the 1-second recording started just above.
        question.findViewById(R.id.recordButton).performClick();
    }

    @Test
    public void uploadSharesTheMp3() throws Exception {
        TestServer.signIn(true);
        QuestionDetailActivity question = recorded(12);
        // The bytes are read before sharing, so they can be compared with what the server later
        // serves.
        byte[] mp3 = Files.readAllBytes(new File(question.recorder.getRecorder().getRecordPath()).toPath());
        question.findViewById(R.id.timeEndText).performClick();
        // The share row is added at index 0 straight away. Status 0 with a server id above 0 marks
        // a finished upload.
        QuestionShareList.ShareInfo row = question.shareList.shares.get(0);
        TestServer.waitFor(() -> row.status == 0 && row.id > 0);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(question.shareList.totalCount >= 1);

        // A finished share starts the result screen and broadcasts upload success, the action the
        // list screens use to mark tasks done.
        Intent result = shadowOf(question).getNextStartedActivity();
        assertEquals(ShareInfoUploadDetailActivity.class.getName(), result.getComponent().getClassName());
        boolean broadcast = false;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            broadcast |= "com.yy.android.easyoral.upload_answer_success".equals(sent.getAction());
        }
        assertTrue(broadcast);

        // Downloads the uploaded file from its audioUrl and requires it to match the local
        // recording byte for byte.
        InputStream in = new URL(row.audioUrl).openStream();
        byte[] served = readAll(in);
        assertTrue(java.util.Arrays.equals(mp3, served));

        // The new share's row plays its answer at once.
        View rowView = question.adapter.getView(0, null, (android.widget.ListView) question.findViewById(R.id.list));
        assertEquals(View.VISIBLE, rowView.findViewById(R.id.play_button).getVisibility());
        assertFalse("00:00".equals(((TextView) rowView.findViewById(R.id.play_time)).getText().toString()));
        rowView.findViewById(R.id.play_button).performClick();
        // The part of audioUrl after "/v2/" is the path the server logs when the row's play button
        // streams the answer.
        String file = row.audioUrl.replaceFirst(".*/v2/", "");
        TestServer.waitFor(() -> server.requests.contains(file));

        // The next share waits 5 seconds.
        question.findViewById(R.id.recordButton).performClick();
        // Within 5 seconds of a share, the record button only shows a toast and does not record.
        // After the looper moves 5 seconds ahead, recording works again.
        assertEquals("5秒才能发表分享一次", ShadowToast.getTextOfLatestToast());
        assertFalse(question.recorder.getRecorder().isRecording());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        recordFor(question, 1);
        question.findViewById(R.id.recordButton).performClick();
    }

    /**
     * Copies the stream in chunks of up to 8192 bytes until read returns -1 at end of stream, then
     * closes it. The loop also stops on a 0 return.
     */
    static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /**
     * ORs over every broadcast the application has recorded, so the result is true if any of them
     * carries the action.
     */
    private static boolean broadcastSent(String action) {
        boolean sent = false;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            sent |= action.equals(intent.getAction());
        }
        return sent;
    }

    @Test
    public void resultScreenContinuesToTheNextQuestion() throws Exception {
        TestServer.signIn(true);
        QuestionDetailActivity question = recorded(12);
        question.findViewById(R.id.timeEndText).performClick();
        // Waits for the top share row to finish before reading the result screen Intent that
        // sharing started.
        TestServer.waitFor(() -> question.shareList.shares.get(0).status == 0 && question.shareList.shares.get(0).id > 0);
        Intent intent = shadowOf(question).getNextStartedActivity();
        ShareInfoUploadDetailActivity result = Robolectric.buildActivity(ShareInfoUploadDetailActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, result.findViewById(R.id.upload_success_layout).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.upload_failed_layout).getVisibility());
        // The result screen shows the signed-in user's nick and the task title.
        assertEquals(LoginManager.getInstance().getLoginInfo().nick, ((TextView) result.findViewById(R.id.name_text)).getText().toString());
        assertEquals("TPO 1 Task 1", ((TextView) result.findViewById(R.id.detail_text)).getText().toString());

        // Continue opens the next task, id 2, which is sid + 1 from tpoQuestion. After the looper
        // runs pending work, both the question screen and the result screen are finishing.
        result.findViewById(R.id.btn_continue).performClick();
        Intent next = shadowOf(result).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, ((com.yy.android.easyoral.datamgr.entity.TestTaskData.TaskItem) next.getSerializableExtra("taskItem")).id);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(question.isFinishing());
        assertTrue(result.isFinishing());
    }

    /** A signed-in learner's 12-second answer whose upload failed with the server down. */
    private QuestionDetailActivity failedUpload() throws Exception {
        // The server goes down only after recording, so the recording itself is unaffected and the
        // post fails. The wait then sees the row reach status 2, which these tests treat as the
        // failed state, against 0 for done.
        TestServer.signIn(true);
        QuestionDetailActivity question = recorded(12);
        server.stop();
        question.findViewById(R.id.timeEndText).performClick();
        TestServer.waitFor(() -> question.shareList.shares.get(0).status == 2);
        return question;
    }

    @Test
    public void failedUploadIsRetriedFromTheResultScreen() throws Exception {
        QuestionDetailActivity question = failedUpload();
        QuestionShareList.ShareInfo row = question.shareList.shares.get(0);
        Intent intent = shadowOf(question).getNextStartedActivity();
        ShareInfoUploadDetailActivity result = Robolectric.buildActivity(ShareInfoUploadDetailActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, result.findViewById(R.id.upload_failed_layout).getVisibility());

        // Once the server is back, retrying from the result screen finishes the same row object
        // and switches the screen to its success layout.
        TestServer.restart();
        result.findViewById(R.id.btn_retry).performClick();
        TestServer.waitFor(() -> row.status == 0 && row.id > 0);
        TestServer.waitFor(() -> result.findViewById(R.id.upload_success_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void failedUploadIsCancelledFromTheResultScreen() throws Exception {
        // Seeds the server so that question 2's share list holds one entry, as the wait below
        // confirms.
        TestServer.shareAnswers(2, 1);
        QuestionDetailActivity other = QuestionScreenTest.openLoaded(QuestionScreenTest.tpoQuestion(2, "Task 2"));
        TestServer.waitFor(() -> other.shareList != null && other.shareList.shares.size() == 1);
        QuestionDetailActivity question = failedUpload();
        Intent intent = shadowOf(question).getNextStartedActivity();
        ShareInfoUploadDetailActivity result = Robolectric.buildActivity(ShareInfoUploadDetailActivity.class, intent).setup().get();
        // Cancelling asks for confirmation, then finishes the result screen. The failed row leaves
        // this question's list, while the other question's list keeps its single entry.
        result.findViewById(R.id.btn_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        assertTrue(result.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, question.shareList.shares.size());
        assertEquals(1, other.shareList.shares.size());
    }

    @Test
    public void failedRowIsRetriedOrDeletedInTheList() throws Exception {
        QuestionDetailActivity question = failedUpload();
        QuestionShareList.ShareInfo row = question.shareList.shares.get(0);
        android.widget.ListView list = (android.widget.ListView) question.findViewById(R.id.list);
        View rowView = question.adapter.getView(0, null, list);
        // A failed row shows a delete bar. Its confirm button retries the upload, and the retried
        // row reaches status 0 with an id once the server is back.
        assertEquals(View.VISIBLE, rowView.findViewById(R.id.delete_bar).getVisibility());

        TestServer.restart();
        rowView.findViewById(R.id.confirm_button).performClick();
        TestServer.waitFor(() -> row.status == 0 && row.id > 0);

        // A second screen records and fails again. Deleting its failed row removes the recording
        // file, and the row left on top has status 0.
        QuestionDetailActivity second = recorded(12);
        String secondPath = second.recorder.getRecorder().getRecordPath();
        server.stop();
        second.findViewById(R.id.timeEndText).performClick();
        TestServer.waitFor(() -> second.shareList.shares.get(0).status == 2);
        View failedRow = second.adapter.getView(0, null, list);
        failedRow.findViewById(R.id.delete_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        assertFalse(new File(secondPath).exists());
        assertEquals(0, second.shareList.shares.get(0).status);
    }
}
