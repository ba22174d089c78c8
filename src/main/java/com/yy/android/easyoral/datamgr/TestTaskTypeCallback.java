/*
 * Relays a TestTaskData outcome to a ResultCallback after calling setThrottled(1, false) on both
 * paths; failures give false, null data and the message, and the numeric code is not forwarded.
 */
package com.yy.android.easyoral.datamgr;

import com.yy.android.easyoral.datamgr.entity.TestTaskData;
import com.yy.android.easyoral.datamgr.io.ResultListener;

class TestTaskTypeCallback implements ResultListener<TestTaskData> {

	final DataManager manager;
	final ResultCallback callback;

	TestTaskTypeCallback(DataManager manager, ResultCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onSuccess(TestTaskData entity) {

		manager.setThrottled(1, false);

		callback.onResult(true, entity, null);
	}

	@Override
	public void onFailure(int code, String msg) {

		manager.setThrottled(1, false);

		callback.onResult(false, null, msg);
	}

}
