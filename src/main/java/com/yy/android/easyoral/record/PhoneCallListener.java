/*
 * Maps phone call states onto RecordController: ringing or off-hook pauses, idle resumes.
 */
package com.yy.android.easyoral.record;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class PhoneCallListener extends PhoneStateListener {

	final RecordController controller;
	
	PhoneCallListener(RecordController controller) {
		this.controller = controller;
	}
	
	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		if ((state == TelephonyManager.CALL_STATE_RINGING) || (state == TelephonyManager.CALL_STATE_OFFHOOK)) {
			// The controller ignores repeated pauses, so ringing followed by off-hook pauses only
			// once.
			controller.pauseForPhoneCall();
		} else if (state == TelephonyManager.CALL_STATE_IDLE) {
			controller.resumeAfterPhoneCall();
		}
	}
}
