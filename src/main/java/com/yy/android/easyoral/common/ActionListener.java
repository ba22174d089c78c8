/*
 * Single no-argument callback; RTPullListView calls it when a refresh starts.
 */
package com.yy.android.easyoral.common;

/**
 * 下拉刷新等动作的监听
 */
public interface ActionListener {
    void onAction();
}
