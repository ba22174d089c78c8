package com.yy.android.easyoral.datamgr.io;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONObject;

/**
 * Runs on the main looper (an io may be made on a thread without one, such as a crashing thread)
 * and hands network results to the owning io object there.
 * What 1 carries is a parsed JSONObject; what 2 carries is a boxed Integer error code.
 */
class ResponseHandler extends Handler {
    final BaseNetIo io;

    ResponseHandler(BaseNetIo io) {
        super(Looper.getMainLooper());
        this.io = io;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                io.handleResponse((JSONObject) msg.obj);
                return;
            case 2:
                // The error message is always empty here; only the code travels through the
                // message.
                io.onError(((Integer) msg.obj).intValue(), "");
                return;
            default:
                return;
        }
    }
}
