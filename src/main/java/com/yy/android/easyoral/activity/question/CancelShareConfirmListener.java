/*
 * Confirm handler for the cancel dialog built by UploadDetailClickListener. It logs an analytics
 * event, then broadcasts a share-cancel intent carrying the activity's current shareInfo, and
 * finally finishes the upload-detail activity.
 */
package com.yy.android.easyoral.activity.question;

import android.content.Intent;
import android.view.View;

import com.yy.android.easyoral.analytics.StatHelper;

class CancelShareConfirmListener implements View.OnClickListener {
    /**
     * Held only to reach its activity field.
     */
    final UploadDetailClickListener clickListener;

    CancelShareConfirmListener(UploadDetailClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View view) {
        StatHelper.trackEvent(clickListener.activity, "\u4e8b\u4ef6\u7edf\u8ba1",
                "\u7528\u6237\u7b54\u9898\u4e0a\u4f20\u5931\u8d25-\u53d6\u6d88");
        clickListener.activity.sendBroadcast(new Intent("com.yy.android.easyoral.question_share_cancel")
                .putExtra("shareInfo", clickListener.activity.shareInfo));
        clickListener.activity.finish();
    }
}
