/*
 * Timer tick for a MediaPlayerView: posts message 1 to progressHandler only while playing and
 * while the seek bar is not pressed, so a drag is not overwritten.
 */
package com.yy.android.easyoral.common;

import java.util.TimerTask;

class ProgressUpdateTask extends TimerTask {
    final MediaPlayerView playerView;

    ProgressUpdateTask(MediaPlayerView view) {
        playerView = view;
    }

    @Override
    public void run() {
        if (playerView.player != null && playerView.player.isPlaying() && !playerView.seekBar.isPressed()) {
            playerView.progressHandler.sendEmptyMessage(1);
        }
    }
}
