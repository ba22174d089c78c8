/*
 * Pauses the recording playback view when audio focus is lost, whether permanently, transiently or
 * with ducking allowed. Regaining focus does not resume playback.
 */
package com.yy.android.easyoral.common;

import android.media.AudioManager;

class RecordeAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    final RecordeSeekBarView seekBarView;

    RecordeAudioFocusListener(RecordeSeekBarView view) {
        seekBarView = view;
    }

    @Override
    public void onAudioFocusChange(final int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            //暂停播放
            if (seekBarView.isPlaying()) {
                // The isPlaying check means pause is requested only while something is actually
                // playing.
                seekBarView.pause(true);
            }
        }
    }
}
