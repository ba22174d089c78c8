/*
 * Handler that reaches MineTabFragment only through a weak reference, so queued messages do not
 * keep the fragment alive. Any message is ignored once the fragment has been collected or reports
 * that it is not ready.
 */
package com.yy.android.easyoral;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class MineHandler extends Handler {
    private final WeakReference<MineTabFragment> fragmentRef;

    public MineHandler(MineTabFragment fragment) {
        this.fragmentRef = new WeakReference<MineTabFragment>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        MineTabFragment fragment = fragmentRef.get();
        if (fragment == null || !fragment.isReady()) {
            return;
        }
        switch (msg.what) {

        }
    }
}
