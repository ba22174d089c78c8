/*
 * Tests the list of shared answers on QuestionDetailActivity: paging, the like and comment counts
 * on a row, which row shows the playing sound box, opening a share's detail, and the mode that
 * lists only shares the signed-in user commented on. Each test starts the local server. setUp also
 * shadows MediaPlayer so every source reports a 5000 ms duration with no preparation delay, which
 * lets playback run under Robolectric.
 */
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
        TestServer.stop();
    }

    @Test
    public void othersSharesPageOpenAndPlay() throws Exception {
        // Eleven answers are shared, and the last id returned gets one like and one comment. The
        // test expects that share to sort first as the newest, so the counts can be read from row
        // 0.
        int liked = TestServer.shareAnswers(3, 11).get(10);
        final Boolean[] done = new Boolean[2];
        DataManager.getInstance().sendGoodCount(RuntimeEnvironment.getApplication(), String.valueOf(liked),
                (ok, data, msg) -> done[0] = ok);
        DataManager.getInstance().sendCommentShare(RuntimeEnvironment.getApplication(), liked, 2, "说得很好", 0,
                (ok, info, msg) -> done[1] = ok);
        TestServer.waitFor(() -> done[0] != null && done[1] != null);
        // The list is then opened while logged out. The empty view still carries the total of 11
        // even though only 10 rows load until the footer is clicked.
        LoginManager.getInstance().logout();
        QuestionDetailActivity question = QuestionScreenTest.openLoaded(QuestionScreenTest.tpoQuestion(3, "Task 3"));
        TestServer.waitFor(() -> question.shareList != null && question.shareList.shares.size() == 10);
        assertTrue(question.emptyView.getText().toString().contains("11"));

        question.footerView.performClick();
        TestServer.waitFor(() -> question.shareList.shares.size() == 11);

        ListView list = (ListView) question.findViewById(R.id.list);
        View row = question.adapter.getView(0, null, list);
        // The newest share shows its like and comment counts.
        assertEquals(liked, question.shareList.shares.get(0).id);
        assertEquals("1", ((android.widget.TextView) row.findViewById(R.id.like_count)).getText().toString());
        assertEquals("1", ((android.widget.TextView) row.findViewById(R.id.more_count)).getText().toString());
        // Walks from each view up to the row root, asserting every ancestor is visible, because a
        // hidden parent hides the view even when its own visibility is VISIBLE.
        for (int id : new int[] {R.id.like_bar, R.id.more_button}) {
            for (View view = row.findViewById(id); view != row; view = (View) view.getParent()) {
                assertEquals(View.VISIBLE, view.getVisibility());
            }
        }
        row.findViewById(R.id.play_button).performClick();
        // Drops everything up to and including "/v2/" from the audio URL to get the path the
        // server records in requests; seeing that path shows the play click fetched this share's
        // file.
        String file = question.shareList.shares.get(0).audioUrl.replaceFirst(".*/v2/", "");
        TestServer.waitFor(() -> server.requests.contains(file));
        // The playing row shows the playing sound box.
        TestServer.waitFor(() -> shadowOf(question.adapter.getView(0, null, list).findViewById(R.id.play_button)
                .getBackground()).getCreatedFromResId() == R.drawable.yyedu_rec_soundbox1);
        // A second row that is not playing keeps the idle sound-box drawable.
        assertEquals(R.drawable.yyedu_rec_soundbox, shadowOf(question.adapter.getView(1, null, list)
                .findViewById(R.id.play_button).getBackground()).getCreatedFromResId());

        // Clicking list position 1 is expected to open the detail for shares.get(0), so list
        // positions run one ahead of share indexes here.
        list.performItemClick(null, 1, 1);
        Intent intent = shadowOf(question).getNextStartedActivity();
        assertEquals(ShareDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(question.shareList.shares.get(0).id,
                ((QuestionShareList.ShareInfo) intent.getSerializableExtra("share_item")).id);
    }

    @Test
    public void myCommentsModeListsTheSharesICommentedOn() throws Exception {
        // Two answers are shared, then a different user signs in and comments only on the second
        // one.
        List<Integer> ids = TestServer.shareAnswers(4, 2);
        LoginManager.getInstance().logout();
        TestServer.signIn(true);
        final Boolean[] done = new Boolean[1];
        DataManager.getInstance().sendCommentShare(RuntimeEnvironment.getApplication(), ids.get(1), 2, "说得很好", 0,
                (ok, info, msg) -> done[0] = ok);
        TestServer.waitFor(() -> done[0] != null);
        assertTrue(done[0]);

        // fromType 2 switches the screen to this user's commented shares, so only the second
        // answer is listed and the recorder is hidden.
        Intent intent = QuestionScreenTest.tpoQuestion(4, "Task 4").putExtra("fromType", 2);
        QuestionDetailActivity question = QuestionScreenTest.openLoaded(intent);
        TestServer.waitFor(() -> question.shareList != null && question.shareList.shares.size() == 1);
        assertEquals((int) ids.get(1), question.shareList.shares.get(0).id);
        assertEquals(View.GONE, question.recorder.getVisibility());
    }
}
