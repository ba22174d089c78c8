/*
 * Callbacks forwarded by AudioPlayer. The boolean from onError becomes MediaPlayer's handled flag,
 * and onDurationChanged follows each onPrepared.
 */
package com.yy.android.easyoral.common.player;

import android.media.MediaPlayer;

/**
 * 播放器事件回调
 */
public interface PlayerListener {
    void onStart();

    void onPrepared(MediaPlayer mp);

    void onPause();

    void onBufferingUpdate(int buffer);

    void onResume();

    void onStop();

    boolean onError(int what, int extra);

    void onCompletion();

    void onDurationChanged(int duration);
}
