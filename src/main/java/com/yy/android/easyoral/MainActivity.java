/*
 * Main tabbed screen with practice, news and mine tabs, built by AbsTabActivity from getTabConfigs
 * and the layout ids the getters return. onCreate publishes screen sizes in static fields,
 * initializes DataManager, opens the practice tab and registers MainReceiver for login and exit
 * broadcasts. It then either handles a comment push intent or starts auto-login plus a delayed
 * load. onDestroy resets DataManager, releases VolleyManager and unregisters the receiver. Back
 * must be pressed twice within two seconds to leave.
 */
package com.yy.android.easyoral;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.yy.android.easyoral.activity.MyNewCommentListActivity;
import com.yy.android.easyoral.common.VolleyManager;
import com.yy.android.easyoral.common.activity.AbsTabActivity;
import com.yy.android.easyoral.common.activity.TabConfig;
import com.yy.android.easyoral.common.log.LogWriter;
import com.yy.android.easyoral.common.logging.Logger;
import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.datamgr.DataManager;
import com.yy.android.easyoral.login.LoginManager;
import com.yy.android.easyoral.global.TestTaskState;
import com.yy.android.easyoral.tools.DeviceInfoUtils;

public class MainActivity extends AbsTabActivity {
	/**
	 * Set true in onCreate and never cleared by this class.
	 */
	public static boolean isRunning = false;

    /**
     * Pixel sizes computed in onCreate and exposed statically; they stay 0 until
     * MainActivity.onCreate has run.
     */
    public static int titleBarHeight = 0;
    public static int tabBarHeight = 0;
    public static int availableHeight = 0;
    public static int contentHeight = 0;
    public static int screenWidth = 0;

    /**
     * Used as the log tag; getSimpleName reads the runtime class, so a subclass logs under its own
     * name.
     */
    protected String className = getClass().getSimpleName();
    /**
     * Created by the field initializer, so the same receiver instance is registered in onCreate
     * and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver = new MainReceiver(this);
    /**
     * Epoch millis of the last Back press that showed the hint; starting at 0 makes the first
     * press always show it.
     */
    private long lastBackPressTime = 0;

    /**
     * 主Activity实例 onCreate
     * 
     * @see android.app.Activity#onCreate(Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isRunning = true;


        // Points LoginManager at this activity, after ProcessApplication gave it the application.
        LoginManager.getInstance().setContext(this);

        titleBarHeight = getResources().getDimensionPixelSize(R.dimen.wa_title_height);
        tabBarHeight = getResources().getDimensionPixelSize(R.dimen.wa_tabbar_height);
        int[] screenSize = DeviceInfoUtils.getScreenSize(this);
        screenWidth = screenSize[0];
        // For example, a 1920 px tall screen with a 75 px status bar, a 96 px tab bar and a 144 px
        // title bar gives availableHeight 1845 and contentHeight 1605.
        availableHeight = screenSize[1] - DeviceInfoUtils.getStatusBarHeight(this);
        contentHeight = availableHeight - tabBarHeight - titleBarHeight;
        // 调用到数据管理者的Singleton方法，初始化数据管理中心
        DataManager.getInstance();
        selectTab(R.id.wa_tab_practice);

        // 注册接收广播的事件
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.yy.android.easyoral.login_success");
        filter.addAction("com.yy.android.easyoral.exit_app");
        registerReceiver(receiver, filter);

        getPageStat().setPageName("主页");
        
        // A handled push skips the delayed load and starts auto-login only when no user is logged
        // in; otherwise the normal start runs both auto-login and the delayed load.
        if (!handlePushIntent(getIntent())) {
        	checkAutoLogin();
        	startDelayedLoad();
        } else {
        	if (!LoginManager.getInstance().isLoggedIn()) {
        		checkAutoLogin();
        	}
        }
    }

   

	@Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
    	handlePushIntent(intent);
    }
   
    /**
     * Returns true only for the comment-push action; a null intent, or a set isForceUpgrade flag,
     * is logged and returns false.
     */
    public boolean handlePushIntent(Intent intent) {
    	boolean handled = false;
    	if (intent == null || TestTaskState.isForceUpgrade) {
    		LogWriter.write("push_message", intent + " isForceUpgrate " + TestTaskState.isForceUpgrade);
    		return handled;
    	}

		String action = intent.getAction();
		if (action != null && action.equals("com.yy.android.easyoral.action.message_push_comment")) {
			selectTab(R.id.wa_tab_myself);
			// The incoming intent itself is redirected to the comment list, so its extras travel
			// with it.
			intent.setClass(this, MyNewCommentListActivity.class);
			startActivity(intent);
			handled = true;
		}
		return handled;
    }

