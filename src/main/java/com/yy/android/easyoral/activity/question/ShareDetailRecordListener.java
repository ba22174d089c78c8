/*
 * Receives recorder events for voice comments and drives the activity's record dialog and button.
 * Warning, hint and tick events update the dialog only while it exists. A timeout stops recording,
 * and a start halts list playback. A commit resets the button, then either rejects the take or
 * adds it as a comment.
 */
package com.yy.android.easyoral.activity.question;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.record.RecordCallback;
import com.yy.android.easyoral.common.logging.Logger;
import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.tools.TextFormatter;

class ShareDetailRecordListener implements RecordCallback {

    final ShareDetailActivity activity;

    ShareDetailRecordListener(ShareDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinalWarning() {
        if (activity.recordDialog != null) {
            activity.recordDialog.showWarning();
        }
    }

    @Override
    public void onNearLimit() {
        if (activity.recordDialog != null) {
            activity.recordDialog.showHint();
        }
    }

    @Override
    public void onTimeout() {
        activity.stopRecording();
    }

    @Override
    public void onTick(int length, int left) {
        if (activity.recordDialog != null) {
            // The recorded length is formatted as a duration for display, while the remaining
            // value is passed on unformatted.
            activity.recordDialog.setStatus(TextFormatter.formatDuration(length), left);
        }
    }

    @Override
    public void onRecordStop() {}

    @Override
    public void onRecordStart() {
        activity.adapter.stopPlayback();
    }

    @Override
    public void onRecordCancel() {

    }

    @Override
    public void onRecordCommit(String filepath, int seconds) {
        Logger.debug(activity.logTag, "onRecordOver filePath=" + filepath);
        activity.recordButtonLayout.setBackgroundResource(R.drawable.yyedu_rec_speakbtn);
        activity.recordLabel.setText("按住说话");
        // A null path means the recording failed; this branch and the too-short branch both reset
        // lastRecordTime to -1.
        if (filepath == null) {
            Logger.debug(activity.logTag, "onRecordOver 录音失败 filePath=" + filepath);
            activity.lastRecordTime = -1L;
            ToastUtils.showToast("录音失败，请重试");
        }
        else if (seconds < 2) {
            // Takes under 2 seconds, such as 1, are rejected; 2 seconds or more go to addComment
            // with type 1.
            StatHelper.trackEvent(activity, "事件统计", "语音点评-无效【少于2秒】");
            ToastUtils.showToast("评论时间太短了 ");
            activity.lastRecordTime = -1L;
        }
        else {
            activity.addComment(1, filepath, seconds);
        }
    }
}
