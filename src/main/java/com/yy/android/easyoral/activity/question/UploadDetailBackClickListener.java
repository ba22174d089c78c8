/*
 * Back handler of the upload-detail screen. It finishes the activity, then logs one of two
 * analytics events, chosen by whether shareInfo.status is 2.
 */
package com.yy.android.easyoral.activity.question;

import android.view.View;

import com.yy.android.easyoral.analytics.StatHelper;

class UploadDetailBackClickListener implements View.OnClickListener {
    final ShareInfoUploadDetailActivity activity;

    UploadDetailBackClickListener(ShareInfoUploadDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        // Reading shareInfo after finish works, since finish only schedules the activity to close.
        if (activity.shareInfo.status == 2) {
            StatHelper.trackEvent(activity, "\u4e8b\u4ef6\u7edf\u8ba1",
                    "\u7528\u6237\u7b54\u9898\u4e0a\u4f20\u5931\u8d25-\u8fd4\u56de");
        } else {
            StatHelper.trackEvent(activity, "\u4e8b\u4ef6\u7edf\u8ba1",
                    "\u7528\u6237\u7b54\u9898\u4e0a\u4f20\u6210\u529f-\u8fd4\u56de");
        }
    }
}
