/*
 * This Runnable drives the controller's tick and reposts itself every 300 ms while recording.
 */
package com.yy.android.easyoral.record;

class TickTask implements Runnable {

	final RecordController controller;

	TickTask(RecordController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.onTick();
		
		// Once stopRecord leaves state 2, no repost happens and the tick chain ends.
		if (controller.isRecording()) {
			controller.handler.postDelayed(controller.tickTask, 300);
		}
	}
}
