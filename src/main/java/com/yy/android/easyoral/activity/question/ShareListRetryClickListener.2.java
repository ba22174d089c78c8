package com.yy.android.easyoral.activity.question;

import android.view.View;

/**
 * 分享列表重试监听器
 *
 */
class ShareListRetryClickListener implements View.OnClickListener {
    final ShareListLoadCallback owner;

    ShareListRetryClickListener(ShareListLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The loading text is set before the request so the retry link is not tapped twice.
        owner.activity.setActionText("加载中...", null);
        owner.activity.loadData();
    }
}
