/*
 * Retry action for a failed first refresh. It shows a loading message in the action area and asks
 * the detail screen to load the shares again.
 */
package com.yy.android.easyoral.activity.question;

import android.view.View;

/**
 * 分享列表刷新重试监听器
 *
 */
class ShareListRefreshRetryClickListener implements View.OnClickListener {
    final ShareListRefreshCallback owner;

    ShareListRefreshRetryClickListener(ShareListRefreshCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.activity.setActionText("加载中...", null);
        owner.activity.loadShares();
    }
}
