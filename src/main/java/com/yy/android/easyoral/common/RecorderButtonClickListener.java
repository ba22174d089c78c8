/*
 * A single click handler serves three controls of the mp3 recorder view, chosen by view id: the
 * record button, the start time text (cancel) and the end time text (submit). The record button
 * walks a chain of checks: login first, then a name-setting screen, then stop, play or pause, or
 * start, depending on the recorder's state.
 */
package com.yy.android.easyoral.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.common.dialog.CommonAlertDialog;
import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.login.LoginManager;
import com.yy.android.easyoral.activity.MyNameSettingActivity;

class RecorderButtonClickListener implements View.OnClickListener {
    final Mp3RecorderView recorderView;

    RecorderButtonClickListener(Mp3RecorderView view) {
        this.recorderView = view;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.recordButton:
                // Login is checked before anything else, so a logged-out user never reaches the
                // recorder.
                if (!LoginManager.getInstance().isLoggedIn()) {
                    LoginManager.getInstance().startLoginActivity((Activity) recorderView.context);
                } else if (!LoginManager.getInstance().is100User(recorderView.getContext())) {
                    Intent intent = new Intent();
                    intent.setClass((Activity) recorderView.getContext(), MyNameSettingActivity.class);
                    ((Activity) recorderView.getContext()).startActivity(intent);
                } else if (recorderView.recorder.isRecording()) {
                    StatHelper.trackEvent(recorderView.context, "事件统计", "答题录音-停止");
                    recorderView.recorder.stopRecord();
                } else if (recorderView.recorder.hasRecord()) {
                    if (recorderView.seekBar.isPlaying()) {
                        StatHelper.trackEvent(recorderView.context, "事件统计", "答题录音-暂停播放");
                        recorderView.showSeekBar();
                    } else {
                        StatHelper.trackEvent(recorderView.context, "事件统计", "答题录音-播放");
                        recorderView.startPlayRecord();
                    }
                } else {
                    // autoHide stays false until RecorderReadyRunnable sets it, so starting a new
                    // recording too soon only shows a toast built from autoHideDelay seconds.
                    if (!recorderView.autoHide) {
                        ToastUtils.showToast(recorderView.autoHideDelay + "秒才能发表分享一次");
                        StatHelper.trackEvent(recorderView.context, "事件统计", "答题录音-过快【少于5秒】");
                    } else {
                        StatHelper.trackEvent(recorderView.context, "事件统计", "答题录音-开始");
                        recorderView.recorder.startRecord();
                    }
                }
                break;
            case R.id.timeStartText:
                // Cancelling discards the answer, so it first goes through a confirmation dialog
                // whose confirm button runs CancelClickListener.
                CommonAlertDialog dialog = new CommonAlertDialog(recorderView.context, R.style.MyDialogStyle,
                        null, "取消将不保存你的答题记录，确定要取消吗？", "确定", "取消");
                dialog.setConfirmListener(new CancelClickListener(this));
                dialog.show();
                break;
            case R.id.timeEndText:
                recorderView.recorder.commitRecord();
                StatHelper.trackEvent(recorderView.context, "事件统计", "答题录音-提交");
                break;

        }
    }
}
