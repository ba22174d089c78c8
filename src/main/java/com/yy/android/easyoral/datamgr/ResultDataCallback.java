/*
 * Relays an EmptyData outcome to a ResultCallback after calling setThrottled(26, false); success
 * still passes the EmptyData entity as data, and failures pass false, null and the message.
 */
package com.yy.android.easyoral.datamgr;

import com.yy.android.easyoral.datamgr.entity.EmptyData;
import com.yy.android.easyoral.datamgr.io.ResultListener;

class ResultDataCallback implements ResultListener<EmptyData> {
	final DataManager manager;
	final ResultCallback callback;
	
	ResultDataCallback(DataManager manager, ResultCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}
	
	@Override
	public void onSuccess(EmptyData entity) {
		manager.setThrottled(26, false);
		callback.onResult(true, entity, null);
	}
	
	@Override
	public void onFailure(int code, String msg) {
		manager.setThrottled(26, false);
		callback.onResult(false, null, msg);
	}
	
}
