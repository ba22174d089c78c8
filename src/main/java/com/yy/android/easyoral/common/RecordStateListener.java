package com.yy.android.easyoral.common;

/**
 * 录音状态监听器
 */
public interface RecordStateListener{
    /**
     * 状态改变
     */
    void onStateChanged(int NewState);
}
