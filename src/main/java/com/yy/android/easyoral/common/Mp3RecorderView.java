/*
 * Recording control built around a RecordController. The record button and two time labels share
 * one click listener, the recorder reports to a RecorderListener, and a RecordeSeekBarView plays
 * back the recording. A floating volume popup is added to the window during construction and
 * removed only by hidePopup. Its visibility follows the idle, recording and playing modes. An
 * optional delay posts a RecorderReadyRunnable to a handler, and the caller's RecordCallback is
 * kept in recordStateListener.
 */
package com.yy.android.easyoral.common;

import com.yy.android.easyoral.R;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.android.easyoral.common.logging.Logger;
import com.yy.android.easyoral.record.RecordCallback;
import com.yy.android.easyoral.record.RecordController;
import com.yy.android.easyoral.tools.DeviceInfoUtils;

/**
 * 音频录制控制视图
 */
public class Mp3RecorderView extends LinearLayout {

    protected final static String logTag = Mp3RecorderView.class.getName();

    private LayoutInflater inflater = null;

    private View recordLayout;

    private View rootView = null;
    // 录音机对象
    RecordController recorder = null;

    Context context;

    private WindowManager windowManager;

    private WindowManager.LayoutParams windowParams;

    private TextView timeStartText;

    private TextView timeEndText;

    RecordeSeekBarView seekBar;

    ImageView recordButton;

    private RecordStateListener seekBarListener = new RecordStateIconListener(
            this);

    // 声音振幅提示框
    private View popupView = null;

    /**
     * Prevents adding the popup twice, or removing it when it is not attached.
     */
    private boolean popupShown = false;

    /**
     * Empty array used as the lock for both adding and removing the popup window.
     */
    private byte[] windowLock = new byte[0];

    ImageView popupVolumeIcon;

