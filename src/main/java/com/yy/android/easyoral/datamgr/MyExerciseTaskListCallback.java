/*
 * Relays a MyExerciseTaskList outcome to a ResultCallback after calling setThrottled(23, false) on
 * the manager; the reset comes first on both paths so it still happens if onResult throws.
 */
package com.yy.android.easyoral.datamgr;

import com.yy.android.easyoral.datamgr.entity.MyExerciseTaskList;
import com.yy.android.easyoral.datamgr.io.ResultListener;

class MyExerciseTaskListCallback implements ResultListener<MyExerciseTaskList> {
	final DataManager manager;
	final ResultCallback callback;

	MyExerciseTaskListCallback(DataManager manager, ResultCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onSuccess(MyExerciseTaskList entity) {

		manager.setThrottled(23, false);
		callback.onResult(true, entity, null);
	}

	@Override
	public void onFailure(int code, String msg) {
		manager.setThrottled(23, false);

		callback.onResult(false, null, msg);
	}

}
