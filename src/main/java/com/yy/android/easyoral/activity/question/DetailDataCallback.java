/*
 * Receives the question detail data for the detail screen. On success it stores the data, updates
 * the title and sets the loading view to state 1. On failure it toasts any non-empty message and
 * sets the loading view to state 3.
 */
package com.yy.android.easyoral.activity.question;

import android.text.TextUtils;

import com.yy.android.easyoral.common.logging.Logger;
import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.datamgr.ResultCallback;
import com.yy.android.easyoral.datamgr.entity.QuestionDetailInfoData;

/**
 * 数据详情回调监听
 *
 */
class DetailDataCallback implements ResultCallback<QuestionDetailInfoData> {
    final QuestionDetailActivity activity;

    DetailDataCallback(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, QuestionDetailInfoData result, String desc) {
        // activity is destroy
        if (activity.destroyed) {
            Logger.debug(activity.tag, "Activity is destroy");
            return;
        }

        if (success && result != null) {
            activity.detailInfo = result;
            activity.updateTitle();
            activity.loadingView.setState(1);
        } else {
            if (!TextUtils.isEmpty(desc)) {
                ToastUtils.showToast(desc);
            }
            activity.loadingView.setState(3);
        }
    }
}
