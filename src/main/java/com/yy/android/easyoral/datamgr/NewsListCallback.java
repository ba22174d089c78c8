/*
 * Relays a NewsListData outcome to a ResultCallback after calling setThrottled(11, false) on the
 * manager on both paths; the numeric failure code is dropped in favour of the message.
 */
package com.yy.android.easyoral.datamgr;

import com.yy.android.easyoral.datamgr.entity.NewsListData;
import com.yy.android.easyoral.datamgr.io.ResultListener;

class NewsListCallback implements ResultListener<NewsListData> {

	final DataManager manager;
	final ResultCallback callback;

	NewsListCallback(DataManager manager, ResultCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onSuccess(NewsListData entity) {

		manager.setThrottled(11, false);

		callback.onResult(true, entity, null);
	}

	@Override
	public void onFailure(int code, String msg) {

		manager.setThrottled(11, false);

		callback.onResult(false, null, msg);
	}

}
