/*
 * Handles the result of loading an agreement for AgreementDetailActivity. On success it stores the
 * data, fills the screen and sets the loading view to state 1. Otherwise it shows any message and
 * sets state 3.
 */
package com.yy.android.easyoral.login;

import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.datamgr.ResultCallback;
import com.yy.android.easyoral.datamgr.entity.AgreementDetailData;

/**
 * 协议加载完成：显示内容，失败时显示重试
 */
class AgreementDetailCallback implements ResultCallback<AgreementDetailData> {
    final AgreementDetailActivity activity;

    AgreementDetailCallback(AgreementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, AgreementDetailData data, String message) {
        // A finishing activity is left alone, so a result that arrives late does not touch a
        // closing screen.
        if (activity.isFinishing()) {
            return;
        }
        if (success && data != null) {
            activity.detailData = data;
            activity.fillContent();
            activity.loadingView.setState(1);
        } else {
            // A null or empty message skips the toast, but the retry state is set either way.
            if (message != null && !message.equals("")) {
                ToastUtils.showToast(message);
            }
            activity.loadingView.setState(3);
        }
    }
}
