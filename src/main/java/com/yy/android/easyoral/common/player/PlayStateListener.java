/*
 * Receives onPlay from MediaController.requestFocus when another controller takes audio focus.
 */
package com.yy.android.easyoral.common.player;

/**
 * 播放状态：另一个播放器开始播放时 onPlay
 */
public interface PlayStateListener {
    void onPlay();

    void onStop();
}
