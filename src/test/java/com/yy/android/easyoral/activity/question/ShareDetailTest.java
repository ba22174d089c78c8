/*
 * Robolectric tests that drive ShareDetailActivity against a local API server, which setUp starts
 * fresh and tearDown stops for every test. Helpers build the launch intent from a bare ShareInfo,
 * open the activity and wait until both its detail and comment list have arrived, seed comments
 * through DataManager, and type and submit text. The tests cover loading and paging comments, the
 * retry layout when the server is down, liking, and text and voice comments with their pending and
 * failed row states. They also cover the discard prompt on back. Some tests first open a
 * QuestionDetailActivity through QuestionScreenTest so they can check that a change made here also
 * shows on that screen's share list.
 */
package com.yy.android.easyoral.activity.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.TestServer;
import com.yy.android.easyoral.datamgr.DataManager;
import com.yy.android.easyoral.datamgr.entity.QuestionShareList;
import com.yy.android.easyoral.login.LoginManager;

import easyoral.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShareDetailTest {
    /**
     * Kept per test so a test can stop the backend partway through and watch how the activity
     * copes.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Applied to every test here because the voice-comment test needs a recorder that can
        // start.
        TestServer.deviceWithMicrophone();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    /**
     * Only the id is filled in, so everything the screen shows has to come from its own requests;
     * openLoaded waits for those requests.
     */
    private static Intent share(int id) {
        QuestionShareList.ShareInfo info = new QuestionShareList.ShareInfo();
        info.id = id;
        return new Intent().putExtra("share_item", info);
    }

    /**
     * Returns only after both detailInfo and shareList are set, so callers can assert on view text
     * without racing the two network replies.
     */
    private static ShareDetailActivity openLoaded(int id) throws Exception {
        ShareDetailActivity detail = Robolectric.buildActivity(ShareDetailActivity.class, share(id)).setup().get();
        TestServer.waitFor(() -> detail.detailInfo != null && detail.shareList != null);
        return detail;
    }

    /**
     * Each post waits for its callback before the next starts. The one-element Boolean array is a
     * holder the lambda can write, where null means no reply yet. The index goes into the text so
     * no two comments are identical.
     */
    private static void comment(int eid, int count) throws Exception {
        for (int i = 0; i < count; i++) {
            final Boolean[] done = new Boolean[1];
            DataManager.getInstance().sendCommentShare(RuntimeEnvironment.getApplication(), eid, 2,
                    "第" + i + "条点评：发音清楚，结构完整。", 0, (ok, info, msg) -> done[0] = ok);
            TestServer.waitFor(() -> done[0] != null);
        }
    }

    /**
     * Validation toasts appear synchronously on the click, which is why callers can assert the
     * latest toast straight after this returns.
     */
    private static void typeAndSend(ShareDetailActivity detail, String text) {
        ((EditText) detail.findViewById(R.id.comment_input)).setText(text);
        detail.findViewById(R.id.submit_button).performClick();
    }

    @Test
    public void openShowsTheShareAndPagesItsComments() throws Exception {
        int eid = TestServer.shareAnswers(5, 1).get(0);
        String author = LoginManager.getInstance().getLoginInfo().nick;
        // Eleven comments is one more than the first page holds: the first load lists 10, both
        // count labels read 11, and clicking the footer fetches the 11th.
        comment(eid, 11);
        ShareDetailActivity detail = openLoaded(eid);
        assertEquals("张三", ((TextView) detail.findViewById(R.id.content)).getText().toString());
        assertEquals("11", ((TextView) detail.findViewById(R.id.comment_count)).getText().toString());
        assertEquals("同学的点评（11）", ((TextView) detail.findViewById(R.id.commont_count)).getText().toString());
        assertEquals(10, detail.shareList.shares.size());
        assertTrue(author.length() > 0);

        detail.footerView.performClick();
        TestServer.waitFor(() -> detail.shareList.shares.size() == 11);
    }

    @Test
    public void serverDownOffersRetry() throws Exception {
        int eid = TestServer.shareAnswers(5, 1).get(0);
        // The server is stopped before the activity is built, so the first load fails and
        // loadingRetryLayout must become visible. After a restart, the retry click alone has to
        // bring detailInfo in.
        server.stop();
        ShareDetailActivity detail = Robolectric.buildActivity(ShareDetailActivity.class, share(eid)).setup().get();
        View retry = detail.findViewById(R.id.loadingRetryLayout);
        TestServer.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        TestServer.restart();
        retry.performClick();
        TestServer.waitFor(() -> detail.detailInfo != null);
    }

    @Test
    public void likeCountsOncePerUserAndUpdatesTheQuestionScreen() throws Exception {
        int eid = TestServer.shareAnswers(6, 1).get(0);
        // The question screen is opened first and must already list this share, so the like can
        // later be checked on its row as well as here.
        QuestionDetailActivity question = QuestionScreenTest.openLoaded(QuestionScreenTest.tpoQuestion(6, "Task 6"));
        TestServer.waitFor(() -> question.shareList != null && question.shareList.shares.size() == 1);
        ShareDetailActivity detail = openLoaded(eid);
        detail.findViewById(R.id.share_action_area).performClick();
        TestServer.waitFor(() -> "赞 +1".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", detail.goodCountText.getText().toString());
        // Runs the main-looper work queued by the like, so the question screen's likeCount is read
        // only after that work has been handled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, question.shareList.shares.get(0).likeCount);

        // A second like from the same user is refused: the failure toast shows, the label stays at
        // 1, and a fresh load confirms the server also kept 1.
        detail.findViewById(R.id.share_action_area).performClick();
        TestServer.waitFor(() -> "点赞失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", detail.goodCountText.getText().toString());
        ShareDetailActivity reopened = openLoaded(eid);
        assertEquals("1", reopened.goodCountText.getText().toString());
    }

    @Test
    public void textCommentChecksAndPosts() throws Exception {
        int eid = TestServer.shareAnswers(5, 1).get(0);
        QuestionDetailActivity question = QuestionScreenTest.openLoaded(QuestionScreenTest.tpoQuestion(5, "Task 5"));
        TestServer.waitFor(() -> question.shareList != null && question.shareList.shares.size() == 1);
        ShareDetailActivity detail = openLoaded(eid);
        // With no comments yet, comment_count shows 0 and the header label is hidden.
        assertTrue(detail.findViewById(R.id.comment_count).isShown());
        assertEquals("0", ((TextView) detail.findViewById(R.id.comment_count)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.commont_count).getVisibility());
        detail.findViewById(R.id.text_mode_button).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.comment_text_input).getVisibility());
        // An empty text gets the empty-input toast, and a two-character text gets the
        // minimum-length toast; neither adds a row.
        typeAndSend(detail, "");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        typeAndSend(detail, "不错");
        assertEquals("评论内容不能少于10个汉字", ShadowToast.getTextOfLatestToast());

        // The comment is inserted at the top at once with status 1. It moves to status 0 with a
        // server id once the post succeeds. Only the header label changes to 1 here; comment_count
        // stays 0.
        typeAndSend(detail, "回答条理清楚，例子也很具体，继续加油！");
        QuestionShareList.ShareInfo row = detail.shareList.shares.get(0);
        assertEquals(1, row.status);
        TestServer.waitFor(() -> row.status == 0 && row.id > 0);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("同学的点评（1）", ((TextView) detail.findViewById(R.id.commont_count)).getText().toString());
        assertEquals("0", ((TextView) detail.findViewById(R.id.comment_count)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // selectedShare is set by hand before the upload-success broadcast. The looper is then
        // idled so the broadcast is handled while the question screen has a row to apply it to.
        question.selectedShare = question.shareList.shares.get(0);
        detail.sendBroadcast(new Intent("com.yy.android.easyoral.question_share_comment_upload_success"));
        shadowOf(Looper.getMainLooper()).idle();

        // With the server stopped, the new activity cannot load anything, so detail's loaded list
        // and info are copied in to make sending possible. The post then fails and the new top row
        // ends at status 2.
        server.stop();
        ShareDetailActivity offline = Robolectric.buildActivity(ShareDetailActivity.class, share(eid)).setup().get();
        offline.findViewById(R.id.text_mode_button).performClick();
        offline.shareList = detail.shareList;
        offline.detailInfo = detail.detailInfo;
        typeAndSend(offline, "第二条点评，这次服务器没有回应。");
        QuestionShareList.ShareInfo failed = offline.shareList.shares.get(0);
        TestServer.waitFor(() -> failed.status == 2);
    }

    @Test
    public void voiceCommentRecordsAndPostsTheMp3() throws Exception {
        int eid = TestServer.shareAnswers(5, 1).get(0);
        comment(eid, 1);
        ShareDetailActivity detail = openLoaded(eid);
        View button = detail.findViewById(R.id.record_button);
        // Down and up share the same timestamp, giving a zero-length press that is rejected with
        // the too-short toast and leaves the list at its one seeded comment.
        long quick = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(quick, quick, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(quick, quick, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("评论时间太短了 ", ShadowToast.getTextOfLatestToast());
        assertEquals(1, detail.shareList.shares.size());
        // Starting a comment keeps the listed ones; a cancelled touch stops it.
        button.dispatchTouchEvent(MotionEvent.obtain(quick, quick, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(1, detail.adapter.getCount());
        button.dispatchTouchEvent(MotionEvent.obtain(quick, quick, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        assertFalse(detail.recorder.isRecording());

        // A real press starts the recorder and shows the dialog. The up event carries the current
        // uptime, so the press spans the time taken by TestServer.speak. The new top row has type
        // 1 and is waited on until it is uploaded with an http audioUrl and a duration of at least
        // 2.
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(detail.recorder.isRecording());
        assertTrue(detail.recordDialog.isShowing());
        TestServer.speak(4);
        button.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        QuestionShareList.ShareInfo row = detail.shareList.shares.get(0);
        assertEquals(1, row.type);
        TestServer.waitFor(() -> row.status == 0 && row.audioUrl.startsWith("http"));
        assertTrue(row.duration >= 2);
    }

    @Test
    public void backWithUnsentTextAsks() throws Exception {
        int eid = TestServer.shareAnswers(5, 1).get(0);
        ShareDetailActivity detail = openLoaded(eid);
        detail.findViewById(R.id.text_mode_button).performClick();
        ((EditText) detail.findViewById(R.id.comment_input)).setText("还没写完的点评");
        detail.findViewById(R.id.common_title_bar_btn_back).performClick();
        assertEquals("确定要放弃点评吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
        assertTrue(!detail.isFinishing());
    }
}
