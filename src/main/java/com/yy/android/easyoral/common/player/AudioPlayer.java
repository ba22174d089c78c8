/*
 * Wraps one MediaPlayer at a time around an asynchronous prepare. load releases any old player and
 * starts preparing the URL. start either plays now or sets a flag that onPrepared acts on, and the
 * queries return 0 or false until preparation is done. MediaPlayer callbacks are forwarded to a
 * single PlayerListener. The public methods synchronize on the instance, and onPrepared ignores
 * callbacks from a player that has since been replaced.
 */
package com.yy.android.easyoral.common.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * MediaPlayer 封装：load 异步准备，start 在准备好后开始播放
 */
public class AudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener {
    private MediaPlayer mediaPlayer;
    private PlayerListener listener;
    /**
     * True only from onPrepared of the current player until the next release. It guards every call
     * that needs a prepared MediaPlayer.
     */
    private boolean prepared;
    /**
     * Records a start() made before preparation finished. It is cleared by pause, by release and
     * when acted on.
     */
    private boolean startWhenPrepared;
    private String loadedUrl;

    public void setPlayerListener(PlayerListener listener) {
        this.listener = listener;
    }

    /** 已载入同一地址时不重新载入（后台预载与点击播放可能先后调用） */
    public synchronized void load(String url, Context context) {
        // url must be non-null here. A repeated call for the loaded URL keeps the existing player
        // and its state.
        if (mediaPlayer != null && url.equals(loadedUrl)) {
            return;
        }
        // Clears prepared and startWhenPrepared, so a start requested for the previous URL does
        // not carry over.
        release();
        loadedUrl = url;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        try {
            mediaPlayer.setDataSource(context, Uri.parse(url));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // On a bad source the player is dropped, and the listener gets MEDIA_ERROR_UNKNOWN
            // with extra 0 directly.
            release();
            if (listener != null) {
                listener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    public synchronized void start() {
        if (mediaPlayer == null) {
            return;
        }
        if (prepared) {
            mediaPlayer.start();
            if (listener != null) {
                listener.onStart();
            }
        } else {
            // Called before prepare completes, so the start is deferred until onPrepared.
            startWhenPrepared = true;
        }
    }

    public synchronized void pause() {
        // Also cancels a deferred start, so a pause before preparation finishes keeps the player
        // from starting.
        startWhenPrepared = false;
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (listener != null) {
                listener.onPause();
            }
        }
    }

    public synchronized void stop() {
        // Releases the player, so a later start does nothing until load is called again. onStop is
        // sent even if nothing was loaded.
        release();
        if (listener != null) {
            listener.onStop();
        }
    }

    public synchronized void seek(int ms) {
        if (prepared) {
            mediaPlayer.seekTo(ms);
        }
    }

    public synchronized boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    public synchronized int getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public synchronized int getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    private void release() {
        prepared = false;
        startWhenPrepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        synchronized (this) {
            // A player released by a newer load may still report prepared, so only the current one
            // updates state.
            if (mp != mediaPlayer) {
                return;
            }
            prepared = true;
        }
        // Listener calls here run outside the lock.
        if (listener != null) {
            listener.onPrepared(mp);
            listener.onDurationChanged(mp.getDuration());
        }
        synchronized (this) {
            if (startWhenPrepared) {
                startWhenPrepared = false;
                // start is re-entered under the same lock. It now plays because prepared is true,
                // and it sends onStart.
                start();
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (listener != null) {
            listener.onCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false, which also happens when no listener is set, lets MediaPlayer go on to
        // call onCompletion, as Android documents.
        return listener != null && listener.onError(what, extra);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (listener != null) {
            listener.onBufferingUpdate(percent);
        }
    }
}
