/*
 * Handles each page of the share list for ShareDetailActivity, driving the paging state in
 * shareList, pageIndex, canLoadMore and the footer. A null shareList marks the first page: the
 * data becomes the list, the adapter and count label are set, and a short or empty page ends
 * paging. Later pages are appended through the adapter. On failure pageIndex is decremented, and
 * either a retry status or a footer state is shown.
 */
package com.yy.android.easyoral.activity.question;

import android.text.Html;

import android.view.View;
import com.yy.android.easyoral.R;
import com.yy.android.easyoral.common.logging.Logger;
import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.datamgr.ResultCallback;
import com.yy.android.easyoral.datamgr.entity.QuestionShareList;

class ShareListCallback implements ResultCallback<QuestionShareList> {
    final ShareDetailActivity activity;

    ShareListCallback(ShareDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result, QuestionShareList data, String errorHint) {
        if (activity.destroyed) {
            Logger.info(activity.logTag, "Activity is destroy");
        } else if (result && data != null) {
            // Every success passes null text and a null listener to setStatusText, replacing any
            // earlier failure or loading text.
            activity.setStatusText(null, null);
            if (activity.shareList == null) {
                // first page
                activity.shareList = data;
                activity.adapter.setAdapterData(activity.shareList);
                activity.commentCountView.setText(Html.fromHtml(activity.getString(R.string.junior_partner_comment_count,
                        activity.shareList.totalCount > 999 ? "999+" : String.valueOf(activity.shareList.totalCount))));
                // A first page at least pageSize long keeps paging on; with pageSize 20, 20 items
                // give footer state 3 and canLoadMore true, while 7 items give state 1 and false.
                if (data.shares.size() > 0) {
                    if (data.shares.size() < activity.pageSize) {
                        activity.footerView.setState(1);
                        activity.canLoadMore = false;
                    } else {
                        activity.footerView.setState(3);
                        activity.canLoadMore = true;
                    }
                } else {
                    // An empty first page hides both the footer and the count label.
                    activity.footerView.setVisibility(View.GONE);
                    activity.commentCountView.setVisibility(View.GONE);
                    activity.canLoadMore = false;
                }
            } else {
                activity.adapter.addAdapterData(data);
                // An empty later page also shows a toast, and because 0 is below pageSize it ends
                // paging.
                if (data.shares.size() == 0) {
                    ToastUtils.showToast("\u6ca1\u6709\u66f4\u591a\u8bc4\u8bba\u4e86");
                }
                if (data.shares.size() < activity.pageSize) {
                    activity.footerView.setState(1);
                    activity.canLoadMore = false;
                } else {
                    activity.footerView.setState(3);
                    activity.canLoadMore = true;
                }
            }
        } else {
            if (errorHint != null && !errorHint.equals("")) {
                ToastUtils.showToast(errorHint);
            }
            // Decremented on every failure, whether on the first page or a later one.
            activity.pageIndex--;
            if (activity.shareList == null) {
                // With no list yet, the failure goes to the status area with a retry listener
                // bound to this callback.
                activity.setStatusText(activity.getString(R.string.load_failed), new ShareListRetryClickListener(this));
            } else {
                activity.footerView.setState(3);
            }
            // Set to true after any failure, so loading can be tried again.
            activity.canLoadMore = true;
        }
    }
}
