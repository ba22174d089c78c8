/*
 * Handles the retry and cancel actions on a share whose upload failed. Retry records an event and
 * calls updateShareState for that position with false. Cancel records an event, deletes the
 * recorder's file, removes the share at that position and redraws the list.
 */
package com.yy.android.easyoral.activity.question;

import com.yy.android.easyoral.a.questionshare.ItemActionCallback;
import com.yy.android.easyoral.analytics.StatHelper;

/**
 * 上传失败监听器
 *
 */
class UploadFailureListener implements ItemActionCallback {
    final QuestionDetailActivity activity;

    UploadFailureListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemMore(int position) {
        StatHelper.trackEvent(activity, "事件统计", "用户答题上传失败-重试");
        activity.updateShareState(position, false);
    }

    @Override
    public void onItemDelete(int position) {
        StatHelper.trackEvent(activity, "事件统计", "用户答题上传失败-取消");
        activity.recorder.getRecorder().deleteRecordFile();
        activity.shareList.shares.remove(position);
        activity.adapter.notifyDataSetChanged();
    }
}
