/*
 * Runs the footer's retry: asks its stateListener to handle it and, only if that returns true,
 * switches the footer to state 2.
 */
package com.yy.android.easyoral.common;

/**
 * 交给重试接口处理，处理了就显示加载中
 */
class RetryRunnable implements Runnable {
    private final MyListFooterView footer;

    RetryRunnable(MyListFooterView footer) {
        this.footer = footer;
    }

    @Override
    public void run() {
        if (footer.stateListener != null && footer.stateListener.handle()) {
            footer.setState(2);
        }
    }
}
