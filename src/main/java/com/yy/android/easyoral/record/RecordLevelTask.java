/*
 * This Runnable runs on the UI handler and pushes the recorder's current level to its listener.
 */
package com.yy.android.easyoral.record;

class RecordLevelTask implements Runnable {

	final AudioRecorder recorder;

	RecordLevelTask(AudioRecorder r) {
		recorder = r;
	}

	@Override
	public void run() {
		recorder.reportLevel();
	}
}
