/*
 * This Runnable runs on the record thread's handler and executes the blocking capture loop.
 */
package com.yy.android.easyoral.record;

class RecordLoopTask implements Runnable {

	final AudioRecorder recorder;

	RecordLoopTask(AudioRecorder r) {
		recorder = r;
	}

	@Override
	public void run() {
		recorder.recordLoop();
	}
}
