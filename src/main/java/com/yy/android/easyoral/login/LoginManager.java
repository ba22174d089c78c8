/*
 * Process-wide singleton that runs the login life cycle. Password and cached-credential logins go
 * through LoginRequest, and their callbacks feed back into onLoginSuccess or onLoginFailed, which
 * move the state, start or stop the push service and send broadcasts. The identity lives in one
 * LoginInfo that is loaded lazily from the "loginInfo" preferences and rewritten on success or
 * logout. setContext must be called first, since preference, service and broadcast calls all use
 * the stored context.
 */
package com.yy.android.easyoral.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.common.logging.Logger;
import com.yy.android.easyoral.global.CacheKeys;
import com.yy.android.easyoral.datamgr.DataManager;
import com.yy.android.easyoral.datamgr.entity.MyInfoData;
import com.yy.android.easyoral.pushmessage.PushService;
import com.yy.android.easyoral.tools.DeviceInfoUtils;
import com.yy.udbsdk.Base64Util;
import com.yy.udbsdk.UICalls;

public class LoginManager {
	static final String TAG = LoginManager.class.getName();
	private static LoginManager instance = null;
	public final String APP_ID = "YOUR_APP_ID";

	private LoginManager() {
		initSdk();
	}

	public static LoginManager getInstance() {
		if (instance == null) {
			instance = new LoginManager();
		}
		return instance;
	}

	private Context mContext;
	private MyInfoData myInfo;
	/**
	 * 0 means not logged in, 1 logging in, 2 logged in; it is private, so only this class changes
	 * it.
	 */
	private int loginState = 0;

	public boolean isLoggedIn() {
		return loginState == 2;
	}

	public boolean isLoggingIn() {
		return loginState == 1;
	}

	private LoginInfo loginInfo = null;
	/**
	 * Tracks only starts and stops made by this manager, so each guarded call fires at most once
	 * until the opposite call runs.
	 */
	private boolean pushServiceStarted = false;

	public void initSdk() {
		Logger.i(TAG, "initLoginSdk");
		UICalls.setAppid(APP_ID);
		UICalls.setTestMode(false);
	}

	public void setContext(Context context) {
		this.mContext = context;
	}

	public void setContext(Activity activity) {
		this.mContext = activity;
	}

	/**
	 * Does nothing, and never calls the listener, when no user id or session key is cached, for
	 * example after logout left yyUid at 0.
	 */
	public void autoLogin(Context context, LoginResultListener listener) {
		LoginInfo info = getLoginInfo();
		if (info.yyUid != 0 && info.sessionKey != null) {
			loginWithInfo(context, info, listener);
		}
	}

	public void loginWithInfo(Context context, LoginInfo info,
			LoginResultListener listener) {
		initSdk();
		// login with cached info
		if (info == null) {
			info = getLoginInfo();
		}
		// A missing user is reported through the listener without touching the login state or
		// sending a request.
		if (info.yyUid <= 0) {
			if (listener != null) {
				listener.onLoginResult(false, "no user info");
			}
			return;
		}
		// An already logged-in user stays in state 2 during a background refresh, so isLoggedIn
		// stays true until a failure resets it.
		if (!isLoggedIn()) {
			loginState = 1;
		}
		LoginRequest login = new LoginRequest(context);
		login.loginInBackground(info, new LoginBgCallback(this, listener));
	}

	public void loginWithPassword(Context context, String account,
			String password, LoginResultCallback listener) {
		// Unlike the cached path, this sets state 1 even when a user is already logged in.
		loginState = 1;
		LoginRequest login = new LoginRequest(context);
		login.login(account, password, new LoginActionCallback(this, listener));
	}

