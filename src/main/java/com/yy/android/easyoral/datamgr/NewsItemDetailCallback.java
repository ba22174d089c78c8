/*
 * Relays a NewsItemDetailData outcome to a ResultCallback, calling setThrottled(12, false) on the
 * manager before onResult on both paths, so the reset still happens if onResult throws.
 */
package com.yy.android.easyoral.datamgr;

import com.yy.android.easyoral.datamgr.entity.NewsItemDetailData;
import com.yy.android.easyoral.datamgr.io.ResultListener;

class NewsItemDetailCallback implements ResultListener<NewsItemDetailData> {

	final DataManager manager;
	final ResultCallback callback;

	NewsItemDetailCallback(DataManager manager, ResultCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onSuccess(NewsItemDetailData entity) {

		manager.setThrottled(12, false);

		callback.onResult(true, entity, null);
	}

	@Override
	public void onFailure(int code, String msg) {

		manager.setThrottled(12, false);

		callback.onResult(false, null, msg);
	}

}
