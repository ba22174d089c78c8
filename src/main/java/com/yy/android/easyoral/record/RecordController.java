/*
 * Runs one recording session at a time as a state machine over the state field: 1 idle, 2
 * recording, 3 stopped. startRecord checks storage, builds a fresh AudioRecorder with a new target
 * path, takes audio focus and starts a 300 ms tick. Each tick reports rounded seconds and a volume
 * icon, raises the near-limit and final warnings, and stops at maxSeconds. stopRecord saves the
 * MP3 and releases the device, after which commitRecord or cancelRecord returns the controller to
 * idle. Focus loss and call state changes reach it through its listener objects, and repeated
 * pauses or resumes are absorbed by callPaused.
 */
package com.yy.android.easyoral.record;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.common.config.AppPaths;
import com.yy.android.easyoral.common.logging.Logger;
import com.yy.android.easyoral.common.media.MediaUtils;
import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.login.LoginManager;
import com.yy.android.easyoral.tools.DeviceInfoUtils;

import java.io.File;
import java.sql.Date;
import java.text.MessageFormat;

/**
 * 录音逻辑类
 */
public class RecordController {
	
	protected final static String LOG_TAG = RecordController.class.getName();
	
	//音量等级的icon资源数组
	private static final int[] levelIconIds = { R.drawable.record_level_0,R.drawable.record_level_1,R.drawable.record_level_2,R.drawable.record_level_3,R.drawable.record_level_4,R.drawable.record_level_5 };
	
	private String recordFile; // 音频录音的tmp文件名

	private int state = 1; // 录音的状态机：1 空闲，2 录音中，3 已停止
	
	private AudioRecorder recorder = null;
	
	/**
	 * This is true from the moment a path is created until commit or delete, even if the device
	 * then fails to prepare.
	 */
	private boolean hasRecordFile = false;

	/**
	 * This is the uptime at start; tick seconds and elapsedMs are both measured from it.
	 */
	private long startTime = 0L;
	
	private long elapsedMs = 0L;
	
	private boolean reachedWarning = false;
	private boolean reachedFinalWarning = false;
	
	private int maxSeconds = 120; // 录音最大可录时长，单位秒

	private RecordCallback callback = null;
	
	Handler handler = new Handler();
	Runnable tickTask = new TickTask(this);
	
	private AudioManager audioManager;
	private boolean focusRequested = false;
	private AudioManager.OnAudioFocusChangeListener focusListener = new AudioFocusListener(this);
	
	private boolean callActive = false;
	private PhoneStateListener phoneListener = new PhoneCallListener(this);
	
	/**
	 * This zero-length array is used only as the monitor that guards callPaused.
	 */
	private byte[] stateLock = new byte[0];
	private boolean callPaused = false;
	
	private Context context;
	
	private String recordRoot;
	
	/**
	 * 录音回调
	 */
	public void setCallback(RecordCallback callback) {
		this.callback = callback;
	}
	
	public RecordController(Context context) {
		this.context = context;
		this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		recordRoot = AppPaths.recordDir;
	}
	
	/**
	 * 创建新的录音文件
	 * 
	 * @return 是否成功
	 */
	private boolean createNewFilePath() {
		if ((recordRoot == null) || (recordRoot.equals(""))) {
			Logger.error(LOG_TAG,
					"getNewFilePath mRecFileRoot empty +" + recordRoot);
			return false;
		}

		// The name is built as Android, SH, the user id, the formatted time and .mp3. For example,
		// uid 42 gives AndroidSH42<time>.mp3 under recordRoot.
		String date = MessageFormat.format("{0,date,yyyyMMddHHmmssms}",
				new Date(System.currentTimeMillis()));
		long uid = LoginManager.getInstance().getLoginInfo().yyUid;

		String fileName = "Android";
		fileName += "SH" + uid;
		fileName += date + ".mp3";
		recordFile = recordRoot + File.separator + fileName;
		Logger.debug(LOG_TAG, "mFileName=" + recordFile);
		
		return true;
	}
	
	private boolean startRecorder() {
		// 释放之前的录音设备
		if (recorder != null) {
			// Any earlier recorder is stopped and released first, since each one holds its own
			// AudioRecord and thread.
			recorder.stop();
			recorder.release();
			recorder = null;
		}
		// 创建程序缓存目录
		File recordDirPath = new File(recordRoot);
		if (!recordDirPath.exists()) {
			recordDirPath.mkdirs();
		}		
		if(!createNewFilePath()){
			StatHelper.trackEvent(context, "录音统计", "创建临时文件失败");
			Toast.makeText(context, "创建临时文件失败！", Toast.LENGTH_SHORT)
					.show();
		} else {
			hasRecordFile = true;
			recorder = new AudioRecorder(context);
			// prepare returns false when no rate, format and channel combination could be
			// initialised.
			boolean result = recorder.prepare();
			return result;
		}

		return false;
	}
	
