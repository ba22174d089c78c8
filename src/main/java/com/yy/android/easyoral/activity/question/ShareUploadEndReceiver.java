/*
 * Receiver for the share-upload-end broadcast on ShareInfoUploadDetailActivity. It dismisses the
 * loading dialog, replaces the activity's shareInfo with the one in the ShareInfo extra and
 * redraws the result view.
 */
package com.yy.android.easyoral.activity.question;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yy.android.easyoral.datamgr.entity.QuestionShareList;

class ShareUploadEndReceiver extends BroadcastReceiver {
    final ShareInfoUploadDetailActivity activity;

    ShareUploadEndReceiver(ShareInfoUploadDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.yy.android.easyoral.question_share_upload_end")) {
            activity.dismissLoadingDialog();
            // The extra key is ShareInfo, the same key UploadDetailClickListener uses for its
            // retry broadcast.
            activity.shareInfo = (QuestionShareList.ShareInfo) intent.getSerializableExtra("ShareInfo");
            activity.updateResultView();
        }
    }
}
