/*
 * Turns a selected share into a broadcast. The share is attached under the "ShareInfo" extra of
 * the question_share_upload_end action and sent from the detail activity to any registered
 * receiver.
 */
package com.yy.android.easyoral.activity.question;

import android.content.Intent;

import com.yy.android.easyoral.datamgr.entity.QuestionShareList.ShareInfo;

/**
 * 上传完毕于分享监听器
 *
 */
class ShareUploadEndListener implements ShareInfoListener {
    final QuestionDetailActivity activity;

    ShareUploadEndListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareSelected(ShareInfo shareItem) {
        Intent intent1 = new Intent("com.yy.android.easyoral.question_share_upload_end");
        intent1.putExtra("ShareInfo", shareItem);
        activity.sendBroadcast(intent1);
    }
}
