/*
 * Maps the seek bar's progress to a playback position in milliseconds for a MediaPlayerView.
 */
package com.yy.android.easyoral.common;

import android.widget.SeekBar;

import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.common.player.AudioPlayer;

class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final MediaPlayerView playerView;

    PlayerSeekBarListener(MediaPlayerView view) {
        this.playerView = view;
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        // The seek happens only when the drag ends. For example, progress 50 of max 100 with
        // duration 200000 gives position 100000.
        playerView.position = playerView.seekBar.getProgress() * playerView.duration / playerView.seekBar.getMax();
        playerView.updateTime(playerView.position);
        StatHelper.trackEvent(playerView.context, "事件统计", "习题音频-调整播放进度");
        playerView.seekTo(playerView.position);
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // Recomputed on every change, including programmatic ones from PlayerHandler; the time
        // text is refreshed only while playing.
        playerView.position = playerView.seekBar.getProgress() * playerView.duration / playerView.seekBar.getMax();
        final AudioPlayer mediaPlayer = playerView.player;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            playerView.updateTime(playerView.position);
        }
    }
}
