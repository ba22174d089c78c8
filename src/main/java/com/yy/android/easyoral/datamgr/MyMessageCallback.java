/*
 * Relays a MyMessageData outcome to a ResultCallback, calling setThrottled(17, false) before
 * reporting on both paths; the failure code is dropped and only the message is passed on.
 */
package com.yy.android.easyoral.datamgr;

import com.yy.android.easyoral.datamgr.entity.MyMessageData;
import com.yy.android.easyoral.datamgr.io.ResultListener;

class MyMessageCallback implements ResultListener<MyMessageData> {

	final DataManager manager;
	final ResultCallback callback;

	MyMessageCallback(DataManager manager, ResultCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onSuccess(MyMessageData entity) {

		manager.setThrottled(17, false);

		callback.onResult(true, entity, null);
	}

	@Override
	public void onFailure(int code, String msg) {

		manager.setThrottled(17, false);

		callback.onResult(false, null, msg);
	}

}
