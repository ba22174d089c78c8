/*
 * Relays an untyped outcome to a ResultCallback without calling setThrottled: true with the entity
 * on success, false with null data and the message on failure.
 */
package com.yy.android.easyoral.datamgr;

import com.yy.android.easyoral.datamgr.io.ResultListener;

class ObjectResultCallback implements ResultListener<Object> {
	
	final DataManager manager;
	final ResultCallback callback;
	
	ObjectResultCallback(DataManager manager, ResultCallback callback) {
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
