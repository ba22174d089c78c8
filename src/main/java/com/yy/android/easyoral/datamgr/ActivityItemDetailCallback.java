/*
 * Relays an ActivityItemDetailData request outcome from a ResultListener to a ResultCallback,
 * first calling setThrottled(14, false) on the shared manager on either path.
 */
package com.yy.android.easyoral.datamgr;

import com.yy.android.easyoral.datamgr.entity.ActivityItemDetailData;
import com.yy.android.easyoral.datamgr.io.ResultListener;

class ActivityItemDetailCallback implements ResultListener<ActivityItemDetailData> {

	final DataManager manager;
	final ResultCallback callback;

	ActivityItemDetailCallback(DataManager manager, ResultCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onSuccess(ActivityItemDetailData entity) {

		// Done before onResult so the throttle is cleared even if the callback throws.
		manager.setThrottled(14, false);

		callback.onResult(true, entity, null);
	}

	@Override
	public void onFailure(int code, String msg) {

		manager.setThrottled(14, false);

		callback.onResult(false, null, msg);
	}
}
