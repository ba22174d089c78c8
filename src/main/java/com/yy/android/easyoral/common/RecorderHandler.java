/*
 * Handler for the mp3 recorder view whose handleMessage ignores every message, because its switch
 * has only a default branch.
 */
package com.yy.android.easyoral.common;

import android.os.Handler;
import android.os.Message;

class RecorderHandler extends Handler {
    final Mp3RecorderView recorderView;

    RecorderHandler(Mp3RecorderView view) {
        this.recorderView = view;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            default:
                return;
        }
    }
}