	/**
	 * 删除上一次录到的临时文件,并置为无record状态
	 */
	public void deleteRecordFile(){
		// This does nothing when there is no path. Otherwise it deletes the file and clears both
		// the path and hasRecordFile.
		if(recordFile!=null){
			File f = new File(recordFile);
			if (f.exists()) {
				Logger.info(LOG_TAG, " delete old file : " + recordFile);
				f.delete();
			}
			recordFile = null;
			hasRecordFile = false;
		}
	}
	
	public void scheduleTick() {
		// The first tick comes after 300 ms, and TickTask reposts itself from then on.
		handler.postDelayed(tickTask, 300);
	}

	public void setMaxSeconds(int maxSeconds) {
		this.maxSeconds = maxSeconds;
	}
	
	public int getMaxSeconds() {
		return maxSeconds;
	}
	
	final void onTick() {
		
		if (isRecording()) {
			// The count is rounded to the nearest second, so 1499 ms gives 1 and 1500 ms gives 2.
			int seconds = (int) ((SystemClock.uptimeMillis() - startTime + 500) / 1000);
			
			// With the default maxSeconds of 120, the near-limit warning fires once at 110 s, the
			// final warning once within 115 to 119 s, and the timeout at 120 s.
			if (seconds >= maxSeconds - 10) {
				if (!reachedWarning) {
					if (callback != null) {
						callback.onNearLimit();
					}
					
					reachedWarning = true;
				}
				
				if ((seconds >= maxSeconds - 5) && (seconds < maxSeconds)) {
					if (!reachedFinalWarning) {
						reachedFinalWarning = true;
						
						if (callback != null) {
							callback.onFinalWarning();
						}
					}
				} else if (seconds >= maxSeconds) {
					// At or past the limit, this reports the timeout and stops. The return skips
					// the ordinary tick callback.
					StatHelper.trackEvent(context, "录音统计", "录音超过"+maxSeconds+"秒");
					ToastUtils.showToast( "录音时间超过了"+maxSeconds+"秒，自动停止！");
					if (callback != null) {
						callback.onTimeout();
					}
					
					stopRecord();
					return;
				}
			}
			
			int volumeLevelIndex = this.currentVolume();
			// getVolume can return 6 for a full-scale negative peak, so the value is clamped to
			// index the six icons.
			if (volumeLevelIndex > 5) {
				volumeLevelIndex = 5;
			}
			
			if (callback != null) {
				callback.onTick(seconds, levelIconIds[volumeLevelIndex]);
			}
		}
	}

	private int currentVolume() {
		return recorder != null ? recorder.getVolume() : 0;
	}
	
	public boolean isRecording() {
		return (state == 2);
	}
	
	public int getState() {
		return state;
	}
	
	/**
	 * 取消录音：停止录音，释放录音设备，删除录音文件。不通知录音文件存储
	 */
	public void cancelRecord() {
		// A live recording is stopped and saved first, so deleteRecordFile then removes the saved
		// file.
		if (isRecording()) {
			stopRecord();
		}

		deleteRecordFile();

		if (callback != null) {
			callback.onRecordCancel();
		}

		state = 1;
	}

	/**
	 * 提交录音：通知录音文件及其时长，并回到空闲状态
	 */
	public void commitRecord() {
		// Commit is only allowed from the stopped state; idle or recording is logged and ignored.
		if (state < 3) {
			Logger.error(LOG_TAG, "commitRecord error, mRecordState=" + state);
			return ;
		}
		if (callback != null) {
			// The duration is read from the saved file and rounded, so 2499 ms gives 2 s.
			int secords = (MediaUtils.getDurationMs(recordFile) + 500) / 1000;
			callback.onRecordCommit(recordFile, secords);
		}

		// Unlike cancel, commit keeps the file and its path.
		hasRecordFile = false;
		state = 1;
	}
	
	/**
	 * 获取录音文件的秒数
	 * 
	 * @return 秒数，没有录音文件时为0
	 */
	public int getRecordSeconds() {
		int seconds = 0;
		if (recordFile != null) {
			seconds = (MediaUtils.getDurationMs(recordFile) + 500) / 1000;
		}

		return seconds;
	}

	public boolean hasRecord() {
		return hasRecordFile;
	}

