/*
 * Confirm handler for the recording cancel dialog: it reaches the recorder through the outer click
 * listener's view, cancels the recording, then logs an analytics event.
 */
package com.yy.android.easyoral.common;

import android.view.View;

import com.yy.android.easyoral.analytics.StatHelper;

class CancelClickListener implements View.OnClickListener {

    final RecorderButtonClickListener listener;

    CancelClickListener(RecorderButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.recorderView.recorder.cancelRecord();
        StatHelper.trackEvent(listener.recorderView.context, "事件统计", "答题录音-取消");
    }
}
