/*
 * Handles each page of shares loaded for the question detail screen. The first successful page
 * becomes the activity's share list and sets the empty-view text from the total count; later pages
 * are appended. In both cases the footer state and the needLoad flag follow from the page size. On
 * failure, one pageIndex step is undone and either a retry action or the footer's state 3 is
 * shown.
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
 * 分享列表加载回调监听器
 *
 */
class ShareListLoadCallback implements ResultCallback<QuestionShareList> {
    final QuestionDetailActivity activity;

    ShareListLoadCallback(QuestionDetailActivity activity) {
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

            // A null shareList means no page has arrived yet, so this result is the first page.
            if (activity.shareList == null) {
                activity.shareList = result;
                activity.adapter.setAdapterData(activity.shareList);
                if (activity.fromType == 4) {
                    // Counts over 999 show as "999+": 1200 shares read 999+, while 42 reads 42.
                    // fromType 4 selects a different wording.
                    activity.emptyView.setText(Html.fromHtml(
                            activity.getString(R.string.question_detail_none_share_list_other,
                                    activity.shareList.totalCount > 999 ? "999+" : String.valueOf(activity.shareList.totalCount))));
                } else {
                    activity.emptyView.setText(Html.fromHtml(
                            activity.getString(R.string.question_detail_none_share_list,
                                    activity.shareList.totalCount > 999 ? "999+" : String.valueOf(activity.shareList.totalCount))));
                }
                if (result.shares.size() > 0) {
                    // A short page marks the end of the list. With pageSize 20, a page of 12 sets
                    // footer state 1 and stops loading, while a full page of 20 sets state 3 and
                    // allows another request.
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

            // maxCount only moves down, to the lowest share id seen across pages.
            for (int i = 0; i < result.shares.size(); i++) {
                if (activity.maxCount > result.shares.get(i).id) {
                    activity.maxCount = result.shares.get(i).id;
                }

            }
        } else {
            // This undoes one pageIndex step for the page that failed.
            activity.pageIndex--;
            if (!TextUtils.isEmpty(desc)) {
                ToastUtils.showToast(desc);
            }
            // With nothing loaded yet, the error offers a retry action; with a list already shown,
            // the footer returns to state 3 instead.
            if (activity.shareList == null) {
                activity.setActionText(activity.getString(R.string.net_error), new ShareListRetryClickListener(this));
            } else {
                activity.footerView.setState(3);
            }
            activity.needLoad = true;

        }

    }

}
