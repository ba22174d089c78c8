/*
 * Watches the telephony call state and pauses the recording playback view when a call rings or is
 * answered. Going back to idle does nothing, so playback is not resumed by this listener.
 */
package com.yy.android.easyoral.common;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class PhoneCallStateListener extends PhoneStateListener {
    final RecordeSeekBarView recorderView;

    PhoneCallStateListener(RecordeSeekBarView view) {
        recorderView = view;
    }

    @Override
    public void onCallStateChanged(final int state, final String incomingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_OFFHOOK:
            case TelephonyManager.CALL_STATE_RINGING: {
                // pause playback during a call
                recorderView.pause(true);
                break;
            }
            case TelephonyManager.CALL_STATE_IDLE: {
                break;
            }
        }
    }
}
