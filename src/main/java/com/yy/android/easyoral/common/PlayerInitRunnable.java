/*
 * Creates the view's AudioPlayer on the first run and attaches its listener, then loads the
 * current url on every run, so a reused player gets the new source.
 */
package com.yy.android.easyoral.common;

import com.yy.android.easyoral.common.player.AudioPlayer;

class PlayerInitRunnable implements Runnable {
    final MediaPlayerView playerView;

    PlayerInitRunnable(MediaPlayerView view) {
        this.playerView = view;
    }

    @Override
    public void run() {
        if (playerView.player == null) {
            playerView.player = new AudioPlayer();
            playerView.player.setPlayerListener(playerView.playerListener);
        }
        playerView.player.load(playerView.url, playerView.context);
    }
}
