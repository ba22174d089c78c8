/*
 * Receives the avatar upload outcome and reposts the success flag and message to the activity's UI
 * thread, where AvatarUploadResultRunnable updates the screen; the result object is ignored.
 */
package com.yy.android.easyoral.activity;

import com.yy.android.easyoral.datamgr.ResultCallback;

class AvatarUploadCallback implements ResultCallback<Object> {
    final AvatarUploadHandler handler;

    AvatarUploadCallback (AvatarUploadHandler hdl) {
        handler = hdl;
    }

    @Override
    public void onResult(boolean success, Object result, String msg) {
        handler.activity.runOnUiThread(new AvatarUploadResultRunnable(this, success, msg));
    }
}
