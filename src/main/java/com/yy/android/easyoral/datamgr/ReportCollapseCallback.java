/*
 * Relays a ReportCollapseResult outcome to a ResultCallback after calling setThrottled(19, false)
 * on the manager on both paths; failures report false with null data and the message, dropping the
 * code.
 */
package com.yy.android.easyoral.datamgr;

import com.yy.android.easyoral.datamgr.entity.ReportCollapseResult;
import com.yy.android.easyoral.datamgr.io.ResultListener;

class ReportCollapseCallback implements ResultListener<ReportCollapseResult> {
	final DataManager manager;
	final ResultCallback callback;

	ReportCollapseCallback(DataManager manager, ResultCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onSuccess(ReportCollapseResult entity) {
		manager.setThrottled(19, false);

		callback.onResult(true, entity, null);
	}

	@Override
	public void onFailure(int code, String msg) {

		manager.setThrottled(19, false);

		callback.onResult(false, null, msg);
	}

}
