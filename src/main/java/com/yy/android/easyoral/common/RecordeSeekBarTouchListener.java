/*
 * Converts seek bar progress into a millisecond seekPosition for the recording playback view.
 */
package com.yy.android.easyoral.common;

import android.widget.SeekBar;

import com.yy.android.easyoral.analytics.StatHelper;

class RecordeSeekBarTouchListener implements SeekBar.OnSeekBarChangeListener {
    final RecordeSeekBarView recorderView;

    RecordeSeekBarTouchListener(RecordeSeekBarView view) {
        this.recorderView = view;
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        // The drag takes effect only in state 0, where the time text and playback jump to the
        // position; in other states the position is only stored. For example, progress 25 of 100
        // over 60000 ms gives 15000.
        recorderView.seekPosition = recorderView.seekBar.getProgress() * recorderView.duration / recorderView.seekBar.getMax();
        if (recorderView.state == 0) {
            StatHelper.trackEvent(recorderView.context, "事件统计", "答题录音-调整播放进度");
            recorderView.updateTimeText(recorderView.seekPosition);
            recorderView.seekTo(recorderView.seekPosition);
        }

    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        recorderView.seekPosition = recorderView.seekBar.getProgress() * recorderView.duration / recorderView.seekBar.getMax();
    }
}
