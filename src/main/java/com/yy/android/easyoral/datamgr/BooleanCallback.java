/*
 * Forwards a Boolean request outcome, calling setThrottled(21, false) on the manager first; unlike
 * BooleanResultCallback, success reports the returned flag rather than true, with null data.
 */
package com.yy.android.easyoral.datamgr;

import com.yy.android.easyoral.datamgr.io.ResultListener;

class BooleanCallback implements ResultListener<Boolean> {

	final DataManager manager;
	final ResultCallback callback;

	BooleanCallback(DataManager manager, ResultCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Boolean entity) {
		manager.setThrottled(21, false);

		// the returned flag itself is reported as the outcome
		callback.onResult(entity, null, null);
	}

	@Override
	public void onFailure(int code, String msg) {

		manager.setThrottled(21, false);

		callback.onResult(false, null, msg);
	}

}
