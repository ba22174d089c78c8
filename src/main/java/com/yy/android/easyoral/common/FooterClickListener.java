/*
 * Click handler for the list footer: only in state 3 does it post the footer's retry runnable to
 * the footer's handler.
 */
package com.yy.android.easyoral.common;

import android.view.View;

/**
 * 点击列表底部：显示提示（状态 3）时重试
 */
class FooterClickListener implements View.OnClickListener {
    private final MyListFooterView footer;

    FooterClickListener(MyListFooterView footer) {
        this.footer = footer;
    }

    @Override
    public void onClick(View v) {
        if (footer.state == 3) {
            footer.handler.post(footer.retryRunnable);
        }
    }
}
