/*
 * Wraps a LAME encoder that turns PCM blocks into MP3 bytes and collects them in memory until
 * saveToFile writes them out. init must be called before encode or flush. reset empties the
 * collected bytes between recordings, and close releases the native encoder. All public methods
 * are synchronized, because encode runs on the recorder's thread while flush, reset and saveToFile
 * come from the caller's thread.
 */
package com.yy.android.easyoral.record;

import android.media.AudioFormat;

import com.velrono.garage.android.lame.Encoder;
import com.velrono.garage.android.lame.Lame;
import com.yy.android.easyoral.common.logging.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class Mp3Encoder extends Lame {
	private Encoder encoder = null;
	private ByteBuffer pcmBuffer = null;
	byte[] mp3Buffer = null;
	private int numSamples = 0;
	private short channelConfig = 0;

	public Mp3Encoder() {
		// This 5 MiB buffer holds encoded MP3 bytes rather than PCM. Once it is full, put throws
		// BufferOverflowException.
		pcmBuffer = ByteBuffer.allocate(5 * 1024 * 1024);
	}

	/**
	 * 初始化MP3编码器
	 * 
	 * @param sampleRate 采样率
	 * @param channelConfig 声道配置
	 * @param numSamples 用于计算MP3缓冲区大小的采样数
	 */
	public synchronized void init(int sampleRate, short channelConfig,
			int numSamples) {
		// Re-initialising closes the previous native encoder before building a new one at 64 kbps.
		if (encoder != null) {
			encoder.close();
			encoder = null;
		}

		encoder = new Encoder.Builder(sampleRate, // Input sample rate
				channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1, // Number of channels
				sampleRate, // Output sample rate
				64 // Output bitrate
		).create();

		this.channelConfig = channelConfig;

		pcmBuffer.clear();
		this.numSamples = numSamples;

		// This follows the usual LAME worst-case sizing. For example, 2560 samples give 7200 +
		// 3200 = 10400 bytes.
		mp3Buffer = new byte[(int) (7200 + (numSamples * 1.25))];
	}

	public synchronized int encode(short[] data, int size) {
		int receiveBytes = 0;
		if (channelConfig == AudioFormat.CHANNEL_IN_MONO) {
			// In mono, the same array is passed as both the left and the right channel.
			receiveBytes = encoder.encode(data, data, size, mp3Buffer);
		} else if (channelConfig == AudioFormat.CHANNEL_IN_STEREO) {
			// Interleaved stereo holds two shorts per frame, so size 1 gives 0 frames and leaves
			// receiveBytes at 0.
			int num = size / 2;

			if (num > 0) {
				receiveBytes = encoder.encodeBufferInterleaved(data, num,
						mp3Buffer);
			}
		} else {
			// The value -99 marks an unsupported channel configuration and is logged by logError.
			receiveBytes = -99;
		}
		if (receiveBytes >= 0) {
			pcmBuffer.put(mp3Buffer, 0, receiveBytes);
		} else {
			logError(receiveBytes);
		}
		return receiveBytes;
	}

	public synchronized int flush() {
		// flush emits the encoder's buffered tail frames, which are appended to the collected
		// bytes.
		byte[] buf = new byte[7200];
		int flushResult = encoder.flush(buf);

		if (flushResult > 0) {
			pcmBuffer.put(buf, 0, flushResult);
		}

		return flushResult;
	}

	public synchronized void reset() {
		pcmBuffer.clear();
	}

	public synchronized void close() {
		encoder.close();
	}

	/**
	 * 保存MP3数据到某个文件
	 * 
	 * @param file
	 * @return true for success, false for failure
	 */
	public synchronized boolean saveToFile(File file) {
		boolean ret = false;
		try (FileOutputStream outputStream = new FileOutputStream(file)) {
			FileChannel fc = outputStream.getChannel();
			// flip makes the buffer readable from 0 up to the bytes collected so far.
			pcmBuffer.flip();
			fc.write(pcmBuffer);
			fc.close();
			outputStream.close();
			ret = true;
		} catch (Exception e) {
			Logger.error("SimpleLameLib", e.getMessage());
		}
		return ret;
	}

	private void logError(int error) {
		if (error >= 0) {
			return;
		}

		switch (error) {
		case -1:
			Logger.error("Mp3Encoder", "mp3buf was too small");
			break;
		case -2:
			Logger.error("Mp3Encoder", "malloc() problem");
			break;
		case -3:
			Logger.error("Mp3Encoder", "lame_init_params() not called");
			break;
		case -4:
			Logger.error("Mp3Encoder", "psycho acoustic problems");
			break;
		// For -99, the channel message is logged and then the unknown-code message as well.
		case -99:
			Logger.error("Mp3Encoder",
					"channel setting error: " + this.channelConfig);
			// 继续输出错误码
		default:
			Logger.error("Mp3Encoder", "unknown errcode: " + error);
		}

	}
}
