/*
 * Reacts to per-item actions in the share detail list by editing the activity's share list in
 * place and refreshing the adapter after each change.
 */
package com.yy.android.easyoral.activity.question;

import com.yy.android.easyoral.a.questionshare.ItemActionCallback;

class ShareDetailItemListener implements ItemActionCallback {
    final ShareDetailActivity activity;

    ShareDetailItemListener(ShareDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemMore(int position) {
        // The item is marked with status 1 and redrawn before its upload is retried.
        activity.shareList.shares.get(position).status = 1;
        activity.adapter.notifyDataSetChanged();
        activity.retryUpload(position);
    }

    @Override
    public void onItemDelete(int position) {
        if (activity.shareList.shares.get(position).status == 1 && activity.recordDialog != null) {
            activity.recorder.cancelRecord();
        }
        activity.shareList.shares.remove(position);
        activity.adapter.notifyDataSetChanged();
    }
}
