/*
 * Retry hook for the loading view. Each call starts a cache-first reload of the news list and then
 * returns false.
 */
package com.yy.android.easyoral;

import com.yy.android.easyoral.common.RetryCondition;

class NewsListRetryListener implements RetryCondition {
    final NewsListFragment fragment;

    NewsListRetryListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canRetry() {
        fragment.loadNews(true);
        return false;
    }
}
