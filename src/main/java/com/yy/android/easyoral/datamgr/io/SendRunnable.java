/*
 * Task that runs one request for a BaseNetIo on a fresh HttpRequester, passing the io's network
 * and event listeners.
 */
package com.yy.android.easyoral.datamgr.io;

import com.yy.android.easyoral.common.http.HttpRequester;

class SendRunnable implements Runnable {
    final BaseNetIo io;

    SendRunnable(BaseNetIo io) {
        this.io = io;
    }

    @Override
    public void run() {
        HttpRequester.newInstance().execute(this.io.netListener,
                this.io.eventListener);
    }
}