	public void startLoginActivity(Activity activity) {
		initSdk();
		Intent intent = new Intent();
		intent.setClass(activity, LoginActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * Logout runs first, so the cleared info and the logout broadcast come before the login screen
	 * opens.
	 */
	public void reLogin(Activity activity) {
		// clear cache
		logout();
		// start login activity
		startLoginActivity(activity);
	}

	private void saveLoginInfo(LoginInfo info) {
		SharedPreferences sf = mContext.getSharedPreferences("loginInfo",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sf.edit();
		// Preferences cannot hold bytes, so the key is stored as Base64 text, and a null key is
		// written as an empty string; commit writes synchronously.
		editor.putString("session_key",
				info.sessionKey != null ? Base64Util.encode(info.sessionKey)
						: "");
		editor.putString("nick", info.nick);
		editor.putString("logo", info.logo);
		editor.putString("uname", info.userName);
		editor.putLong("yyuid", info.yyUid);
		editor.putLong("udbuid", info.udbUid);
		editor.commit();
	}

	private void loadLoginInfo() {
		SharedPreferences sf = mContext.getSharedPreferences("loginInfo",
				Context.MODE_PRIVATE);
		if (loginInfo == null) {
			loginInfo = new LoginInfo();
		}
		loginInfo.yyUid = sf.getLong("yyuid", 0);
		loginInfo.udbUid = sf.getLong("udbuid", 0);
		loginInfo.nick = sf.getString("nick", "");
		loginInfo.logo = sf.getString("logo", "");
		loginInfo.userName = sf.getString("uname", "");
		String key = sf.getString("session_key", "");
		loginInfo.sessionKey = Base64Util.decode(key);
	}

	private void setLoginFromBundle(Bundle bundle) {
		// Builds a fresh object, so a logo set earlier is dropped and nick starts as the user
		// name: uname "abc" with yyuid 42 is saved as nick "abc", an empty logo and yyuid 42.
		loginInfo = new LoginInfo();
		loginInfo.userName = bundle.getString("uname");
		loginInfo.yyUid = bundle.getLong("yyuid");
		loginInfo.udbUid = bundle.getLong("udbuid");
		loginInfo.sessionKey = bundle.getByteArray("session_key");
		loginInfo.nick = loginInfo.userName;// default nick
		saveLoginInfo(loginInfo);
		Logger.i(TAG, "SetLogin bundle=" + bundle + "\n uname="
				+ loginInfo.userName + ";yyuid=" + loginInfo.yyUid
				+ ";udbuid=" + loginInfo.udbUid + ";session_key="
				+ loginInfo.sessionKey);
	}

	private void startPushService() {
		if (!pushServiceStarted) {
			Intent intent = new Intent(mContext, PushService.class);
			mContext.startService(intent);
			pushServiceStarted = true;
		}
	}

	private void stopPushService() {
		if (pushServiceStarted) {
			mContext.stopService(new Intent(mContext, PushService.class));
			pushServiceStarted = false;
		}
	}

	public void onLoginSuccess(Bundle bundle, boolean autoLogin) {
		if (DeviceInfoUtils.isPushEnabled(mContext)) {
			startPushService();
		}
		if (!autoLogin) {
			StatHelper.trackEvent(mContext, "事件统计1", "登录【成功】");
		}
		// A null bundle leaves the state and the stored info unchanged and sends no broadcast,
		// though the push service may already have been started above.
		if (bundle == null)
			return;
		loginState = 2;
		setLoginFromBundle(bundle);
		Intent intent = new Intent("com.yy.android.easyoral.login_success");
		mContext.sendBroadcast(intent);
	}

	public void onLoginFailed(boolean autoLogin) {
		stopPushService();
		if (!autoLogin) {
			StatHelper.trackEvent(mContext, "事件统计1", "登录【失败】");
		}
		loginState = 0;
		mContext.sendBroadcast(new Intent("com.yy.android.easyoral.login_failed"));
	}

	public void logout() {
		stopPushService();
		loginState = 0;
		clearLoginInfo();
		StatHelper.trackEvent(mContext, "事件统计1", "退出登录次数");
		Intent intent = new Intent("com.yy.android.easyoral.logout");
		mContext.sendBroadcast(intent);
	}

	private void clearLoginInfo() {
		// A blank LoginInfo has yyUid 0, so saving it makes later autoLogin calls do nothing.
		loginInfo = new LoginInfo();
		saveLoginInfo(loginInfo);
	}

	/**
	 * Loads from preferences only on the first call; later calls return the same object, which
	 * other methods replace or change in place.
	 */
	public LoginInfo getLoginInfo() {
		if (loginInfo != null)
			return loginInfo;
		loadLoginInfo();
		return loginInfo;
	}

	/**
	 * Only non-empty values overwrite, and the change is made in memory only, not written to
	 * preferences here.
	 */
	public LoginInfo updateUserInfo(String nick, String logo) {
		getLoginInfo();
		if (logo != null && !logo.equals("")) {
			loginInfo.logo = logo;
		}
		if (nick != null && !nick.equals("")) {
			loginInfo.nick = nick;
		}
		return loginInfo;
	}

	/**
	 * Maps error codes -13 to -2 to user messages; any other code, such as -1 or 0, gets the
	 * generic text with the number appended, so 5 ends in " : 5".
	 */
	public static String getErrorMessage(int code) {
		String errMsg;
		switch (code) {
		case -13:
			errMsg = "您尚未登录";
			break;
		case -12:
			errMsg = "获取票据失败";
			break;
		case -11:
			errMsg = "登录超时！";
			break;
		case -10:
			errMsg = "服务器拒绝该帐号登录！";
			break;
		case -9:
			errMsg = "密码有误，请重新输入";
			break;
		case -8:
			errMsg = "帐号不存在，请重新输入";
			break;
		case -7:
			errMsg = "更改密码失败，新旧密码不能一样";
			break;
		case -6:
			errMsg = "验证码校验失败！";
			break;
		case -5:
			errMsg = "未知错误，请正确填写验证信息";
			break;
		case -4:
			errMsg = "该手机号已注册，请直接登录";
			break;
		case -3:
			errMsg = "R_ERR_ARGS";
			break;
		case -2:
			errMsg = "连接服务器失败！";
			break;
		default:
			errMsg = "未知错误 : " + code;
		}
		return errMsg;
	}

	public void saveMyInfo(MyInfoData myInfo) {
		// Entries with a uid of zero or below are ignored entirely, even in memory.
		if (myInfo == null || myInfo.uid <= 0)
			return;
		this.myInfo = myInfo;
		// Persists only when a user is logged in.
		if (LoginManager.getInstance().getLoginInfo().yyUid != 0) {
			// Stores the logged-in yyUid next to the profile; messageCount and exerciseCount go
			// under the keys msgNum and shareNum.
			SharedPreferences userInfo = mContext.getSharedPreferences(
					CacheKeys.getGlobalCacheKey(), Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = userInfo.edit();
			editor.putLong("yyuid", LoginManager.getInstance().getLoginInfo().yyUid);
			editor.putInt("uid", myInfo.uid);
			editor.putInt("msgNum", myInfo.messageCount);
			editor.putInt("shareNum", myInfo.exerciseCount);
			editor.putString("avatar", myInfo.avatar);
			editor.putString("nickname", myInfo.nickname);
			editor.commit();
		}
	}

	/**
	 * The flag is kept per user, keyed by the yyUid as text, so yyUid 42 is stored under "42".
	 */
	public boolean is100User(Context context) {
		SharedPreferences sf = context.getSharedPreferences("is100User", Context.MODE_PRIVATE);
		return sf.getBoolean(""+getLoginInfo().yyUid, false);
	}
	
	public void set100User(Context context) {
		SharedPreferences sf = context.getSharedPreferences("is100User", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sf.edit();
		editor.putBoolean(""+getLoginInfo().yyUid, true);
		editor.commit();
		Intent intent = new Intent("com.yy.android.easyoral.set_100_user");
		context.sendBroadcast(intent);
	}

	/**
	 * Returns true and calls the listener at once when the flag is already stored. Otherwise it
	 * returns false, and the answer arrives later through Check100Callback, which stores the flag
	 * on success so later checks stay local.
	 */
	public boolean check100User(Activity activity, Check100Listener listener) {
		if(LoginManager.getInstance().is100User(activity)){
			if (listener != null) {
				listener.onCheckResult(true);
			}
			return true;
		}
		DataManager.getInstance().checkUser100(activity, new Check100Callback(this, listener, activity));
		return false;
	}
}