	/**
	 * 停止录音并保存录音文件
	 * 
	 */
	public void stopRecord() {
		// The warning flags are reset even when nothing is recording.
		reachedWarning = false;
		reachedFinalWarning = false;

		if (isRecording()) {
			// 停止录音
			if (recorder == null) {
				Logger.error(
						LOG_TAG,
						"stopRecord error, mRecorder is null and mRecordState="
								+ state);
			} else {
				// The order matters: stop flushes the encoder, saveRecording writes the bytes, and
				// only then does releaseRecorder close the encoder.
				recorder.stop();
				elapsedMs = SystemClock.uptimeMillis() - startTime;
				// 保存录音文件
				recordFile = recorder.saveRecording(recordFile);
				// 释放录音设备
				releaseRecorder();
				audioManager.abandonAudioFocus(focusListener);
				state = 3;

				if (callback != null) {
					callback.onRecordStop();
				}
			}
		}
	}
	
	/**
	 * 取录音路径
	 * 
	 * @return 录音文件路径
	 */
	public String getRecordPath() {
		return recordFile;
	}

	/**
	 * 释放录音设备
	 * 
	 */
	private void releaseRecorder(){
		if (recorder != null) {
			recorder.release();
			recorder = null;
		}
	}

	/**
	 * 重置状态
	 */
	public void resetState() {
		// This returns to idle without touching the recorder or the file.
		state = 1;
	}
	
	
	/**
	 * 开始录音：检查存储，初始化录音设备并创建录音文件，申请录音焦点，启动录音和计时。
	 */
	public boolean startRecord() {
		boolean result = false;
		// 检查录音状态机
		if (isRecording()) {
			Logger.error(LOG_TAG, "startRecord error, mRecordState=" + state);
			return result;
		}

		// 1.检查SD卡是否存在,没有则退出录音
		if (!DeviceInfoUtils.isExternalStorageMounted()) {
			StatHelper.trackEvent(context, "录音统计", "无SD卡");
			Toast.makeText(context, "请插入SD卡！", Toast.LENGTH_SHORT).show();
			return result;
		}

		if(!DeviceInfoUtils.hasEnoughStorage()){
			StatHelper.trackEvent(context, "录音统计", "手机内存容量不足");
			Toast.makeText(context,"剩余存储空间不足2M，请清空部分空间再答题.",Toast.LENGTH_SHORT).show();
			return result;
		}
		
		// 2.释放当前录音设备
		if (!startRecorder()) {
			StatHelper.trackEvent(context, "录音统计", "录音设备初始化失败");
			Toast.makeText(context, "录音设备初始化失败", Toast.LENGTH_SHORT)
					.show();

			return result;
		}

		// Focus is requested with a transient, duckable gain before capture begins.
		audioManager.requestAudioFocus(focusListener,
										AudioManager.STREAM_MUSIC,
										AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);

		// state becomes 2 before recorder.start, so that a failed start can be unwound through
		// cancelRecord.
		elapsedMs = 0;
		startTime = SystemClock.uptimeMillis();
		// 设置录制状态
		state = 2;

		// 启动录音设备
		if (!recorder.start()) {
			StatHelper.trackEvent(context, "录音统计", "录音设备启动失败");
			Toast.makeText(context, "录音设备启动失败", Toast.LENGTH_SHORT)
					.show();

			// Because state is 2, cancelRecord runs stopRecord, then deletes the file, notifies
			// onRecordCancel and returns to idle.
			cancelRecord();
			return result;
		}

		if (callback != null) {
			callback.onRecordStart();
		}
		
		// The warning flags are reset here so each recording warns afresh.
		reachedWarning = false;
		reachedFinalWarning = false;
		scheduleTick();

		result = true;
		return result;
	}

	
	public void onAudioFocusGain() { }
	public void onAudioFocusLoss() {
		
		// A focus loss only leads to a pause when the phone is ringing or in a call.
		TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (phone != null) {
			int phoneCallState = phone.getCallState();
			
			if ((phoneCallState == TelephonyManager.CALL_STATE_RINGING)
					|| (phoneCallState == TelephonyManager.CALL_STATE_OFFHOOK)) {
				pauseForPhoneCall();
			}
		}
	}
	
	final void pauseForPhoneCall() {
		// The flag is tested and set under the lock, so onPaused runs once even when focus loss
		// and the phone listener both report the same call.
		synchronized (stateLock) {
			if (callPaused) return;
			callPaused = true;
		}
		onPaused();
	}
	
	final void resumeAfterPhoneCall() {
		synchronized (stateLock) {
			// Resume only acts after a matching pause and clears the flag under the same lock.
			if (!callPaused) return;
			callPaused = false;
		}
		onResumed();
	}
	
	private void onPaused() {
	}
	
	private void onResumed() {
	}
}
