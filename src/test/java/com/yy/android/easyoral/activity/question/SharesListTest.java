package com.yy.android.easyoral.activity.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.TestServer;
import com.yy.android.easyoral.datamgr.DataManager;
import com.yy.android.easyoral.datamgr.entity.QuestionShareList;
import com.yy.android.easyoral.login.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SharesListTest {

    private easyoral.server.ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
    }

    @After
    public void tearDown() {
        LoginManager.getInstance().logout();
        TestServer.stop();
    }

    /** Another learner shares count answers to question sid; returns their ids. */
    static List<Integer> shareAnswers(int sid, int count) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        RecordAnswerTest.signIn(true);
        File audio = new File(context.getCacheDir(), "answer.mp3");
        Files.write(audio.toPath(), new byte[] {(byte) 0xff, (byte) 0xfb, 1, 2, 3});
        List<Integer> ids = new ArrayList<Integer>();
        for (int i = 0; i < count; i++) {
            final QuestionShareList.ShareInfo[] shared = new QuestionShareList.ShareInfo[1];
            DataManager.getInstance().shareQuestionAnswer(context, sid, 1, 15, audio.getPath(), (ok, share, msg) -> shared[0] = share);
            TestServer.waitFor(() -> shared[0] != null);
            ids.add(shared[0].id);
        }
        return ids;
    }

    @Test
    public void othersSharesPageOpenAndPlay() throws Exception {
        shareAnswers(3, 11);
        LoginManager.getInstance().logout();
        QuestionDetailActivity question = QuestionScreenTest.openLoaded(QuestionScreenTest.tpoQuestion(3, "Task 3"));
        TestServer.waitFor(() -> question.shareList != null && question.shareList.shares.size() == 10);
        assertTrue(question.emptyView.getText().toString().contains("11"));

        question.footerView.performClick();
        TestServer.waitFor(() -> question.shareList.shares.size() == 11);

        ListView list = (ListView) question.findViewById(R.id.list);
        View row = question.adapter.getView(0, null, list);
        row.findViewById(R.id.play_button).performClick();
        String file = question.shareList.shares.get(0).audioUrl.replaceFirst(".*/v2/", "");
        TestServer.waitFor(() -> server.requests.contains(file));
        // The playing row shows the playing sound box.
        TestServer.waitFor(() -> shadowOf(question.adapter.getView(0, null, list).findViewById(R.id.play_button)
                .getBackground()).getCreatedFromResId() == R.drawable.yyedu_rec_soundbox1);
        assertEquals(R.drawable.yyedu_rec_soundbox, shadowOf(question.adapter.getView(1, null, list)
                .findViewById(R.id.play_button).getBackground()).getCreatedFromResId());

        list.performItemClick(null, 1, 1);
        Intent intent = shadowOf(question).getNextStartedActivity();
        assertEquals(ShareDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(question.shareList.shares.get(0).id,
                ((QuestionShareList.ShareInfo) intent.getSerializableExtra("share_item")).id);
    }

    @Test
    public void myCommentsModeListsTheSharesICommentedOn() throws Exception {
        List<Integer> ids = shareAnswers(4, 2);
        LoginManager.getInstance().logout();
        RecordAnswerTest.signIn(true);
        final Boolean[] done = new Boolean[1];
        DataManager.getInstance().sendCommentShare(RuntimeEnvironment.getApplication(), ids.get(1), 2, "说得很好", 0,
                (ok, info, msg) -> done[0] = ok);
        TestServer.waitFor(() -> done[0] != null);
        assertTrue(done[0]);

        Intent intent = QuestionScreenTest.tpoQuestion(4, "Task 4").putExtra("fromType", 2);
        QuestionDetailActivity question = QuestionScreenTest.openLoaded(intent);
        TestServer.waitFor(() -> question.shareList != null && question.shareList.shares.size() == 1);
        assertEquals((int) ids.get(1), question.shareList.shares.get(0).id);
        assertEquals(View.GONE, question.recorder.getVisibility());
    }
}
