/*
 * Handler for a MediaPlayerView: message 1 moves the seek bar to match the playback position, and
 * message 2 shows the stored duration as time text.
 */
package com.yy.android.easyoral.common;

import android.os.Handler;
import android.os.Message;

import com.yy.android.easyoral.common.player.AudioPlayer;

class PlayerHandler extends Handler {
    final MediaPlayerView playerView;

    PlayerHandler(MediaPlayerView view) {
        this.playerView = view;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1:
                final AudioPlayer mediaPlayer = playerView.player;
                if (mediaPlayer != null) {
                    final int position = mediaPlayer.getCurrentPosition();
                    final int duration = mediaPlayer.getDuration();
                    if (duration > 0) {
                        // Scales milliseconds to bar units. For example, position 30000 of
                        // duration 120000 with max 100 gives 25. The duration check avoids
                        // dividing by zero.
                        final long pos = position * playerView.seekBar.getMax() / duration;
                        playerView.seekBar.setProgress((int) pos);
                    }

                }
                break;
            case 2:
                playerView.updateTime(playerView.duration);
                break;
        }
    }
}
