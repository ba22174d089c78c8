/*
 * Changes the record button icon when the recorder state changes: state 1 shows the pause icon,
 * state 3 shows the play icon, and any other state leaves the icon as it is.
 */
package com.yy.android.easyoral.common;

import com.yy.android.easyoral.R;

/**
 * 录音状态图标监听器
 */
class RecordStateIconListener implements RecordStateListener {

    final Mp3RecorderView recorderView;

    RecordStateIconListener(Mp3RecorderView view) {
        this.recorderView = view;
    }

    @Override
    public void onStateChanged(int newState) {
        switch (newState) {
            case 1:
                recorderView.recordButton.setImageResource(R.drawable.yyedu_quesion_pause);
                break;
            case 3:
                recorderView.recordButton.setImageResource(R.drawable.yyedu_quesion_play);
                break;
            default:
                break;
        }
    }
}
