/*
 * Robolectric tests run against the local test API server. They cover the news tab and news
 * detail, the about screen with its agreement, feedback and update checks, optional and forced
 * updates with APK download, and the app-recommend web page. setUp starts the server and fakes a
 * device with a microphone, and tearDown stops it. Results arrive from other threads, so checks
 * poll with TestServer.waitFor.
 */
package com.yy.android.easyoral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.yy.android.easyoral.activity.AppRecommendActivity;
import com.yy.android.easyoral.activity.NewsDetailActivity;
import com.yy.android.easyoral.activity.about.AboutActivity;
import com.yy.android.easyoral.activity.about.FeedbackActivity;
import com.yy.android.easyoral.global.TestTaskState;
import com.yy.android.easyoral.login.AgreementDetailActivity;

import easyoral.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NewsAboutTest {
    /**
     * A fresh server is started for each test in setUp.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.deviceWithMicrophone();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    /**
     * Clicking the tab creates its fragment, which is then read from the activity's map of tab
     * fragments.
     */
    private static NewsListFragment newsTab(MainActivity main) {
        main.findViewById(R.id.wa_tab_news).performClick();
        return (NewsListFragment) main.tabFragments.get(R.id.wa_tab_news);
    }

    /**
     * Takes the next started intent, checks its target class and returns it, so a test can build
     * that screen.
     */
    private static Intent next(Activity activity, Class<?> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void newsTabLoadsPagesOlderByFooterAndKeepsTheReadPosition() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsListFragment news = newsTab(main);
        // The server holds 15 news items, newest first. The first page shows 10, and the footer
        // loads the remaining 5 older ones.
        TestServer.waitFor(() -> news.newsAdapter.getCount() == 10);
        news.footerView.performClick();
        TestServer.waitFor(() -> news.newsAdapter.getCount() == 15);
        // The last of the 15 items, index 14, is the oldest one, news 1.
        assertEquals("托福口语备考资讯 1", ((com.yy.android.easyoral.datamgr.entity.NewsListData.NewsItem)
                news.newsAdapter.getItem(14)).title);

        // Switching tabs away and back is what leads the read position to be saved.
        main.findViewById(R.id.wa_tab_practice).performClick();
        main.findViewById(R.id.wa_tab_news).performClick();
        Context context = main;
        // The read position is kept per user, in a preferences file named "MyNews_" plus the
        // logged-in yyUid.
        String prefs = "MyNews_" + com.yy.android.easyoral.login.LoginManager.getInstance().getLoginInfo().yyUid;
        // News n is created at the base time plus n days, so the saved value is the newest item's
        // time, base plus 15 days. The default 0 would mean nothing was saved.
        assertEquals(1790000000L + 15 * 86400, context.getSharedPreferences(prefs, Context.MODE_PRIVATE).getLong("maxReadCreateTime", 0));
    }

    @Test
    public void pullLoadsNewsNewerThanTheReadPosition() throws Exception {
        String prefs = "MyNews_" + com.yy.android.easyoral.login.LoginManager.getInstance().getLoginInfo().yyUid;
        // Sets the read position to news 10, base plus 10 days, before the activity opens.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences(prefs, Context.MODE_PRIVATE).edit()
                .putLong("maxReadCreateTime", 1790000000L + 10 * 86400).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsListFragment news = newsTab(main);
        // News 10 was read last: the list opens below it, and pulling brings 11 to 15 on top.
        TestServer.waitFor(() -> news.newsAdapter.getCount() == 9);
        ((com.yy.android.easyoral.common.RTPullListView) main.findViewById(R.id.article_list)).refresh();
        // 9 older items plus the 5 pulled ones, news 11 to 15, give 14, with news 15 on top.
        TestServer.waitFor(() -> news.newsAdapter.getCount() == 14);
        assertEquals("托福口语备考资讯 15", ((com.yy.android.easyoral.datamgr.entity.NewsListData.NewsItem)
                news.newsAdapter.getItem(0)).title);
    }

    @Test
    public void newsDetailShowsTheArticleAndRetries() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsListFragment news = newsTab(main);
        TestServer.waitFor(() -> news.newsAdapter.getCount() == 10);
        ((android.widget.ListView) main.findViewById(R.id.article_list)).performItemClick(null, 1, 0);
        // Position 1 opens news 15, the first adapter item, so position 0 is taken by a header
        // row.
        Intent intent = next(main, NewsDetailActivity.class);
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        // The title is filled asynchronously, so the test polls for the expected text.
        TestServer.waitFor(() -> "托福口语备考资讯 15".equals(((TextView) detail.findViewById(R.id.news_title)).getText().toString()));
        assertTrue(((TextView) detail.findViewById(R.id.news_content)).getText().toString().contains("第 15 篇资讯"));

        // With the server down, a new detail screen must fall back to the retry layout.
        server.stop();
        NewsDetailActivity offline = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        View retry = offline.findViewById(R.id.loadingRetryLayout);
        TestServer.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        // After the restart, a click on retry must load the article and fill the title.
        TestServer.restart();
        retry.performClick();
        TestServer.waitFor(() -> ((TextView) offline.findViewById(R.id.news_title)).getText().length() > 0);
    }

    @Test
    public void aboutOpensItsPagesAndChecksForUpdates() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.button_about).performClick();
        // The about entry opens agreement 1 and the agreement entry opens agreement 3. 0 is the
        // getIntExtra default, so a missing extra fails.
        assertEquals(1, next(about, AgreementDetailActivity.class).getIntExtra("agreementId", 0));
        about.findViewById(R.id.agreement).performClick();
        assertEquals(3, next(about, AgreementDetailActivity.class).getIntExtra("agreementId", 0));
        about.findViewById(R.id.button_feedback).performClick();
        next(about, FeedbackActivity.class);
        about.findViewById(R.id.button_update).performClick();
        // With no update published on the server, the check ends in the toast saying a new version
        // is still being built.
        TestServer.waitFor(() -> "新版正在奋力开发中，敬请期待".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void failedUpdateChecksReportTheirFailure() throws Exception {
        // Stopping the server first makes the check fail: the loading dialog must show, and must
        // be gone once a toast appears.
        server.stop();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.button_update).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(loading.isShowing());

        // The toast is reset so the count below covers only the second check.
        ShadowToast.reset();
        // With external storage removed, the check must end in exactly one SD-card toast, and back
        // must close the dialog left open.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_REMOVED);
        about.findViewById(R.id.button_update).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("SD卡不存在，无法更新程序！", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().onBackPressed();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void feedbackCountsChecksAndSends() throws Exception {
        // Signs in first; the send button in the title bar must be shown.
        TestServer.signIn(true);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertTrue(feedback.findViewById(R.id.common_title_bar_txt_btn_custom).isShown());
        EditText content = (EditText) feedback.findViewById(R.id.content);
        content.setText("太短了");
        // The counter shows the number of characters typed: three here.
        assertEquals("3", ((TextView) feedback.findViewById(R.id.count)).getText().toString());
        feedback.findViewById(R.id.common_title_bar_txt_btn_custom).performClick();
        // Text this short is refused with a toast and nothing is sent.
        assertEquals("内容太短，请再补充内容", ShadowToast.getTextOfLatestToast());

        // Back with text in the field asks for confirmation before leaving.
        feedback.findViewById(R.id.common_title_bar_btn_back).performClick();
        assertEquals("确定要放弃提交反馈吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());

        String text = "希望增加更多的口语练习题目，尤其是综合口语部分，最好还能有老师点评的功能。";
        content.setText(text);
        feedback.findViewById(R.id.common_title_bar_txt_btn_custom).performClick();
        // Valid text is sent and the screen finishes. The server must receive exactly that text.
        TestServer.waitFor(feedback::isFinishing);
        assertEquals(text, server.feedback.get(0));
    }

    @Test
    public void optionalUpdateIsOfferedAtStartAndDownloaded() throws Exception {
        // A 200 KiB payload whose first byte is 'P', so the comparison of the downloaded bytes is
        // not made against an all-zero file.
        byte[] apk = new byte[200 * 1024];
        apk[0] = 'P';
        // Published as version 11 with false, which leaves isForceUpgrade false below.
        server.publishUpdate(11, false, apk);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs two simulated seconds of the main looper so the update check at startup runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("立即更新", ((TextView) offer.findViewById(R.id.dialog_btn_ok)).getText().toString());
        assertFalse(TestTaskState.isForceUpgrade);

        offer.findViewById(R.id.dialog_btn_ok).performClick();
        // Accepting the offer shows a ProgressDialog while the APK downloads.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        TestServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        // The install intent must view the downloaded file with the APK MIME type, and its bytes
        // must equal the published ones.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(java.util.Arrays.equals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath())));
    }

    @Test
    public void cancellingAnOptionalDownloadInstallsNothing() throws Exception {
        server.publishUpdate(11, false, new byte[300 * 1024]);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Holding the server keeps the download running while the positive button of the progress
        // dialog is pressed.
        server.hold();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        progress.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());
        // After the server is released and given time, no install screen may start.
        server.release();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(main).getNextStartedActivity() == null);
    }

    @Test
    public void forcedUpdateBlocksPushIntents() throws Exception {
        // Published as version 12 with true. Once isForceUpgrade is set, handlePushIntent must
        // refuse a comment push.
        server.publishUpdate(12, true, new byte[1024]);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestServer.waitFor(() -> TestTaskState.isForceUpgrade);
        Intent push = new Intent("com.yy.android.easyoral.action.message_push_comment").putExtra("eid", "5");
        assertFalse(main.handlePushIntent(push));
        // Finished here so the blocked activity does not stay open after the test.
        main.finish();
    }

    @Test
    public void failedDownloadOffersRetry() throws Exception {
        // The offer is shown first; then the server is stopped, so accepting the offer leads to a
        // dialog titled download failed.
        server.publishUpdate(11, false, new byte[1024]);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.button_update).performClick();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok) != null);
        server.stop();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        TestServer.waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest.findViewById(R.id.dialog_title) != null
                    && "下载失败".equals(((TextView) latest.findViewById(R.id.dialog_title)).getText().toString());
        });
    }

    @Test
    public void appRecommendLoadsItsPageFromTheServer() throws Exception {
        AppRecommendActivity recommend = Robolectric.buildActivity(AppRecommendActivity.class).setup().get();
        WebView web = (WebView) recommend.findViewById(R.id.detail_web_view);
        // The page URL is the server base from the easyoral.api system property plus the app path
        // with t=1.
        String page = System.getProperty("easyoral.api") + "toefl/spoken/app/index?t=1";
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getWebViewClient() != null);
        assertTrue(shadowOf(web).getWebChromeClient() != null);
        assertTrue(shadowOf(web).getDownloadListener() != null);
        // A direct HTTP request checks that the server really serves the page.
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(page).openConnection();
        assertEquals(200, connection.getResponseCode());

        // A simulated load error must bring up the retry layout.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", page);
        View retry = recommend.findViewById(R.id.loadingRetryLayout);
        assertEquals(View.VISIBLE, retry.getVisibility());
        // Loading a blank page first proves that the retry click, not an earlier load, brings the
        // page URL back.
        web.loadUrl("about:blank");
        retry.performClick();
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
    }
}
