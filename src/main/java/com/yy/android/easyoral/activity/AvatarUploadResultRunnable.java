/*
 * Shows the avatar upload outcome on the UI thread. It always closes the loading dialog first. On
 * success it toasts and broadcasts the upload-success action; on failure it toasts the server
 * message or a generic failure text.
 */
package com.yy.android.easyoral.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.yy.android.easyoral.common.util.ToastUtils;

class AvatarUploadResultRunnable implements Runnable {
    final AvatarUploadCallback callback;
    final boolean success;
    final String message;

    AvatarUploadResultRunnable(AvatarUploadCallback cb, boolean success, String msg) {
        callback = cb;
        this.success = success;
        message = msg;
    }

    @Override
    public void run() {
        callback.handler.activity.dismissLoadingDialog();
        if (success) {
            ToastUtils.showToast("上传头像成功");
            callback.handler.activity.sendBroadcast(new Intent("com.yy.android.easyoral.upload_user_avator_success"));
        } else {
            // A null or empty message falls back to the fixed failure text.
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.showToast(message);
            } else {
                ToastUtils.showToast("上传头像失败");
            }
        }
    }
}
