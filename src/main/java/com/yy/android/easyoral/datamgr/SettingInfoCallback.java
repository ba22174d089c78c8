/*
 * Relays a SettingInfoData outcome straight to a ResultCallback with no setThrottled call: success
 * gives true and the data, failure gives false, null data and the message without the code.
 */
package com.yy.android.easyoral.datamgr;

import com.yy.android.easyoral.datamgr.entity.SettingInfoData;
import com.yy.android.easyoral.datamgr.io.ResultListener;

class SettingInfoCallback implements ResultListener<SettingInfoData> {

	final DataManager manager;
	final ResultCallback callback;

	SettingInfoCallback(DataManager manager, ResultCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onSuccess(SettingInfoData entity) {
		callback.onResult(true, entity, null);
	}

	@Override
	public void onFailure(int code, String msg) {
		callback.onResult(false, null, msg);
	}

}