    private void checkAutoLogin() {
        LoginManager.getInstance().autoLogin(this, new LoginCallback(this));
    }
    
    private void startDelayedLoad() {
        // Posted on a Handler created on the main thread, so DelayedLoadRunnable runs there 2000
        // ms later.
        new Handler().postDelayed(new DelayedLoadRunnable(this), 2000);
    }
    
    
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mian_tab_bottom;
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.tab_group_container;
    }

    @Override
    protected int getTitleBarResId() {
        return R.id.wa_title_bar;
    }

    @Override
    protected int getBackgroundResId() {
        return R.drawable.windowbackg;
    }

    @Override
    protected TabConfig[] getTabConfigs() {
        // The array index sets the tab order; these tabIds are the ones selectTab and MainReceiver
        // look up.
        TabConfig[] tabConfigs = new TabConfig[3];

        // tab 1
        TabConfig practiceTab = new TabConfig();
        practiceTab.tabId = R.id.wa_tab_practice;
        practiceTab.titleResId = R.string.wa_tab_practice;
        practiceTab.textColorResId = R.color.main_txt_color;
        practiceTab.textFocusColorResId = R.color.wa_tab_bottom_bar_tv_txt_focus_color;
        practiceTab.iconNormalResId = R.drawable.wa_tab_practice_btn_bg_normal;
        practiceTab.iconPressedResId = R.drawable.wa_tab_practice_btn_bg_press;
        practiceTab.lineColorResId = R.color.split_line_color;
        practiceTab.lineFocusColorResId = R.color.split_line_color;
        practiceTab.fragmentClass = PracticeTabFragment.class;
        tabConfigs[0] = practiceTab;

        // tab 2
        TabConfig newsTab = new TabConfig();
        newsTab.tabId = R.id.wa_tab_news;
        newsTab.titleResId = R.string.wa_tab_news;
        newsTab.textColorResId = R.color.main_txt_color;
        newsTab.textFocusColorResId = R.color.wa_tab_bottom_bar_tv_txt_focus_color;
        newsTab.iconNormalResId = R.drawable.wa_tab_news_btn_bg_normal;
        newsTab.iconPressedResId = R.drawable.wa_tab_news_btn_bg_press;
        newsTab.lineColorResId = R.color.split_line_color;
        newsTab.lineFocusColorResId = R.color.split_line_color;
        newsTab.fragmentClass = NewsListFragment.class;
        tabConfigs[1] = newsTab;

        // tab 3
        TabConfig mineTab = new TabConfig();
        mineTab.tabId = R.id.wa_tab_myself;
        mineTab.titleResId = R.string.wa_tab_mine;
        mineTab.textColorResId = R.color.main_txt_color;
        mineTab.textFocusColorResId = R.color.wa_tab_bottom_bar_tv_txt_focus_color;
        mineTab.iconNormalResId = R.drawable.wa_tab_mine_btn_bg_normal;
        mineTab.iconPressedResId = R.drawable.wa_tab_mine_btn_bg_press;
        mineTab.lineColorResId = R.color.split_line_color;
        mineTab.lineFocusColorResId = R.color.split_line_color;
        mineTab.fragmentClass = MineTabFragment.class;
        tabConfigs[2] = mineTab;

        return tabConfigs;
    }
    
    @Override
    protected void onDestroy() {
        Logger.debug(className, "MainActivity onDestroy");
        // Clears the forced-upgrade flag so handlePushIntent accepts pushes again in a later
        // MainActivity.
        TestTaskState.isForceUpgrade = false;
        VolleyManager.release();
        // After this reset, the DataManager.getInstance call in onCreate runs again for any new
        // MainActivity.
        DataManager.reset();
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores the auto-repeat events of a held Back key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            long now = System.currentTimeMillis();
            // A press more than 2000 ms after the last hint only shows the hint again and consumes
            // the event. For example, presses at 10000 and 11500 ms exit, while presses at 10000
            // and 12500 ms only show the hint again.
            if (lastBackPressTime < now - 2000) {
                lastBackPressTime = System.currentTimeMillis();
                ToastUtils.showToast("再按一次退出程序");
                return true;
            }
            // After exitApp the event still falls through to super.onKeyDown.
            exitApp();
        }

        return super.onKeyDown(keyCode, event);
    }
    
    public void exitApp() {
        finish();
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Logger.debug(className, "onRestoreInstanceState");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Logger.debug(className, "onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }
}
