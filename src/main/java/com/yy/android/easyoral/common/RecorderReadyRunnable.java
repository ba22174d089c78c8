/*
 * Sets the recorder view's autoHide flag, which lets the record button start a new recording
 * again.
 */
package com.yy.android.easyoral.common;

class RecorderReadyRunnable implements Runnable {
    final Mp3RecorderView recorderView;

    RecorderReadyRunnable(Mp3RecorderView view) {
        this.recorderView = view;
    }

    @Override
    public void run() {
        recorderView.autoHide = true;
    }
}
