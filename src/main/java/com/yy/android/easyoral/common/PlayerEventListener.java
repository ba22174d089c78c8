/*
 * PlayStateListener that pauses its MediaPlayerView whenever onPlay fires; stop events are
 * ignored.
 */
package com.yy.android.easyoral.common;

import com.yy.android.easyoral.common.player.PlayStateListener;

class PlayerEventListener implements PlayStateListener {
    final MediaPlayerView playerView;

    PlayerEventListener(MediaPlayerView view) {
        playerView = view;
    }

    @Override
    public void onPlay() {
        playerView.pause(true);
    }

    @Override
    public void onStop() {
    }
}
