/*
 * Shows recording status through an icon, a time label, an elapsed-duration label and a hint.
 * onCreate looks up the views, and setStatus, showWarning and showHint use them without null
 * checks, so those calls need a created dialog. setElapsed may be called earlier: it stores the
 * seconds, and onCreate shows them once the label exists.
 */
package com.yy.android.easyoral.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.record.AudioRecorder;
import com.yy.android.easyoral.tools.TextFormatter;

public class Mp3RecordDialog extends AlertDialog{
	@SuppressWarnings("unused")
	private static final String TAG = Mp3RecordDialog.class.getName();
	private Context context = null;
	private ImageView icon = null;
	private TextView timeText = null;
	private TextView elapsedText = null;
	private TextView hintText = null;

	private boolean ready = false;
	private long startTime = 0;
	private long stopTime = 0;
	private AudioRecorder recorder = null;
	/**
	 * The value -1 means no duration has been set yet; onCreate shows a stored value only when it
	 * is above zero.
	 */
	private int recordedSeconds = -1;

	public Mp3RecordDialog(Context context) {
		super(context, R.style.theme_edu100_popup_dialog);
		this.context = context; 
	}


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mp3_record);
		icon = (ImageView) findViewById(R.id.rec_cell_img);
		timeText = (TextView) findViewById(R.id.rec_cell_state);
		timeText.setText("00:00");
		timeText.setTextColor(Color.WHITE);
		elapsedText = (TextView) findViewById(R.id.rec_cell_time);
		// Restores a duration passed to setElapsed before creation. A stored 0 or -1 leaves the
		// label as the layout defines it.
		if(recordedSeconds > 0 && elapsedText != null)
			elapsedText.setText(TextFormatter.formatDuration(recordedSeconds));
		hintText = (TextView) findViewById(R.id.rec_hint);
		hintText.setVisibility(View.INVISIBLE);
		ready = true;
    }
    
	/**
	 * Always remembers the seconds, and updates the label only if onCreate has already found it.
	 */
	public void setElapsed(int seconds){
		recordedSeconds = seconds;
		if(elapsedText != null)
			elapsedText.setText(TextFormatter.formatDuration(seconds));
	}
	public void showHint() {
		hintText.setVisibility(View.VISIBLE);
	}
	public void showWarning() {
		timeText.setTextColor(Color.RED);
	}
	/**
	 * Replaces the time text and the icon together; both views come from onCreate.
	 */
	public void setStatus(String timeStr, int imgResId) {
		timeText.setText(timeStr);
		icon.setImageResource(imgResId);
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

	@Override
	protected void onStop() {
		super.onStop();
	}

}
