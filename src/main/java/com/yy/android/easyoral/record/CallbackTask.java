/*
 * This Runnable is posted by AudioRecorder to its UI handler, so a due timed callback receives its
 * stored value on that thread.
 */
package com.yy.android.easyoral.record;

class CallbackTask implements Runnable {
	
	private final TimedListener listener;
	private int value = 0;
	final AudioRecorder recorder;

	public CallbackTask(AudioRecorder r, TimedListener listener, int value) {
		this.recorder = r;
		this.listener = listener;
		this.value = value;
	}

	@Override
	public void run() {
		listener.onTimedEvent(value);
	}

}
