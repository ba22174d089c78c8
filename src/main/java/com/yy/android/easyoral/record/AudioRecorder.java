/*
 * Captures microphone PCM with AudioRecord on its own HandlerThread, passes each block read to an
 * Mp3Encoder, and tracks a volume level and the time recorded. The time is derived from sample
 * counts, not from the clock. Calls must run in the order prepare, start, stop, saveRecording,
 * release. prepare probes for a working rate, format and channel setup and sizes the encoder from
 * it. start launches the read loop on the record thread and the level reporter on the UI handler.
 * The volatile recording flag is what ends the loop, and the volume and elapsed time are atomics
 * read from other threads.
 */
package com.yy.android.easyoral.record;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;

import com.yy.android.easyoral.common.logging.Logger;
import com.yy.android.easyoral.tools.CacheDirUtils;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class AudioRecorder {
	/**
	 * This is the largest 16-bit sample magnitude, used as the divisor when a peak becomes a
	 * level.
	 */
	private final int maxSample = 32768;
	private final int maxByteSample = 256;
	/**
	 * This is the delay between two level reports while recording.
	 */
	private final int updateIntervalMs = 500;
	/**
	 * 音量按0~5分级
	 */
	private final int scaleFactor = 6;

	private AudioRecord audioRecord = null;
	private Mp3Encoder encoder = new Mp3Encoder();
	private Context context = null;

	// 状态变量
	private volatile boolean recording = false;
	private AtomicInteger volumeLevel = new AtomicInteger(0);

	// 线程与任务
	private HandlerThread recordThread = null;
	private Handler recordHandler = null;
	/**
	 * This task runs recordLoop on the record thread; it blocks until recording is cleared.
	 */
	private Runnable recordTask = new RecordLoopTask(this);

	// 增加记录音量进度的任务
	private Handler uiHandler = new Handler();
	private Runnable levelTask = new RecordLevelTask(this);

	// 定时相关
	private AtomicLong recordedMillis = new AtomicLong(0);
	/**
	 * These timed callbacks are checked against recordedMillis after every successful read in
	 * recordLoop.
	 */
	private ArrayList<PendingCallback> pendingCallbacks = new ArrayList<PendingCallback>();

	// 录音文件相关
	private final static char[] alphabet = "abcdefghijklmnopqrstuvwxyz"
			.toCharArray();

	// 设置
	private int sampleRate = -1;
	/**
	 * A value of -1 in all four settings means not yet probed; createAudioRecord fills them on
	 * success and later calls reuse them.
	 */
	private short audioFormat = -1;
	private short channelConfig = -1;
	private int bufferSize = -1;

	private LevelListener levelListener;

	public AudioRecorder(Context context) {
		// The thread is only created here; start launches it the first time it runs.
		this.recordThread = new HandlerThread("recordThrad");
		this.recording = false;
		this.context = context;
	}

	/**
	 * This asks music players to pause and is sent on every start, even when no AudioRecord
	 * exists.
	 */
	private void sendPauseBroadcast() {
		Intent intent = new Intent();
		intent.setAction("com.android.music.musicservicecommand");
		intent.putExtra("command", "pause");
		context.sendBroadcast(intent);
	}

	/**
	 * 准备录音对象，该函数必须在调用start前调用
	 */
	public boolean prepare() {
		// This must run before encoder.init, because createAudioRecord is what fills sampleRate,
		// channelConfig and bufferSize.
		audioRecord = createAudioRecord();

		// The sample count handed to the encoder is twice bufferSize, and it only sizes the MP3
		// output buffer.
		encoder.init(sampleRate, channelConfig, bufferSize * 2);

		return audioRecord != null;
	}

	/**
	 * 开始录音
	 * 
	 * @return 是否成功
	 */
	public boolean start() {
		boolean ret = true;

		// 发送暂停音乐播放的广播
		sendPauseBroadcast();

		if (audioRecord == null) {
			ret = false;
		} else if (!recording) {
			// The thread is started only once; later starts reuse its looper and the cached
			// recordHandler.
			if (!recordThread.isAlive()) {
				recordThread.start();
			}

			if (recordHandler == null) {
				recordHandler = new Handler(recordThread.getLooper());
			}

			// 重设所有状态
			encoder.reset();
			resetRecordedTime();

			// The flag must be true before the loop is posted, or recordLoop would exit on its
			// first check.
			recording = true;
			audioRecord.startRecording();

			scheduleTasks();
		}

		return ret;
	}

	/**
	 * 停止录音
	 * 
	 * @return 是否成功
	 */
	public boolean stop() {
		boolean ret = false;
		if (audioRecord != null) {
			// Clearing the flag ends recordLoop on its next pass. Encoder methods are
			// synchronized, so flush cannot interleave with an encode still running on the record
			// thread.
			recording = false;

			audioRecord.stop();
			encoder.flush();

			ret = true;
		}

		return ret;
	}

	/**
	 * 释放AudioRecord与MP3编码器资源
	 */
	public void release() {
		// After this the encoder is null, so saveRecording must be called before release.
		recordThread.quit();
		if (audioRecord != null) {
			audioRecord.release();
		}
		audioRecord = null;

		if (encoder != null) {
			encoder.close();
		}

		encoder = null;
	}

	/**
	 * 更新当前录音时长
	 * 
	 * @param recordTime
	 */
	public void addRecordedTime(long recordTime) {
		recordedMillis.addAndGet(recordTime);
	}

	/**
	 * 重置录音时间
	 */
	public void resetRecordedTime() {
		recordedMillis.set(0);
	}

	/**
	 * 检查是否满足回调时长，是的话就调用
	 */
	private void dispatchCallbacks() {
		// Every callback whose time has been reached is posted to the UI handler. For example,
		// with 1200 ms recorded, entries at 1000 and 1200 fire and one at 1500 waits.
		long current = recordedMillis.get();
		if (current > 0) {
			Iterator<PendingCallback> iterator = pendingCallbacks.iterator();
			PendingCallback p;
			while (iterator.hasNext()) {
				p = iterator.next();
				if (p.timeMillis <= current) {
					CallbackTask task = new CallbackTask(this, p.listener,
							p.value);
					uiHandler.post(task);

					// Entries that are not one-shot stay in the list and fire again after every
					// later read.
					if (p.oneShot) {
						iterator.remove();
					}
				}
			}
		}
	}

	final void recordLoop() {

		final short[] buffer = new short[bufferSize];
		ByteBuffer binaryBuffer = null;

		// For 8-bit input, a byte view of the shorts (two bytes each) is used to find the peak.
		if (audioFormat == AudioFormat.ENCODING_PCM_8BIT) {
			binaryBuffer = ByteBuffer.allocate(buffer.length * 2);
		}

		while (true) {
			try {
				if (!recording) {
					volumeLevel.set(0);
					break;
				}

				int level = 0;

				if (audioRecord != null) {
					int record = audioRecord.read(buffer, 0, buffer.length);

					// 传给Mp3编码器进行编码
					encoder.encode(buffer, record);

					// Only positive reads advance time. For example, 4410 mono samples at 44100 Hz
					// add 100 ms, while 8820 stereo samples add 8820*1000/44100/2 = 100 ms.
					if (record > 0) {
						int length = 0;

						if (audioFormat == AudioFormat.ENCODING_PCM_16BIT) {
							for (int i = 0; i < record; ++i) {
								length = Math.max(Math.abs(buffer[i]), length);
							}

							// For example, a peak of 16384 gives 6*16384/32768 = 3. A peak of
							// -32768 becomes 32768 through Math.abs on the int-promoted value,
							// giving 6.
							level = scaleFactor * length / maxSample;
						} else {
							if (binaryBuffer != null) {
								binaryBuffer.clear();
								for (short value : buffer) {
									binaryBuffer.putShort(value);
								}
								byte[] data = binaryBuffer.array();

								for (int i = 0; i < record; ++i) {
									length = Math.max(Math.abs(data[i]),
											length);
								}

								// Byte magnitudes reach at most 128, so this level tops out at
								// 6*128/256 = 3.
								level = scaleFactor * length / maxByteSample;
							}
						}

						// Elapsed time advances by the samples actually read.
						addRecordedTime(record * 1000L / sampleRate
								/ (channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1));
						dispatchCallbacks();
					}

					// The level is published on every pass, and it is 0 when nothing was read.
					volumeLevel.getAndSet(level);
				} else {
					// A null AudioRecord also ends the loop.
					break;
				}
			} catch (Exception e) {
				// 出错时继续下一次读取
			}
		}
	}

	public void setLevelListener(LevelListener levelListener) {
		this.levelListener = levelListener;
	}

	public int getVolume() {
		return volumeLevel.get();
	}

	final void reportLevel() {
		if (levelListener != null) {
			levelListener.onLevel(volumeLevel.get());

			// Reports repeat only while recording and while a listener is set. Once recording
			// stops, a single final report is made and the chain ends.
			if (recording) {
				uiHandler.postDelayed(levelTask, updateIntervalMs);
			}
		}
	}

	public String saveRecording(String fileName) {
		// A null or empty name gets a random 10-letter name with .mp3 in the cache directory.
		if ((fileName == null) || (fileName.equals(""))) {
			fileName = randomFileName();
			fileName = CacheDirUtils.getCacheFilePath(context, fileName + ".mp3");
		}

		File file = new File(fileName);
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}

		// The method returns null when the encoder could not write the file.
		if (!encoder.saveToFile(file)) {
			fileName = null;
		}

		return fileName;
	}

	/**
	 * 遍历所有采样率， 找到第一个可用的AudioRecord
	 * 
	 * @return AudioRecord对象
	 */
	public AudioRecord createAudioRecord() {
		AudioRecord ret = null;

		// Once a probe has succeeded, the cached settings are used directly with no further
		// checks.
		if ((sampleRate != -1) && (audioFormat != -1) && (channelConfig != -1)
				&& (bufferSize != -1)) {
			// 设定过录音参数了
			ret = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, sampleRate,
					channelConfig, audioFormat, bufferSize);
		} else {
			boolean found = false;
			// The search order is rate first (lowest first), then 16-bit before 8-bit, then mono
			// before stereo. The first setup that initializes wins.
			final int[] samplingRates = { 8000, 11025, 22050, 44100 };

			for (int rate : samplingRates) {
				final short[] formatTypes = { AudioFormat.ENCODING_PCM_16BIT,
						AudioFormat.ENCODING_PCM_8BIT };
				for (short format : formatTypes) {
					final short[] channelTypes = {
							AudioFormat.CHANNEL_IN_MONO,
							AudioFormat.CHANNEL_IN_STEREO };
					for (short channel : channelTypes) {
						// Buffer sizes go from large to small. For example, a minimum of 1280 is
						// tried as 3840, then 2560, then 1280.
						for (int bufferFactor = 3; bufferFactor > 0; --bufferFactor) {
							try {
								int minBufferSize = AudioRecord.getMinBufferSize(
										rate, channel, format);

								// ERROR_BAD_VALUE means the device rejects this rate, channel and
								// format combination.
								if (minBufferSize != AudioRecord.ERROR_BAD_VALUE) {
									ret = new AudioRecord(
											MediaRecorder.AudioSource.DEFAULT, rate,
											channel, format, minBufferSize
													* bufferFactor);
									// An instance that failed to initialize is released before the
									// next combination is tried.
									if (ret.getState() != AudioRecord.STATE_INITIALIZED) {
										ret.release();
									} else {
										sampleRate = rate;
										audioFormat = format;
										channelConfig = channel;
										bufferSize = minBufferSize
												* bufferFactor;

										Logger.info("recorder",
												"sampleRates:" + sampleRate
														+ ", audioFormat:"
														+ audioFormat
														+ " channelConfig:"
														+ channelConfig
														+ " bufferSize:"
														+ bufferSize);

										found = true;
										break;
									}
								}
							} catch (Exception e) {
								// On an exception the cached settings are cleared, and the search
								// goes on with the next buffer factor.
								ret = null;

								// Reset it
								audioFormat = -1;
								channelConfig = -1;
								bufferSize = -1;
								sampleRate = -1;
							}
						}

						if (found)
							break;
					}

					if (found)
						break;
				}

				if (found)
					break;
			}

			// 没有找到可用的配置
			if (!found) {
				ret = null;
			}
		}

		return ret;
	}

	/**
	 * 添加任务
	 */
	private void scheduleTasks() {
		// The capture loop runs on the record thread, while level reports run on the UI handler's
		// thread.
		recordHandler.post(recordTask);
		uiHandler.post(levelTask);
	}

	/**
	 * 生成随机文件名
	 * 
	 * @return 随机文件名
	 */
	private String randomFileName() {
		// The generator is seeded from the current time in milliseconds.
		Random random = new Random(new Date().getTime());

		char[] name = new char[10];
		for (int i = 0; i < name.length; ++i) {
			name[i] = alphabet[random.nextInt(25)];
		}

		return new String(name);
	}
}
