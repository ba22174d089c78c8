/*
 * When the recording finishes playing, this stops the playback view and resets the seek bar to
 * zero.
 */
package com.yy.android.easyoral.common;

import android.media.MediaPlayer;

class RecordeCompletionListener implements MediaPlayer.OnCompletionListener {
    final RecordeSeekBarView seekBarView;

    RecordeCompletionListener(RecordeSeekBarView view) {
        seekBarView = view;
    }

    @Override
    public void onCompletion(final MediaPlayer mediaPlayer) {
        seekBarView.stop(true);
        seekBarView.seekBar.setProgress(0);
    }
}
