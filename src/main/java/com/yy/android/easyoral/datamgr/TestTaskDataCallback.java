/*
 * Relays a TestTaskData outcome to a ResultCallback after calling setThrottled(30, false), the
 * same number SceneListCallback uses; TestTaskTypeCallback handles the same data type but passes
 * 1.
 */
package com.yy.android.easyoral.datamgr;

import com.yy.android.easyoral.datamgr.entity.TestTaskData;
import com.yy.android.easyoral.datamgr.io.ResultListener;

class TestTaskDataCallback implements ResultListener<TestTaskData>{

	final DataManager manager;
	final ResultCallback callback;
	
	TestTaskDataCallback(DataManager manager, ResultCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}
	
	@Override
	public void onSuccess(TestTaskData entity) {
		manager.setThrottled(30, false);
		callback.onResult(true, entity, null);
	}
	
	@Override
	public void onFailure(int code, String msg) {
		manager.setThrottled(30, false);
		callback.onResult(false, null, msg);
	}

}
