/*
 * Relays a list of Scene to a ResultCallback after calling setThrottled(30, false) on both paths;
 * TestTaskDataCallback passes the same 30, so both classes act on one shared throttle number.
 */
package com.yy.android.easyoral.datamgr;

import com.yy.android.easyoral.datamgr.entity.Scene;
import com.yy.android.easyoral.datamgr.io.ResultListener;

import java.util.ArrayList;

class SceneListCallback implements ResultListener<ArrayList<Scene>> {

	final DataManager manager;
	final ResultCallback callback;

	SceneListCallback(DataManager manager, ResultCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onSuccess(ArrayList<Scene> entity) {

		manager.setThrottled(30, false);

		callback.onResult(true, entity, null);
	}

	@Override
	public void onFailure(int code, String msg) {

		manager.setThrottled(30, false);

		callback.onResult(false, null, msg);
	}

}
