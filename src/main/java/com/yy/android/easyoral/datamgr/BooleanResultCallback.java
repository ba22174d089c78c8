/*
 * Relays a Boolean outcome to a ResultCallback without calling setThrottled: success reports true
 * with the Boolean as data, failure reports false, null and the message.
 */
package com.yy.android.easyoral.datamgr;

import com.yy.android.easyoral.datamgr.io.ResultListener;

class BooleanResultCallback implements ResultListener<Boolean> {
	final DataManager manager;
	final ResultCallback callback;
	
	BooleanResultCallback(DataManager manager, ResultCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}
	
	@Override
	public void onSuccess(Boolean entity) {
		callback.onResult(true, entity, null);
	}
	
	@Override
	public void onFailure(int code, String msg) {
		callback.onResult(false, null, msg);
	}

}
