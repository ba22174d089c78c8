/*
 * Relays a QuestionShareList outcome to a ResultCallback, calling setThrottled(9, false) on the
 * manager first on both success and failure, so the reset precedes anything the callback does.
 */
package com.yy.android.easyoral.datamgr;

import com.yy.android.easyoral.datamgr.entity.QuestionShareList;
import com.yy.android.easyoral.datamgr.io.ResultListener;

class QuestionShareListCallback implements ResultListener<QuestionShareList> {

	final DataManager manager;
	final ResultCallback callback;

	QuestionShareListCallback(DataManager manager, ResultCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onSuccess(QuestionShareList entity) {

		manager.setThrottled(9, false);

		callback.onResult(true, entity, null);
	}

	@Override
	public void onFailure(int code, String msg) {

		manager.setThrottled(9, false);

		callback.onResult(false, null, msg);
	}

}
