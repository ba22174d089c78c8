/*
 * Recording overlay dialog showing a status icon, an elapsed-time label, a volume readout and a
 * hidden tip. onCreate looks up the views, resets the timer to white "00:00" and applies any
 * volume set earlier. The caller then updates the display through setVolume, setStatus, showTip
 * and showWarning. Apart from setVolume, these need onCreate to have run, because the views are
 * null before then.
 */
package com.yy.android.easyoral.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.record.Recorder;
import com.yy.android.easyoral.tools.FormatUtil;

/**
 * 录音对话框
 * 
 */
public class Mp3RecordDialog extends AlertDialog {
	private static final String TAG = Mp3RecordDialog.class.getName();
	private Context context = null;

	private ImageView statusIcon = null;
	private TextView timeView = null;
	private TextView volumeView = null;
	private TextView tipView = null;

	// 对话框是否已创建
	private boolean created = false;

	// 录音的起始时间
	private long startTime = 0;

	// 录音的停止时间
	private long stopTime = 0;

	// 录音器
	private Recorder recorder = null;

	// 音量
	private int volume = -1;

	/**
	 * 初始化Dialog
	 * 
	 * @param ctx
	 */
	public Mp3RecordDialog(Context ctx) {
		// Uses the RecordDialog theme; the context is kept for later use.
		super(ctx, R.style.RecordDialog);

		this.context = ctx;
	}

	/**
	 * 创建Dialog时调用
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.mp3_record);

		this.statusIcon = (ImageView) this.findViewById(R.id.mp3_record_status_icon);

		this.timeView = (TextView) this.findViewById(R.id.mp3_record_timer);

		// Each creation resets the timer text and its colour, clearing any red from showWarning.
		this.timeView.setText("00:00");
		this.timeView.setTextColor(Color.WHITE);

		this.volumeView = (TextView) this
				.findViewById(R.id.mp3_record_db_display);

		// Applies a volume set before the dialog was created; 0 or a negative value leaves the
		// readout as the layout defines it.
		if (this.volume > 0 && this.volumeView != null) {
			this.volumeView.setText(FormatUtil.format(this.volume));
		}

		this.tipView = (TextView) this.findViewById(R.id.mp3_record_tips);
		this.tipView.setVisibility(View.INVISIBLE);

		// Set only after every view has been looked up.
		this.created = true;
	}

	/**
	 * 设置音量大小
	 * 
	 * @param vol
	 */
	public void setVolume(int vol) {

		// Stored even before creation so onCreate can show it later; the view is updated only once
		// it exists.
		this.volume = vol;

		if (this.volumeView != null) {
			this.volumeView.setText(FormatUtil.format(vol));
		}
	}

	/**
	 * 显示录音取消提示
	 */
	public void showTip() {
		// Requires onCreate to have run, since tipView is null before then.
		this.tipView.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示录音时间较短
	 */
	public void showWarning() {
		// Turns the timer red until the next onCreate resets it to white.
		this.timeView.setTextColor(Color.RED);
	}

	/**
	 * 设置文本和图片
	 * 
	 * @param text
	 *            文本
	 * @param id
	 *            图片ID
	 */
	public void setStatus(String text, int id) {
		// Replaces the timer text and the status icon; both views exist only after onCreate.
		this.timeView.setText(text);
		this.statusIcon.setImageResource(id);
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
