/*
 * Reacts to the outcome of a login started for a BaseNetIo. On failure it tells the user why and
 * starts a fresh login; on success it resumes the io's pending request.
 */
package com.yy.android.easyoral.datamgr.io;

import android.app.Activity;

import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.login.LoginManager;
import com.yy.android.easyoral.login.LoginResultListener;

class LoginCallback implements LoginResultListener {
	final BaseNetIo io;

	LoginCallback(BaseNetIo io) {
		this.io = io;
	}

	@Override
	public void onLoginResult(Boolean success, String msg) {
		// The toast tells a logged-in user whose check failed apart from one who never logged in.
		// io.context is cast to Activity for reLogin, so it must be one here.
		if (!success) {
			if (LoginManager.getInstance().isLoggedIn())
				ToastUtils.showToast("验证失败，请重新登录");
			else
				ToastUtils.showToast("请先登录");
			LoginManager.getInstance().reLogin((Activity) io.context);
			return;
		}
		// A GET io reloads through loadChecked(false) and a POST io through refresh; any other
		// method does nothing.
		if (io.getMethod() == "GET") {
			io.loadChecked(false);
			return;
		}
		if (io.getMethod() == "POST")
			io.refresh();
	}
}
