/*
 * Gets told whether the current user holds the 100-user flag.
 */
package com.yy.android.easyoral.login;

public interface Check100Listener {
	void onCheckResult(boolean set);
}