    public Mp3RecorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Mp3RecorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.common_mp3recorder_view, this);
        // showIdleUi at the end of this method sets popupView's visibility, so the popup must be
        // built before it.
        showPopup(context);
        recordLayout = rootView.findViewById(R.id.recordLayout);
        timeStartText = (TextView) rootView.findViewById(R.id.timeStartText);
        timeEndText = (TextView) rootView.findViewById(R.id.timeEndText);

        recordButton = (ImageView) rootView.findViewById(R.id.recordButton);
        seekBar = (RecordeSeekBarView) rootView.findViewById(R.id.seekBar);
        seekBar.setStateListener(seekBarListener);
        recorder = new RecordController(context);
        recorder.setCallback(recorderListener);
        bindClickListeners();
        showIdleUi();
    }

    /**
     * 返回录音类对象
     * 
     * @return
     */
    public RecordController getRecorder() {
        return recorder;
    }

    private View.OnClickListener clickListener = new RecorderButtonClickListener(
            this);

    private void bindClickListeners() {
        recordButton.setOnClickListener(clickListener);
        timeStartText.setOnClickListener(clickListener);
        timeEndText.setOnClickListener(clickListener);
    }

    private void showPopup(Context context) {
        synchronized (windowLock) {
            popupView = LayoutInflater.from(context).inflate(
                    R.layout.layout_common_recorder_popup, null);
            popupView.setVisibility(View.GONE);
            popupVolumeIcon = (ImageView) popupView
                    .findViewById(R.id.popupVolumeIcon);

            // Not focusable and not touchable, so the popup takes no input from the screen under
            // it.
            windowParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
            windowParams.gravity = Gravity.CENTER_HORIZONTAL;
            windowManager = (WindowManager) getContext().getSystemService(
                    Context.WINDOW_SERVICE);
            int[] screenSize = DeviceInfoUtils.getScreenSize(context);
            // Vertical offset is half the second screen-size value minus three dimension heights.
            // For example, 1920 with heights 300, 2 and 100 gives 960 - 402 = 558.
            windowParams.y = screenSize[1]
                    / 2
                    - context
                            .getResources()
                            .getDimensionPixelSize(
                                    R.dimen.record_relativelayout_height)
                    - context.getResources().getDimensionPixelSize(
                            R.dimen.record_line_height)
                    - context.getResources().getDimensionPixelSize(
                            R.dimen.record_topview_height);
            if (!popupShown) {
                // Once added here, the popup stays in the window until hidePopup removes it.
                windowManager.addView(popupView, windowParams);
                popupShown = true;
            }
        }
    }

    /**
     * 隐藏声音采集振幅提示框
     */
    public void hidePopup() {
        synchronized (windowLock) {
            if (popupShown) {
                windowManager.removeView(popupView);
                popupShown = false;
            }
        }
    }

    public void setMaxSeconds(int maxSeconds) {
        recorder.setMaxSeconds(maxSeconds);
    }

    /**
     * Only cancels recording; the popup stays attached until hidePopup.
     */
    public void destroyRecorderView() {
        recorder.cancelRecord();
        Logger.debug(logTag, "destroyRecorderView call");
    }

    /**
     * Delay in seconds; 0 leaves auto-hide off.
     */
    int autoHideDelay = 0;

    private Handler uiHandler = new RecorderHandler(this);

    boolean autoHide = true;

    public void setAutoHideDelay(int autoHideDelay) {
        this.autoHideDelay = autoHideDelay;
    }

    public void enableAutoHide() {
        this.autoHide = true;
    }

    /**
     * Does nothing unless the delay is positive. Otherwise it clears autoHide and posts
     * RecorderReadyRunnable after delay times 1000 ms, so 5 becomes 5000 ms.
     */
    final void scheduleAutoHide() {
        if (autoHideDelay > 0) {
            autoHide = false;
            uiHandler.postDelayed(new RecorderReadyRunnable(this),
                    autoHideDelay * 1000);
        }
    }

    /**
     * Idle mode shows only the record button with the record icon; the popup and recording area
     * are hidden.
     */
    final void showIdleUi() {
        timeStartText.setVisibility(View.INVISIBLE);
        timeEndText.setVisibility(View.INVISIBLE);
        popupView.setVisibility(View.GONE);
        recordLayout.setVisibility(View.GONE);
        recordButton.setImageResource(R.drawable.ic_record);
    }

    /**
     * Recording mode shows the popup and recording area but keeps the time labels invisible.
     */
    final void showRecordingUi() {
        timeStartText.setVisibility(View.INVISIBLE);
        timeEndText.setVisibility(View.INVISIBLE);
        popupView.setVisibility(View.VISIBLE);
        recordLayout.setVisibility(View.VISIBLE);
        recordButton.setImageResource(R.drawable.ic_record_stop);
    }

    /**
     * Playing mode shows both time labels and the recording area, and hides the popup.
     */
    final void showPlayingUi() {
        timeStartText.setVisibility(View.VISIBLE);
        timeEndText.setVisibility(View.VISIBLE);
        popupView.setVisibility(View.GONE);
        recordLayout.setVisibility(View.VISIBLE);
        recordButton.setImageResource(R.drawable.ic_record_play);
    }

    private RecordCallback recorderListener = new RecorderListener(this);

    public void setRecordListener(RecordCallback callback) {
        this.recordStateListener = callback;
    }

    RecordCallback recordStateListener = null;

    public void startPlayRecord() {
        // Playback needs the recorder in state 3; any other state is logged and ignored.
        if (recorder.getState() != 3) {
            Logger.error(logTag, "startPlayRecord error, mRecordState="
                    + recorder.getState());
            return;
        }
        seekBar.play();
    }

    /** 删掉录音文件并回到待录音界面 */
    public void reset() {
        recorder.deleteRecordFile();
        seekBar.setRecordFile(null);
        showIdleUi();
        // Sets autoHide back to true after scheduleAutoHide has cleared it.
        enableAutoHide();
    }

    public void showSeekBar() {
        // Only pauses the seek bar with true; it changes no visibility.
        seekBar.pause(true);
    }

}
