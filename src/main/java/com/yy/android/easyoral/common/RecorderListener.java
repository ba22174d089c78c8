/*
 * Bridges recorder events to Mp3RecorderView. Each callback first updates the view's own widgets
 * (recording, idle or playing UI, volume icon, time label, playback bar), then forwards the same
 * event to recordStateListener if one is set. A stop loads the recorded file into the seek bar for
 * review, while cancel and commit clear it with setRecordFile(null).
 */
package com.yy.android.easyoral.common;

import com.yy.android.easyoral.record.RecordCallback;

/**
 * 录音机回调：切换录音视图的界面，再转给外部设置的 recordStateListener
 */
class RecorderListener implements RecordCallback {
    final Mp3RecorderView recorderView;

    RecorderListener(Mp3RecorderView view) {
        recorderView = view;
    }

    @Override
    public void onRecordStart() {
        recorderView.showRecordingUi();
        if (recorderView.recordStateListener != null) {
            recorderView.recordStateListener.onRecordStart();
        }
    }

    @Override
    public void onTick(int seconds, int volumeIcon) {
        recorderView.popupVolumeIcon.setImageResource(volumeIcon);
        // The bar's label shows elapsed recording time: seconds 7 becomes 7000 ms before
        // formatting.
        recorderView.seekBar.updateTimeText(seconds * 1000);
        if (recorderView.recordStateListener != null) {
            recorderView.recordStateListener.onTick(seconds, volumeIcon);
        }
    }

    @Override
    public void onNearLimit() {
        if (recorderView.recordStateListener != null) {
            recorderView.recordStateListener.onNearLimit();
        }
    }

    @Override
    public void onFinalWarning() {
        if (recorderView.recordStateListener != null) {
            recorderView.recordStateListener.onFinalWarning();
        }
    }

    @Override
    public void onRecordCancel() {
        recorderView.seekBar.setRecordFile(null);
        recorderView.showIdleUi();
        if (recorderView.recordStateListener != null) {
            recorderView.recordStateListener.onRecordCancel();
        }
    }

    @Override
    public void onRecordCommit(String recordPath, int seconds) {
        recorderView.seekBar.setRecordFile(null);
        recorderView.showIdleUi();
        // Unlike cancel, commit also schedules the view's auto hide.
        recorderView.scheduleAutoHide();
        if (recorderView.recordStateListener != null) {
            recorderView.recordStateListener.onRecordCommit(recordPath, seconds);
        }
    }

    @Override
    public void onRecordStop() {
        recorderView.showPlayingUi();
        // The path comes from the view's recorder, not from this callback.
        recorderView.seekBar.setRecordFile(recorderView.recorder.getRecordPath());
        if (recorderView.recordStateListener != null) {
            recorderView.recordStateListener.onRecordStop();
        }
    }

    @Override
    public void onTimeout() {
        if (recorderView.recordStateListener != null) {
            recorderView.recordStateListener.onTimeout();
        }
    }
}
