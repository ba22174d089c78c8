/*
 * Keeps a process-wide list of registered controllers. When one controller claims audio focus,
 * every other registered controller that is connected and has a listener gets onPlay. register and
 * connect are separate: only registered controllers are reachable, and among them only connected
 * ones are notified.
 */
package com.yy.android.easyoral.common.player;

import android.content.Context;
import android.media.AudioManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 同一时间只播放一个：requestFocus 取得音频焦点并通知其它已注册的控制器 onPlay
 */
public class MediaController {
    /**
     * Shared by all instances and guarded by its own monitor. register skips duplicates, so each
     * controller is notified at most once per request.
     */
    private static final List<MediaController> registered = new ArrayList<MediaController>();

    private final AudioManager audioManager;
    private PlayStateListener listener;
    private boolean connected;

    public MediaController(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setListener(PlayStateListener listener) {
        this.listener = listener;
    }

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public void register() {
        synchronized (registered) {
            if (!registered.contains(this)) {
                registered.add(this);
            }
        }
    }

    public void unregister() {
        synchronized (registered) {
            registered.remove(this);
        }
    }

    public void requestFocus() {
        // Focus is requested without a change listener, so a loss of focus is not reported here.
        // releaseFocus abandons with the same null listener.
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        List<MediaController> others;
        synchronized (registered) {
            // Callbacks run on a snapshot outside the lock, so a listener may register or
            // unregister without a concurrent modification.
            others = new ArrayList<MediaController>(registered);
        }
        for (MediaController other : others) {
            if (other != this && other.connected && other.listener != null) {
                other.listener.onPlay();
            }
        }
    }

    public void releaseFocus() {
        audioManager.abandonAudioFocus(null);
    }
}
