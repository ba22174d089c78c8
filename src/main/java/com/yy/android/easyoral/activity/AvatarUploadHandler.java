/*
 * Runs the avatar upload on whatever Looper it is built with. Message 1 writes the activity's
 * current avatar bitmap as a PNG to the shared avatar path and registers the avatar directory with
 * CacheWriter. It then asks DataManager to upload that same file, and AvatarUploadCallback reports
 * the outcome back to the UI thread.
 */
package com.yy.android.easyoral.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yy.android.easyoral.common.imageutil.BitmapFiles;
import com.yy.android.easyoral.common.config.AppPaths;
import com.yy.android.easyoral.datamgr.DataManager;
import com.yy.android.easyoral.tools.file.CacheWriter;

class AvatarUploadHandler extends Handler {
    final MyInfoSettingActivity activity;

    public AvatarUploadHandler(MyInfoSettingActivity act, Looper looper) {
        super(looper);
        activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // No bitmap chosen yet means there is nothing to save or upload, so the message is
                // dropped.
                if (null == activity.avatarBitmap) {
                    break;
                }
                // 首先应该将图片保存到本地
                BitmapFiles.saveBitmap(activity.avatarBitmap,
                        AppPaths.avatarPath,
                        Bitmap.CompressFormat.PNG);
                CacheWriter.register(AppPaths.avatarDir);
                DataManager.getInstance().sendUserAvatar(activity, AppPaths.avatarPath,
                        new AvatarUploadCallback(this));
                break;
        }
    }
}
