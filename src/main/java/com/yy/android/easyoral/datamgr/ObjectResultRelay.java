/*
 * Does the same forwarding as ObjectResultCallback: success gives true and the entity, failure
 * gives false, null and the message, and no setThrottled call is made.
 */
package com.yy.android.easyoral.datamgr;

import com.yy.android.easyoral.datamgr.io.ResultListener;

class ObjectResultRelay implements ResultListener<Object> {

	final DataManager manager;
	final ResultCallback callback;

	ObjectResultRelay(DataManager manager, ResultCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object entity) {
		callback.onResult(true, entity, null);
	}

	@Override
	public void onFailure(int code, String msg) {
		callback.onResult(false, null, msg);
	}

}
