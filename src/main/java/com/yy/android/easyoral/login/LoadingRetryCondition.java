/*
 * Retry hook for the agreement screen's loading view. Each call to canRetry starts a new load of
 * the same agreement and always answers true.
 */
package com.yy.android.easyoral.login;

import com.yy.android.easyoral.common.RetryCondition;

/**
 * 加载失败后点击重试：重新加载协议
 */
class LoadingRetryCondition implements RetryCondition {
    final AgreementDetailActivity activity;

    LoadingRetryCondition(AgreementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canRetry() {
        // Loading is a side effect of the check, so each call starts one more load.
        activity.loadAgreement(activity.agreementId);
        return true;
    }
}
