/*
 * Timer tick for the recording playback view: posts message 1 to its handler only while playing
 * and while the user is not pressing the seek bar.
 */
package com.yy.android.easyoral.common;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final RecordeSeekBarView seekBarView;

    ProgressTimerTask(RecordeSeekBarView view) {
        seekBarView = view;
    }

    @Override
    public void run() {
        if (seekBarView.mediaPlayer != null && seekBarView.mediaPlayer.isPlaying() && !seekBarView.seekBar.isPressed()) {
            seekBarView.handler.sendEmptyMessage(1);
        }
    }
}
