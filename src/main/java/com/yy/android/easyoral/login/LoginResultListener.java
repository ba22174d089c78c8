/*
 * Gets a login's success flag and info text, without the user bundle.
 */
package com.yy.android.easyoral.login;

public interface LoginResultListener {
	void onLoginResult(Boolean result, String info);
}
