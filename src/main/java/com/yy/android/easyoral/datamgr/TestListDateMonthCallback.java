/*
 * Relays a TestListDateMonthData outcome to a ResultCallback, calling setThrottled(3, false) on
 * the manager before onResult on both paths so the reset happens even if onResult throws.
 */
package com.yy.android.easyoral.datamgr;

import com.yy.android.easyoral.datamgr.entity.TestListDateMonthData;
import com.yy.android.easyoral.datamgr.io.ResultListener;

class TestListDateMonthCallback implements ResultListener<TestListDateMonthData> {

	final DataManager manager;
	final ResultCallback callback;

	TestListDateMonthCallback(DataManager manager, ResultCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onSuccess(TestListDateMonthData entity) {
		manager.setThrottled(3, false);
		callback.onResult(true, entity, null);
	}

	@Override
	public void onFailure(int code, String msg) {
		manager.setThrottled(3, false);
		callback.onResult(false, null, msg);
	}

}
