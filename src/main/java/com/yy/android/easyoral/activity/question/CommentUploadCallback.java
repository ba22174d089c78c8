/*
 * Handles the server result of a comment upload on ShareDetailActivity; if the activity is already
 * destroyed, the result is only logged. On success the local ShareInfo takes the server's id,
 * content and audio URL and gets status 0. The comment total grows, the count label and list
 * refresh, a toast shows, a success broadcast goes out and an event is logged according to the
 * entry's type. On failure lastRecordTime resets to -1, the entry gets status 2 and the list
 * refreshes.
 */
package com.yy.android.easyoral.activity.question;

import android.content.Intent;
import android.text.Html;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.common.logging.Logger;
import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.datamgr.ResultCallback;
import com.yy.android.easyoral.datamgr.entity.QuestionShareList;
import com.yy.android.easyoral.analytics.StatHelper;

class CommentUploadCallback implements ResultCallback<QuestionShareList.ShareInfo> {
    final ShareDetailActivity activity;
    final QuestionShareList.ShareInfo shareInfo;

    CommentUploadCallback(ShareDetailActivity activity, QuestionShareList.ShareInfo shareInfo) {
        this.activity = activity;
        this.shareInfo = shareInfo;
    }

    @Override
    public void onResult(boolean result, QuestionShareList.ShareInfo data, String errorHint) {
        if (activity.destroyed) {
            Logger.info(activity.logTag, "Activity is destroy");
        } else if (result && data != null) {
            shareInfo.id = data.id;
            shareInfo.content = data.content;
            shareInfo.audioUrl = data.audioUrl;
            shareInfo.status = 0;
            // The total is raised locally, not reloaded; the label caps it, so 1000 shows as 999+
            // while 42 shows as 42.
            activity.shareList.totalCount++;
            activity.commentCountView.setText(Html.fromHtml(activity.getString(R.string.junior_partner_comment_count,
                    activity.shareList.totalCount > 999 ? "999+" : String.valueOf(activity.shareList.totalCount))));
            activity.adapter.notifyDataSetChanged();
            ToastUtils.showToast("\u8bc4\u8bba\u6210\u529f");
            activity.sendBroadcast(new Intent("com.yy.android.easyoral.question_share_comment_upload_success"));
            // Type 1 logs one event label, and every other type logs the other.
            if (shareInfo.type == 1) {
                StatHelper.trackEvent(activity.context, "\u4e8b\u4ef6\u7edf\u8ba1",
                        "\u8bed\u97f3\u70b9\u8bc4-\u6210\u529f");
            } else {
                StatHelper.trackEvent(activity.context, "\u4e8b\u4ef6\u7edf\u8ba1",
                        "\u6587\u5b57\u70b9\u8bc4-\u6210\u529f");
            }
        } else {
            activity.lastRecordTime = -1L;
            shareInfo.status = 2;
            activity.adapter.notifyDataSetChanged();
        }
    }
}
