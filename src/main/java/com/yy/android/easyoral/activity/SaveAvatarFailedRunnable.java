/*
 * Runnable for a failed local avatar save: it shows a toast saying the SD card lacks space and
 * leaves the activity unchanged.
 */
package com.yy.android.easyoral.activity;

import com.yy.android.easyoral.common.util.ToastUtils;

class SaveAvatarFailedRunnable implements Runnable {
    final MyInfoSettingActivity activity;

    SaveAvatarFailedRunnable(MyInfoSettingActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        ToastUtils.showToast("sd卡内存不足，保存头像失败");
    }
}
