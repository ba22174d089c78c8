/*
 * Push-to-talk touch handling: pressing down starts recording, and lifting or cancelling the
 * gesture stops it if the recorder is active.
 */
package com.yy.android.easyoral.activity.question;

import android.view.MotionEvent;
import android.view.View;

class ShareDetailTouchListener implements View.OnTouchListener {
    final ShareDetailActivity activity;

    ShareDetailTouchListener(ShareDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.startRecording();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The stop is skipped when no recorder exists or it is no longer recording.
                if (activity.recorder != null && activity.recorder.isRecording()) {
                    activity.stopRecording();
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
