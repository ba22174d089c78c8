/*
 * Receives the results of loadNews requests. It stores each result in the fragment's
 * pendingResult, updates the publish-time bounds on success or shows the error as a toast, then
 * lets onNewsLoaded render it.
 */
package com.yy.android.easyoral;

import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.datamgr.ResultCallback;
import com.yy.android.easyoral.datamgr.entity.NewsListData;

class NewsListLoadCallback implements ResultCallback<NewsListData> {
    final NewsListFragment fragment;

    NewsListLoadCallback(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, NewsListData data, String errorMessage) {
        // A new result object is stored even on failure, so onCreateView replays the latest
        // outcome.
        fragment.pendingResult = new NewsListResult();
        fragment.pendingResult.data = data;
        fragment.pendingResult.success = success;
        if (success && data != null) {
            fragment.appendNewsItems(data);
            fragment.refreshState();
        } else if (errorMessage != null && !errorMessage.equals("")) {
            ToastUtils.showToast(errorMessage);
        }
        fragment.onNewsLoaded(fragment.pendingResult);
        // Re-enables scroll-triggered load-more after any outcome, success or failure.
        fragment.hasMore = true;
    }
}
