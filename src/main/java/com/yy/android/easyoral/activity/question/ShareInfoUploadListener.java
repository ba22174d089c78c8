/*
 * Share listener that acts only when the detail screen's fromType is 1 or 3: it opens
 * ShareInfoUploadDetailActivity for the chosen share, passing the task, question detail, category
 * and fromType as extras.
 */
package com.yy.android.easyoral.activity.question;

import android.content.Intent;

import com.yy.android.easyoral.datamgr.entity.QuestionShareList;

class ShareInfoUploadListener implements ShareInfoListener {

    final QuestionDetailActivity activity;

    ShareInfoUploadListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareSelected(QuestionShareList.ShareInfo share) {
        if (activity.fromType == 1 || activity.fromType == 3) {
            Intent intent = new Intent(activity, ShareInfoUploadDetailActivity.class);
            intent.putExtra("taskItem", activity.taskItem);
            intent.putExtra("questionDetail", activity.detailInfo);
            intent.putExtra("categoryId", activity.categoryId);
            intent.putExtra("categoryName", activity.categoryName);
            intent.putExtra("shareInfo", share);
            intent.putExtra("fromType", activity.fromType);
            activity.startActivity(intent);

            // A share with status 0 also sends the upload_answer_success broadcast with the task
            // id and fromType, which UploadSuccessReceiver uses to tick the task when fromType is
            // 3.
            if (share.status == 0) {
                activity.sendBroadcast(new Intent("com.yy.android.easyoral.upload_answer_success")
                        .putExtra("taskId", activity.taskItem.id)
                        .putExtra("fromType", activity.fromType));
            }
        }
    }
}
