/*
 * Relays a MyExerciseListData outcome to a ResultCallback, calling setThrottled(16, false) on the
 * manager before reporting on both paths, so the reset happens whether the request succeeded or
 * failed.
 */
package com.yy.android.easyoral.datamgr;

import com.yy.android.easyoral.datamgr.entity.MyExerciseListData;
import com.yy.android.easyoral.datamgr.io.ResultListener;

class MyExerciseListCallback implements ResultListener<MyExerciseListData> {

	final DataManager manager;
	final ResultCallback callback;

	MyExerciseListCallback(DataManager manager, ResultCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onSuccess(MyExerciseListData entity) {

		manager.setThrottled(16, false);

		callback.onResult(true, entity, null);
	}

	@Override
	public void onFailure(int code, String msg) {

		manager.setThrottled(16, false);

		callback.onResult(false, null, msg);
	}

}
