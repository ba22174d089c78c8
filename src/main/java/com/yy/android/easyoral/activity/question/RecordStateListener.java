/*
 * Reacts to the recorder's lifecycle on the question detail screen. Starting a recording shows the
 * answer area, hides the share list, footer and empty view, clears needLoad and stops playback;
 * commit and cancel restore those views and set needLoad back to true. A committed recording is
 * submitted as a share only when its time is at least 10 and it has a file path; otherwise the
 * recorder is reset.
 */
package com.yy.android.easyoral.activity.question;

import android.text.TextUtils;
import android.view.View;

import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.common.logging.Logger;
import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.record.RecordCallback;

/**
 * 录制状态监听器
 *
 */
class RecordStateListener implements RecordCallback {
    final QuestionDetailActivity activity;

    RecordStateListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecordStart() {
        activity.detailView.setAnswerVisible(true);
        activity.emptyView.setVisibility(View.GONE);
        activity.footerView.setVisibility(View.GONE);
        activity.adapter.setVisible(false);
        // needLoad stays false while the share list is hidden; commit and cancel set it back to
        // true.
        activity.needLoad = false;
        activity.adapter.stopPlayback();
    }

    @Override
    public void onRecordStop() {
        // do nothing
    }

    @Override
    public void onRecordCommit(String filePath, int time) {
        activity.detailView.setAnswerVisible(false);
        activity.emptyView.setVisibility(View.VISIBLE);
        activity.adapter.setVisible(true);
        activity.needLoad = true;
        activity.footerView.setVisibility(View.VISIBLE);
        Logger.debug(activity.tag, "onCommit filepath=" + filePath + ",time=" + time);
        // The checks run in order. A time below 10, for example 7, is rejected before the path is
        // looked at; a time of 10 or more with an empty path is rejected next; only then is
        // submitShare called.
        if (time < 10) {
            StatHelper.trackEvent(activity, "事件统计", "答题录音-无效【少于10秒】");
            ToastUtils.showToast("分享时间太短了 ");
            activity.recorder.reset();
        } else if (TextUtils.isEmpty(filePath)) {
            ToastUtils.showToast("录音文件错误，请重新录制 ");
            activity.recorder.reset();
        } else {
            activity.submitShare(filePath, time);
        }
    }

    @Override
    public void onRecordCancel() {
        activity.detailView.setAnswerVisible(false);
        activity.emptyView.setVisibility(View.VISIBLE);
        activity.adapter.setVisible(true);
        activity.needLoad = true;
        activity.footerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick(int passed, int remain) {
        // do nothing

    }

    @Override
    public void onNearLimit() {
        // do nothing

    }

    @Override
    public void onFinalWarning() {
        // do nothing
    }

    @Override
    public void onTimeout() {
        // do nothing
    }

}
