/*
 * Robolectric tests of the practice tab in MainActivity, each run against a new local ApiServer
 * that TestServer.start brings up along with Wi-Fi and that tearDown drops again. They check four
 * things: the category grid fills from the server and from its cache file; it falls back to a
 * retry layout when there is no network or the server is down; it reloads on three app broadcasts;
 * and each cell opens the right screen with its category attached.
 */
package com.yy.android.easyoral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.yy.android.easyoral.activity.question.TPOTaskListActivity;
import com.yy.android.easyoral.activity.question.TestDateStyleActivity;
import com.yy.android.easyoral.common.config.AppPaths;
import com.yy.android.easyoral.datamgr.entity.QuestionCategoryData;

import easyoral.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PracticeTabTest {
    /**
     * The current test's server; tests stop it to make requests fail, and read its requests list
     * to see which API paths the app called.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a server on a free port, a reset DataManager and a clock moved past
        // DataManager's 10-second throttle, so no earlier test's state carries over.
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        // Logs the user out, drops the server and resets the app's API setting.
        TestServer.stop();
    }

    private static PracticeTabFragment practiceTab(MainActivity main) {
        // The fragment is found in MainActivity's tabFragments map under the practice tab's id;
        // the cast fails if that entry holds another fragment type.
        return (PracticeTabFragment) main.tabFragments.get(R.id.wa_tab_practice);
    }

    /**
     * Runs MainActivity through its full lifecycle, then polls, idling the main looper each time,
     * until the grid adapter holds the three categories the server returns.
     */
    private static MainActivity openLoaded() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> practiceTab(main).categoryAdapter.getCount() == 3);
        return main;
    }

    @Test
    public void gridShowsCategoriesFromServer() throws Exception {
        MainActivity main = openLoaded();
        GridView grid = (GridView) main.findViewById(R.id.categories_grid);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // A finished load hides the loading view.
        assertEquals(View.GONE, practiceTab(main).loadingView.getVisibility());
        // The cell is bound through the adapter directly, so its texts can be read whether or not
        // the grid has laid out any children.
        View first = practiceTab(main).categoryAdapter.getView(0, null, grid);
        assertEquals("TPO", ((TextView) first.findViewById(R.id.category_name)).getText().toString());
        assertEquals("按 TPO 套题练习", ((TextView) first.findViewById(R.id.category_desc)).getText().toString());
        assertEquals("已练习 0/18", ((TextView) first.findViewById(R.id.category_count)).getText().toString());
        // A successful load also writes the categories to the cache file that
        // cachedCategoriesShowFirst later loads from.
        assertTrue(new File(AppPaths.questionCategoryCachePath).length() > 0);
    }

    @Test
    public void offlineShowsRetryAndRetryLoads() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so Wi-Fi can be restored later; setting null leaves the app with no active network.
        NetworkInfo wifi = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PracticeTabFragment tab = practiceTab(main);
        // With no network the app shows the retry layout and a toast instead of filling the grid,
        // so the adapter stays empty.
        TestServer.waitFor(() -> main.findViewById(R.id.loadingRetryLayout).getVisibility() == View.VISIBLE);
        assertEquals("当前无网络链接，请重试", ShadowToast.getTextOfLatestToast());
        assertEquals(0, tab.categoryAdapter.getCount());

        // Once the network is back, a click on the retry layout must start a new load that fills
        // all three cells.
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        main.findViewById(R.id.loadingRetryLayout).performClick();
        TestServer.waitFor(() -> tab.categoryAdapter.getCount() == 3);
        assertEquals(View.GONE, tab.loadingView.getVisibility());
    }

    @Test
    public void stoppedServerShowsRetry() throws Exception {
        // The network is up but the server is gone, so the request fails instead of being skipped;
        // the retry layout must appear here too.
        server.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> main.findViewById(R.id.loadingRetryLayout).getVisibility() == View.VISIBLE);
        assertEquals(0, practiceTab(main).categoryAdapter.getCount());
    }

    @Test
    public void cachedCategoriesShowFirst() throws Exception {
        // The first launch loads from the server and writes the cache. The second launch, with the
        // server stopped, can only fill its grid from that cache, so one idle of the main looper
        // is enough and no waiting on the network is needed.
        openLoaded().finish();
        server.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(3, practiceTab(main).categoryAdapter.getCount());
    }

    @Test
    public void broadcastsReloadTheGrid() throws Exception {
        MainActivity main = openLoaded();
        // Each of these broadcasts must make the tab request the categories again; the requests
        // list is cleared first, so a match can only come from this broadcast.
        for (String action : new String[] {"upload_answer_success", "login_success", "logout"}) {
            server.requests.clear();
            main.sendBroadcast(new Intent("com.yy.android.easyoral." + action));
            TestServer.waitFor(() -> server.requests.contains("toefl/spoken/subject/category"));
            // Gives the answer real time to arrive, then idles the main looper once so its
            // callback runs before the next broadcast.
            Thread.sleep(300);
            TestServer.waitFor(() -> true);
        }
    }

    @Test
    public void gridOpensCategoryScreens() throws Exception {
        MainActivity main = openLoaded();
        GridView grid = (GridView) main.findViewById(R.id.categories_grid);
        // Expected screen per grid position: the first cell opens the TPO task list and the other
        // two open the test-date screen.
        Class<?>[] screens = {TPOTaskListActivity.class, TestDateStyleActivity.class, TestDateStyleActivity.class};
        for (int i = 0; i < 3; i++) {
            grid.performItemClick(null, i, i);
            // Each click's intent is taken off the shadow's queue, so the next iteration sees only
            // its own.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // The category reaches the screen as the serializable extra TestItem, with ids
            // expected as 101, 102 and 103 in grid order.
            QuestionCategoryData.QuestionCategory category =
                    (QuestionCategoryData.QuestionCategory) started.getSerializableExtra("TestItem");
            assertNotNull(category);
            assertEquals(new int[] {101, 102, 103}[i], category.id);
        }
    }
}
