/*
 * Relays a MyInfoData outcome to a ResultCallback, first calling setThrottled(15, false) on the
 * manager on success and failure alike; failures report false with null data and the message.
 */
package com.yy.android.easyoral.datamgr;

import com.yy.android.easyoral.datamgr.entity.MyInfoData;
import com.yy.android.easyoral.datamgr.io.ResultListener;

class MyInfoCallback implements ResultListener<MyInfoData> {

	final DataManager manager;
	final ResultCallback callback;

	MyInfoCallback(DataManager manager, ResultCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onSuccess(MyInfoData entity) {

		manager.setThrottled(15, false);

		callback.onResult(true, entity, null);
	}

	@Override
	public void onFailure(int code, String msg) {

		manager.setThrottled(15, false);

		callback.onResult(false, null, msg);
	}

}
