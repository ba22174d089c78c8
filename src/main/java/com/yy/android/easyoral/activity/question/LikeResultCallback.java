/*
 * Handles the server reply to a like request. A successful call with a true result bumps the shown
 * like count, broadcasts the share id and shows a toast, and a false result shows a failure toast.
 * A failed call shows the server message only when it is non-empty.
 */
package com.yy.android.easyoral.activity.question;

import android.content.Intent;

import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.datamgr.ResultCallback;

class LikeResultCallback implements ResultCallback<Boolean> {
    final ShareDetailLikeListener parent;

    LikeResultCallback(ShareDetailLikeListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean succ, Boolean result, String content) {
        // The loading dialog opened by ShareDetailLikeListener is closed first, so it goes away on
        // every outcome.
        parent.activity.dismissLoadingDialog();
        if (succ) {
            if (result) {
                parent.activity.goodCountText.setText((++parent.activity.detailInfo.likeCount) + "");
                parent.activity.sendBroadcast(new Intent("com.yy.android.easyoral.action.good_count_success").putExtra("eid", parent.activity.shareInfo.id));
                ToastUtils.showToast("赞 +1");
            }
            else {
                ToastUtils.showToast("点赞失败");
            }
        }
        else if (content != null && !content.equals("")) {
            ToastUtils.showToast(content);
        }
    }
}
