/*
 * Handles the result of uploading the user's own share on QuestionDetailActivity. The loading
 * dialog is dismissed first, even if the activity is destroyed. On success the local ShareInfo
 * takes the server's non-empty content and audio URL plus its id, createTime and rank. The share
 * total grows, the count text is chosen by fromType, the status becomes 0, maxCount may drop and a
 * toast shows. On failure the status becomes 2. If the activity is not destroyed, the listener,
 * when set, receives the entry either way.
 */
package com.yy.android.easyoral.activity.question;

import android.text.Html;
import android.text.TextUtils;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.common.logging.Logger;
import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.datamgr.ResultCallback;
import com.yy.android.easyoral.datamgr.entity.QuestionShareList;

class ShareUploadCallback implements ResultCallback<QuestionShareList.ShareInfo> {
    final QuestionDetailActivity activity;
    final QuestionShareList.ShareInfo shareInfo;
    final ShareInfoListener listener;

    ShareUploadCallback(QuestionDetailActivity activity, QuestionShareList.ShareInfo shareInfo, ShareInfoListener listener) {
        this.activity = activity;
        this.shareInfo = shareInfo;
        this.listener = listener;
    }

    @Override
    public void onResult(boolean result, QuestionShareList.ShareInfo data, String errorHint) {
        activity.dismissLoadingDialog();
        if (activity.destroyed) {
            Logger.info(activity.tag, "Activity is destroy");
        } else {
            if (result && data != null) {
                // Empty server fields keep the local values, so a reply without audio does not
                // clear the local audio URL.
                if (!TextUtils.isEmpty(data.content)) {
                    shareInfo.content = data.content;
                }
                if (!TextUtils.isEmpty(data.audioUrl)) {
                    shareInfo.audioUrl = data.audioUrl;
                }
                shareInfo.id = data.id;
                shareInfo.createTime = data.createTime;
                shareInfo.rank = data.rank;
                activity.shareList.totalCount++;
                // fromType 4 uses the my_answer_count string and every other value the
                // junior_partner_answer_count string; both show totals above 999 as 999+.
                if (activity.fromType == 4) {
                    activity.emptyView.setText(Html.fromHtml(activity.getString(R.string.my_answer_count,
                            activity.shareList.totalCount > 999 ? "999+" : String.valueOf(activity.shareList.totalCount))));
                } else {
                    activity.emptyView.setText(Html.fromHtml(activity.getString(R.string.junior_partner_answer_count,
                            activity.shareList.totalCount > 999 ? "999+" : String.valueOf(activity.shareList.totalCount))));
                }
                shareInfo.status = 0;
                activity.adapter.notifyDataSetChanged();
                // maxCount keeps the smallest id seen, e.g. 120 with a new id 95 becomes 95.
                if (activity.maxCount > data.id) {
                    activity.maxCount = data.id;
                }
                ToastUtils.showToast("\u5206\u4eab\u6210\u529f");
            } else {
                shareInfo.status = 2;
                activity.adapter.notifyDataSetChanged();
            }
            // Called on success and on failure alike, with the updated local entry.
            if (listener != null) {
                listener.onShareSelected(shareInfo);
            }
        }
    }
}
