/*
 * Handles share pages fetched by a refresh of the question detail screen. It follows the same
 * first-page and appended-page rules as the load callback, but uses refresh wording for the empty
 * view and lowers loadTime to the oldest createTime seen. Failures toast the message and offer a
 * retry that reloads the shares; pageIndex is not changed.
 */
package com.yy.android.easyoral.activity.question;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.common.logging.Logger;
import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.datamgr.ResultCallback;
import com.yy.android.easyoral.datamgr.entity.QuestionShareList;

/**
 * 分享列表刷新回调监听器
 *
 */
class ShareListRefreshCallback implements ResultCallback<QuestionShareList> {
    final QuestionDetailActivity activity;

    ShareListRefreshCallback(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, QuestionShareList result, String desc) {
        // activity is destroy
        if (activity.destroyed) {
            Logger.debug(activity.tag, "Activity is destroy");
            return;
        }
        if (success && result != null) {
            activity.setActionText(null, null);
            if (activity.shareList == null) {
                activity.shareList = result;
                activity.adapter.setAdapterData(activity.shareList);
                // Totals above 999 display as "999+". Unlike the load callback, this text does not
                // vary by fromType.
                activity.emptyView.setText(Html.fromHtml(
                        activity.getString(R.string.question_detail_refresh_none_share_list,
                                activity.shareList.totalCount > 999 ? "999+" : String.valueOf(activity.shareList.totalCount))));

                if (result.shares.size() > 0) {
                    // With pageSize 20, a page of 20 shares means more may follow (footer state 3,
                    // needLoad true), while a page of 5 ends paging (footer state 1).
                    if (result.shares.size() < activity.pageSize) {
                        activity.footerView.setState(1);
                        activity.needLoad = false;
                    } else {
                        activity.footerView.setState(3);
                        activity.needLoad = true;
                    }
                } else {
                    activity.footerView.setVisibility(View.GONE);
                    activity.emptyView.setVisibility(View.GONE);
                    activity.needLoad = false;
                }
            } else {
                // Later pages are appended to the list. An empty one only toasts that there are no
                // more shares, and the size check below ends paging.
                if (result.shares.size() > 0) {
                    activity.adapter.addAdapterData(result);
                } else {
                    ToastUtils.showToast("没有更多的分享了");
                }
                if (result.shares.size() < activity.pageSize) {
                    activity.footerView.setState(1);
                    activity.needLoad = false;
                } else {
                    activity.footerView.setState(3);
                    activity.needLoad = true;
                }
            }
            // loadTime only moves down to the earliest createTime seen; for example, pages holding
            // 900 and then 850 leave 850.
            for (int i = 0; i < result.shares.size(); i++) {
                if (activity.loadTime > result.shares.get(i).createTime) {
                    activity.loadTime = result.shares.get(i).createTime;
                }
            }

        } else {
            if (!TextUtils.isEmpty(desc)) {
                ToastUtils.showToast(desc);
            }
            // Only a failed first page shows the network-error retry action, and that action's
            // listener calls loadShares.
            if (activity.shareList == null) {
                activity.setActionText(activity.getString(R.string.net_error),
                        new ShareListRefreshRetryClickListener(this));
            } else {
                activity.footerView.setState(3);
            }
            activity.needLoad = true;

        }
    }

}
