/*
 * Robolectric tests of MainActivity. The bottom tabs create and show their fragments and change
 * their text colour and icon. A second back press exits, an exit broadcast finishes the activity,
 * and a login broadcast makes the mine tab request its home data again. tearDown stops the server
 * that one test starts.
 */
package com.yy.android.easyoral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @After
    public void tearDown() {
        TestServer.stop();
    }

    /**
     * Reads the tab's third child, index 2, as its text, so these helpers depend on the order of
     * children in the tab layout.
     */
    private static int tabTextColor(MainActivity main, int tabId) {
        return ((TextView) ((ViewGroup) main.findViewById(tabId)).getChildAt(2)).getCurrentTextColor();
    }

    /**
     * The icon is child 1. It is compared by the resource ID its drawable was created from.
     */
    private static int tabIcon(MainActivity main, int tabId) {
        android.widget.ImageView icon = (android.widget.ImageView) ((ViewGroup) main.findViewById(tabId)).getChildAt(1);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tabsSwitchFragmentsAndStyles() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int focus = main.getResources().getColor(R.color.wa_tab_bottom_bar_tv_txt_focus_color);
        int normal = main.getResources().getColor(R.color.main_txt_color);
        // Practice is selected at start: its fragment exists and its text uses the focus colour.
        assertTrue(main.tabFragments.get(R.id.wa_tab_practice) instanceof PracticeTabFragment);
        assertEquals(focus, tabTextColor(main, R.id.wa_tab_practice));

        // Clicking news must create and show its fragment, hide practice, and swap colours and
        // icons between the pressed and normal forms.
        main.findViewById(R.id.wa_tab_news).performClick();
        assertTrue(main.tabFragments.get(R.id.wa_tab_news) instanceof NewsListFragment);
        assertTrue(main.tabFragments.get(R.id.wa_tab_news).isVisible());
        assertFalse(main.tabFragments.get(R.id.wa_tab_practice).isVisible());
        assertEquals(focus, tabTextColor(main, R.id.wa_tab_news));
        assertEquals(normal, tabTextColor(main, R.id.wa_tab_practice));
        assertEquals(R.drawable.wa_tab_news_btn_bg_press, tabIcon(main, R.id.wa_tab_news));
        assertEquals(R.drawable.wa_tab_practice_btn_bg_normal, tabIcon(main, R.id.wa_tab_practice));

        main.findViewById(R.id.wa_tab_myself).performClick();
        assertTrue(main.tabFragments.get(R.id.wa_tab_myself) instanceof MineTabFragment);
        assertTrue(main.tabFragments.get(R.id.wa_tab_myself).isVisible());
        // Leaving a tab returns its text to the normal colour.
        assertEquals(normal, tabTextColor(main, R.id.wa_tab_news));
    }

    @Test
    public void doubleBackExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only warns and keeps the activity; the second one, sent right
        // after, finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void exitBroadcastFinishes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.sendBroadcast(new Intent("com.yy.android.easyoral.exit_app"));
        // The broadcast is handled only when the main looper is idled.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void loginBroadcastReloadsMineTab() throws Exception {
        easyoral.server.ApiServer server = TestServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.wa_tab_myself).performClick();
        // Opening the mine tab makes the first home request.
        TestServer.waitFor(() -> server.requests.contains("toefl/spoken/mine/home"));
        // The pause and idle let the first load finish before the log is cleared, so the check
        // below sees only a request caused by the broadcast.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        server.requests.clear();
        main.sendBroadcast(new Intent("com.yy.android.easyoral.login_success"));
        // Polls until the login broadcast leads to a new home request.
        TestServer.waitFor(() -> server.requests.contains("toefl/spoken/mine/home"));
    }
}
