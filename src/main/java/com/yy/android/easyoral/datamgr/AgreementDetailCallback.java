/*
 * Relays an AgreementDetailData outcome to a ResultCallback, calling setThrottled(22, false) on
 * the manager first on both success and failure.
 */
package com.yy.android.easyoral.datamgr;

import com.yy.android.easyoral.datamgr.entity.AgreementDetailData;
import com.yy.android.easyoral.datamgr.io.ResultListener;

class AgreementDetailCallback implements ResultListener<AgreementDetailData> {

	final DataManager manager;
	final ResultCallback callback;

	AgreementDetailCallback(DataManager manager, ResultCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onSuccess(AgreementDetailData entity) {

		manager.setThrottled(22, false);

		callback.onResult(true, entity, null);
	}

	@Override
	public void onFailure(int code, String msg) {

		// The numeric failure code is dropped; only the message reaches the callback, with null
		// data.
		manager.setThrottled(22, false);

		callback.onResult(false, null, msg);
	}

}
