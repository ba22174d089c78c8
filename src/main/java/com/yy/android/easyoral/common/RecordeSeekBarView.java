/*
 * Playback bar for a finished recording, made of a SeekBar and a time label built in code and
 * backed by a lazily created MediaPlayer. setRecordFile resets the bar to a new file. play
 * prepares the player synchronously, seeks to the stored position, takes transient audio focus and
 * schedules a ProgressTimerTask every 300 ms. Message 1 on the handler moves the bar and the
 * label. pause keeps the player, while stop releases it and abandons focus; both cancel the timer
 * and can report state 3 to the RecordStateListener.
 */
package com.yy.android.easyoral.common;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.yy.android.easyoral.common.logging.Logger;
import com.yy.android.easyoral.common.media.MediaUtils;
import com.yy.android.easyoral.tools.TextFormatter;

import java.util.Timer;

/**
 * 录音回放条：播放录好的文件，进度条可拖动；状态 1 播放中，3 暂停
 */
public class RecordeSeekBarView extends LinearLayout {
    static final String TAG = RecordeSeekBarView.class.getSimpleName();

    Context context;
    MediaPlayer mediaPlayer;
    SeekBar seekBar;
    private TextView timeText;
    /**
     * Start point in ms, applied only when a player is first prepared; stop resets it to 0.
     */
    int seekPosition = 0;
    int duration = 0;
    /** 0 有录音文件可播放，-1 没有 */
    int state = -1;
    private String filePath;
    private Timer progressTimer;
    private RecordStateListener stateListener;
    private final AudioManager audioManager;
    private final AudioManager.OnAudioFocusChangeListener focusListener = new RecordeAudioFocusListener(this);

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Skips the update when there is no player or the duration is 0, which also avoids
            // dividing by zero.
            if (msg.what == 1 && mediaPlayer != null && duration > 0) {
                int position = mediaPlayer.getCurrentPosition();
                // Scales ms to the bar's range: 3000 ms of 12000 with max 100 gives 25.
                // Multiplying before dividing keeps integer division from rounding the result to
                // 0.
                seekBar.setProgress(position * seekBar.getMax() / duration);
                updateTimeText(position);
            }
        }
    };

    public RecordeSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        timeText = new TextView(context);
        addView(timeText);
        seekBar.setOnSeekBarChangeListener(new RecordeSeekBarTouchListener(this));
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Registers a PhoneCallStateListener so the view is told about call state changes.
        telephony.listen(new PhoneCallStateListener(this), PhoneStateListener.LISTEN_CALL_STATE);
        updateTimeText(0);
    }

    public void setStateListener(RecordStateListener listener) {
        stateListener = listener;
    }

    /** 换成新录好的文件，从头播放 */
    public void setRecordFile(String path) {
        // Releases the player for the previous file without notifying; the new file gets its own
        // player on the next play.
        stop(false);
        filePath = path;
        state = path == null ? -1 : 0;
        // The duration is read from the file up front so the label can show the full length before
        // playback; play later replaces it with the player's value.
        duration = path == null ? 0 : MediaUtils.getDurationMs(path);
        seekBar.setProgress(0);
        updateTimeText(duration);
    }

    public void play() {
        if (filePath == null) {
            return;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new RecordeCompletionListener(this));
            mediaPlayer.setOnErrorListener(new RecordeErrorListener(this));
            try {
                mediaPlayer.setDataSource(filePath);
                // prepare is synchronous, so play blocks until the file is ready. On failure the
                // player is released and nothing starts.
                mediaPlayer.prepare();
            } catch (Exception e) {
                Logger.error(TAG, "play error " + e);
                mediaPlayer.release();
                mediaPlayer = null;
                return;
            }
            duration = mediaPlayer.getDuration();
            // Only a newly created player seeks; a paused player resumes where it stopped.
            mediaPlayer.seekTo(seekPosition);
        }
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        mediaPlayer.start();
        // Each play creates a new Timer; pause and stop cancel it through stopTimer.
        progressTimer = new Timer();
        progressTimer.schedule(new ProgressTimerTask(this), 0, 300);
        notifyState(1);
    }

    public void pause(boolean notify) {
        stopTimer();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        if (notify) {
            notifyState(3);
        }
    }

    public void stop(boolean notify) {
        stopTimer();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        seekPosition = 0;
        audioManager.abandonAudioFocus(focusListener);
        if (notify) {
            notifyState(3);
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void seekTo(int ms) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(ms);
        }
    }

    public void updateTimeText(int ms) {
        timeText.setText(TextFormatter.formatDuration(ms / 1000));
    }

    private void stopTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    private void notifyState(int newState) {
        if (stateListener != null) {
            stateListener.onStateChanged(newState);
        }
    }
}
