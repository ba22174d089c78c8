package com.yy.android.easyoral.activity.question;

import android.view.View;

/**
 * Retry for a failed first page: shows a loading status, then reloads through the activity.
 * 分享列表重试监听器 (share detail comments or question detail shares)
 */
class ShareListRetryClickListener implements View.OnClickListener {
    final ShareListCallback callback;
    final ShareListLoadCallback owner;

    ShareListRetryClickListener(ShareListCallback callback) {
        this.callback = callback;
        this.owner = null;
    }

    ShareListRetryClickListener(ShareListLoadCallback owner) {
        this.callback = null;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner != null) {
            // The loading text is set before the request so the retry link is not tapped twice.
            owner.activity.setActionText("加载中...", null);
            owner.activity.loadShares();
            return;
        }
        callback.activity.setStatusText("\u52a0\u8f7d\u4e2d...", null);
        callback.activity.loadNextPage();
    }
}
