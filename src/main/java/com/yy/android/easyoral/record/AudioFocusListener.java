/*
 * Relays system audio focus changes to a RecordController and logs each change under the
 * controller's log tag. Only a full gain or a full loss reaches the controller.
 */
package com.yy.android.easyoral.record;

import android.media.AudioManager;

import com.yy.android.easyoral.common.logging.Logger;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

	final RecordController controller;
	
	AudioFocusListener(RecordController controller) {
		this.controller = controller;
	}
	
	@Override
	public void onAudioFocusChange(int focusState) {
		if (focusState == AudioManager.AUDIOFOCUS_GAIN) {
			Logger.debug(RecordController.LOG_TAG, "AUDIOFOCUS_GAIN");
			controller.onAudioFocusGain();
		} else if (focusState == AudioManager.AUDIOFOCUS_LOSS) {
			Logger.debug(RecordController.LOG_TAG, "AUDIOFOCUS_LOSS");
			controller.onAudioFocusLoss();
		} else if (focusState == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
			Logger.debug(RecordController.LOG_TAG, "AUDIOFOCUS_LOSS_TRANSIENT");
		} else if (focusState == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
			Logger.debug(RecordController.LOG_TAG, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
		} else if (focusState == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) {
			Logger.debug(RecordController.LOG_TAG, "AUDIOFOCUS_GAIN_TRANSIENT");
		}
	}
}
