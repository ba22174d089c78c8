/*
 * Audio player widget whose play button, seek bar and time label drive an AudioPlayer. The player
 * is created lazily on play, while a MediaController connected in the constructor handles audio
 * focus until release. playUrl stops any previous player, stores the URL and starts
 * PlayerInitRunnable on a new thread. play pauses the music service, requests focus, starts a 300
 * ms progress timer and starts the player. Player events, timer ticks, clicks and seek changes go
 * to helper objects built with this view.
 */
package com.yy.android.easyoral.common;

import com.yy.android.easyoral.R;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.yy.android.easyoral.common.player.AudioPlayer;
import com.yy.android.easyoral.common.player.MediaController;
import com.yy.android.easyoral.common.player.PlayerListener;

import java.util.Timer;

public class MediaPlayerView extends LinearLayout {

    protected static final String logTag = MediaPlayerView.class.getSimpleName();

    Context context;

    private LayoutInflater inflater = null;

    /**
     * Null until play creates it and again after stop; it is null-checked before every use outside
     * play.
     */
    AudioPlayer player;

    String url = new String("");

    String title = "";

    public MediaPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.common_mediaplayer_view, this);
        timeText = (TextView) rootView.findViewById(R.id.timeText);
        timeText.setText("00:00");
        seekBar = (SeekBar) rootView.findViewById(R.id.seekBar);

        playIcon = (ImageView) rootView.findViewById(R.id.playIcon);
        rootView.findViewById(R.id.playIconLayout).setOnClickListener(
                playClickListener);
        seekBar.setOnSeekBarChangeListener(seekListener);
        seekBar.setEnabled(false);

        recordingPlayer = new MediaController(context);
        recordingPlayer.setListener(new PlayerEventListener(this));
        recordingPlayer.connect();
        recordingPlayer.register();

    }

    /**
     * stop(false) halts playback without telling the seek listener. The controller is then
     * unregistered, disconnected and its focus dropped, undoing the constructor's connect and
     * register.
     */
    public void release() {
        stop(false);
        recordingPlayer.unregister();
        recordingPlayer.disconnect();
        recordingPlayer.releaseFocus();
    }

    public void setDuration(int ms) {
        duration = ms;
        updateTime(ms);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The icon is reset even with no player. The timer is stopped only when a player exists, and
     * the listener hears code 3 only when the flag is true.
     */
    public void pause(boolean noticeListener) {
        playIcon.setImageResource(R.drawable.ic_play_flag);
        if (playbackListener != null && noticeListener) {
            playbackListener.onSeek(3);
        }
        if (player != null) {
            stopProgressTimer();
            player.pause();
        }
    }

    /**
     * Zero or negative times show 00:00.
     */
    public void updateTime(int timeMs) {
        if (timeMs > 0) {
            timeText.setText(formatTime(timeMs));
        } else {
            timeText.setText("00:00");
        }
    }

    public void playUrl(String url) {
        if (url == null || url.equals("")) {
            return;
        }
        // Tears down any previous player before the URL changes, so the next play builds a fresh
        // AudioPlayer for the new URL.
        stop(true);
        this.url = url;

        position = 0;
        updateTime(position);
        // The seek bar is reset and enabled right away, without waiting for the background thread.
        new Thread(new PlayerInitRunnable(this)).start();

        seekBar.setProgress(0);
        seekBar.setEnabled(true);
    }

    public void play() {
        // The music-service pause broadcast is sent even when there is no URL.
        pauseMusicService();
        if (url == null || url.equals("")) {
            return;
        }
        playIcon.setImageResource(R.drawable.ic_pause_flag);
        recordingPlayer.requestFocus();
        if (playbackListener != null) {
            playbackListener.onSeek(1);
        }
        startProgressTimer();
        // A player is created on the first play after playUrl or stop. Later plays reuse it to
        // resume.
        if (player == null) {
            player = new AudioPlayer();

            player.setPlayerListener(playerListener);
            player.load(url, context);
        }
        player.start();
    }

    /**
     * The parameter shadows the playerListener field and is passed to pause as its notify switch.
     */
    public void stop(boolean playerListener) {
        if (player != null) {
            pause(playerListener);
            player.stop();
            player = null;
            seekBar.setProgress(0);
        }
    }

    final void seekTo(int timeMs) {
        if (player != null) {
            player.seek(timeMs);
        }
    }

    PlayerListener playerListener = new PlayerEventHandler(this);

    int position = 0;

    /**
     * Each call makes a new Timer that runs ProgressUpdateTask immediately and then every 300 ms.
     */
    private void startProgressTimer() {
        ProgressUpdateTask task = new ProgressUpdateTask(this);
        progressTimer = new Timer();
        progressTimer.schedule(task, 0, 300);
    }

    public void stopProgressTimer() {
        if (null != progressTimer) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    Handler progressHandler = new PlayerHandler(this);

    private Timer progressTimer = null;

    /**
     * 播放按钮点击监听
     */
    private android.view.View.OnClickListener playClickListener = new PlayButtonClickListener(
            this);

    private MediaController recordingPlayer;

    /**
     * 进度时间格式化
     */
    public String formatTime(int ms) {
        // Rounds to the nearest second and drops whole hours. For example, 3725400 ms becomes 3725
        // s; removing 3600 leaves 125 s, shown as 02:05. 1499 ms rounds to 1 s.
        int duration = (ms + 500) / 1000;
        int extraHours = duration / 3600;
        duration = duration - extraHours * 3600;
        int minutes = duration / 60;
        int seconds = duration - minutes * 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    private SeekBar.OnSeekBarChangeListener seekListener = new PlayerSeekBarListener(
            this);

    public int duration = 0;

    private SeekListener playbackListener = null;

    private void pauseMusicService() {
        // Broadcast command for the platform music service, asking it to pause.
        Intent serviceIntent = new Intent();
        serviceIntent.setAction("com.android.music.musicservicecommand");
        serviceIntent.putExtra("command", "pause");
        context.sendBroadcast(serviceIntent);
    }

    private ImageView playIcon;

    SeekBar seekBar;

    private TextView timeText;

    private View rootView;

}
