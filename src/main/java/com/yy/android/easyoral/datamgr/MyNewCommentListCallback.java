/*
 * Relays a list of MyNewCommentInfo to a ResultCallback, calling setThrottled(25, false) first on
 * both paths; the list is passed on as received, and failures give false, null data and the
 * message.
 */
package com.yy.android.easyoral.datamgr;

import com.yy.android.easyoral.datamgr.entity.MyNewCommentInfo;
import com.yy.android.easyoral.datamgr.io.ResultListener;

import java.util.ArrayList;

class MyNewCommentListCallback implements ResultListener<ArrayList<MyNewCommentInfo>> {

	final DataManager manager;
	final ResultCallback callback;

	MyNewCommentListCallback(DataManager manager, ResultCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onSuccess(ArrayList<MyNewCommentInfo> entity) {

		manager.setThrottled(25, false);

		callback.onResult(true, entity, null);
	}

	@Override
	public void onFailure(int code, String msg) {

		manager.setThrottled(25, false);

		callback.onResult(false, null, msg);
	}

}
