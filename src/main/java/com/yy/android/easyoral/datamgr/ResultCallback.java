/*
 * Carries a request's outcome: a success flag, the result on success, and otherwise a reason.
 */
package com.yy.android.easyoral.datamgr;

public interface ResultCallback<T> {
	
	void onResult(boolean success, T result, String reason);
}
