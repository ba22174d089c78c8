package com.yy.android.easyoral.common;

/**
 * 播放回调：what -1 出错(obj 为提示)，1 停止，2 播放进度(arg2 为已播放毫秒)
 */
public interface PlayerCallback {
    /**
     * For what -1 from a player error, arg1 and arg2 carry MediaPlayer's what and extra codes.
     */
    void onMessage(int what, int arg1, int arg2, String obj);
}
