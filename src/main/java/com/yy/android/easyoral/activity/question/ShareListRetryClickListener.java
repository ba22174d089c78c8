package com.yy.android.easyoral.activity.question;

import android.view.View;

/**
 * Retry for a failed first page: shows a loading status, then reloads through the activity.
 */
class ShareListRetryClickListener implements View.OnClickListener {
    final ShareListCallback callback;

    ShareListRetryClickListener(ShareListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.activity.showStatus("\u52a0\u8f7d\u4e2d...", null);
        callback.activity.loadShareList();
    }
}
