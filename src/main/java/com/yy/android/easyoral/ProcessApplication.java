/*
 * Application entry point: it stores the app context for getAppContext, loads the TestTaskState
 * session, installs CrashHandler, gives LoginManager a context and initializes statistics.
 */
package com.yy.android.easyoral;

import android.app.Application;
import android.content.Context;

import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.login.LoginManager;
import com.yy.android.easyoral.global.TestTaskState;

public class ProcessApplication extends Application {
	
	private static Context appContext = null;
	private static int processId = -1;
	@Override
	public void onCreate() {
		// Set before super.onCreate, so getAppContext already returns it during the rest of
		// startup.
		appContext = this.getApplicationContext();
		TestTaskState.loadSession(appContext);
		
		processId = android.os.Process.myPid();
		
		super.onCreate();
		CrashHandler.getInstance().init(this.getApplicationContext());
		LoginManager.getInstance().setContext(this);
		
		// 初始化统计信息
		StatHelper.initStat(this);
	}
	
	
	public static Context getAppContext() {
		return appContext;
	}
	
}
