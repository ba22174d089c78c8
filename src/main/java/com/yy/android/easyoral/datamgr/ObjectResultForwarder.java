/*
 * Forwards an untyped outcome to a ResultCallback with no setThrottled call; success passes the
 * entity as received, and on failure the numeric code is discarded and only the message survives.
 */
package com.yy.android.easyoral.datamgr;

import com.yy.android.easyoral.datamgr.io.ResultListener;

class ObjectResultForwarder implements ResultListener<Object> {
	final DataManager manager;
	final ResultCallback callback;
	
	ObjectResultForwarder(DataManager manager, ResultCallback callback) {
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
