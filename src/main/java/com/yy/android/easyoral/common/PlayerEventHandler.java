/*
 * Receives AudioPlayer callbacks for a MediaPlayerView: it records the duration once prepared,
 * stops the view on error and rewinds on completion. The other callbacks do nothing.
 */
package com.yy.android.easyoral.common;

import android.media.MediaPlayer;

import com.yy.android.easyoral.common.logging.Logger;
import com.yy.android.easyoral.common.player.PlayerListener;

class PlayerEventHandler implements PlayerListener {
    final MediaPlayerView playerView;

    PlayerEventHandler(MediaPlayerView view) {
        this.playerView = view;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPrepared(final MediaPlayer mp) {
        // Stored so that PlayerSeekBarListener can map bar progress to milliseconds and
        // PlayerHandler message 2 can show the total time.
        playerView.duration = playerView.player.getDuration();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onBufferingUpdate(final int buffer) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public boolean onError(final int what, final int extra) {
        playerView.stop(true);
        Logger.error(MediaPlayerView.logTag, "mPlayer onError what="
                + what + ",extra" + extra);
        return false;
    }

    @Override
    public void onCompletion() {
        // Pauses rather than stops, then resets both the bar and the playback position to zero so
        // the next play begins at the start.
        playerView.pause(true);
        playerView.seekBar.setProgress(0);
        playerView.seekTo(0);
    }

    @Override
    public void onDurationChanged(final int duration) {
    }
}
