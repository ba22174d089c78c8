/*
 * Forwards messages 1 and 2 from a ResizeLayout to its CountListener as the state code; other
 * message codes and a missing listener are ignored.
 */
package com.yy.android.easyoral.common;

import android.os.Handler;
import android.os.Message;

class ResizeHandler extends Handler {
    final ResizeLayout layout;

    ResizeHandler(ResizeLayout resizeLayout) {
        layout = resizeLayout;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1:
            case 2:
                if (layout.listener != null) {
                    layout.listener.onCountChanged(msg.what);
                }
                break;

        }
    }
}
