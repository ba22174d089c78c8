/*
 * Plays one audio source at a time for list items. setDataSource only stores a path, and play
 * builds a fresh MediaPlayer and prepares it asynchronously. onPrepared then starts playback and
 * begins a self-repeating progress poll on the main-looper handler. Completion, errors and
 * progress all reach the PlayerCallback as onMessage codes. Stop, pause, error and completion each
 * remove the pending poll, so no progress is reported after playback ends.
 */
package com.yy.android.easyoral.common;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * 列表用的播放器：setDataSource 后 play，结果和进度经 PlayerCallback 回到主线程
 */
public class AudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, Runnable {
    private final Context context;
    private final PlayerCallback callback;
    /**
     * Bound to the main looper, so run and the progress messages it sends happen on the UI thread
     * whichever thread called play.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private String path;

    public AudioPlayer(Context context, PlayerCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void setDataSource(String path) {
        this.path = path;
    }

    public void play() {
        // Releases any previous player first, so a second play always restarts with a new
        // MediaPlayer rather than reusing the old one.
        stop(true);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        try {
            mediaPlayer.setDataSource(context, Uri.parse(path));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            stop(true);
            callback.onMessage(-1, 0, 0, "播放出错");
        }
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        handler.removeCallbacks(this);
    }

    /** release 为 true 时释放播放器 */
    public void stop(boolean release) {
        handler.removeCallbacks(this);
        if (mediaPlayer != null) {
            if (release) {
                mediaPlayer.release();
                mediaPlayer = null;
            } else {
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Ignores a prepare callback from a player that a later play call has already replaced.
        if (mp == mediaPlayer) {
            mp.start();
            handler.post(this);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(this);
        callback.onMessage(1, 0, 0, null);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        handler.removeCallbacks(this);
        callback.onMessage(-1, what, extra, "播放出错");
        return true;
    }

    /** 播放进度，每 200 毫秒一次 */
    @Override
    public void run() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            callback.onMessage(2, 0, mediaPlayer.getCurrentPosition(), null);
            // Reschedules itself every 200 ms. The chain ends once the player is null or not
            // playing, for example after pause.
            handler.postDelayed(this, 200);
        }
    }
}
