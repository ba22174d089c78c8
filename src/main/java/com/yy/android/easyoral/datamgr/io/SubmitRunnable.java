/*
 * Like SendRunnable, this runs a BaseNetIo's request on a fresh HttpRequester, but it allows two
 * retries when the io reports caching enabled.
 */
package com.yy.android.easyoral.datamgr.io;

import com.yy.android.easyoral.common.http.HttpRequester;

class SubmitRunnable implements Runnable {
	final BaseNetIo io;

	SubmitRunnable(BaseNetIo io) {
		this.io = io;
	}

	@Override
	public void run() {
		HttpRequester requester = HttpRequester.newInstance();
		if (this.io.isCacheEnabled())
			requester.setMaxRetries(2);
		requester.execute(this.io.netListener,
				this.io.eventListener);
	}
}
