/*
 * Applies the fetched share detail to the activity. On success it stores and binds the result and
 * sets the loading view to state 1. On failure or a null result it shows any non-empty server
 * message and sets state 3.
 */
package com.yy.android.easyoral.activity.question;

import com.yy.android.easyoral.common.logging.Logger;
import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.datamgr.ResultCallback;
import com.yy.android.easyoral.datamgr.entity.QuestionShareList;

class ShareInfoLoadCallback implements ResultCallback<QuestionShareList.ShareInfo> {

    final ShareDetailActivity activity;

    ShareInfoLoadCallback(ShareDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean succ, QuestionShareList.ShareInfo result, String content) {
        // Replies that arrive after the activity is destroyed are dropped, so no views are
        // touched.
        if (activity.destroyed) {
            Logger.debug(activity.logTag, "Activity is destroy");
            return;
        }
        if (succ && result != null) {
            activity.detailInfo = result;
            activity.bindDetail();
            activity.loadingView.setState(1);
        }
        else {
            if (content != null && !content.equals("")) {
                ToastUtils.showToast(content);
            }
            activity.loadingView.setState(3);
        }
    }
}
