/*
 * Callback for loading more when a list reaches its end.
 */
package com.yy.android.easyoral.common.activity.delegate;

/**
 * 列表滚到底部（或点击列表底部）时继续加载
 */
public interface ResumeDelegate {
    void onResume();
}
