/*
 * Pull-to-refresh action that reloads the news list through loadNews, allowing a cached result to
 * be used first.
 */
package com.yy.android.easyoral;

import com.yy.android.easyoral.common.ActionListener;

class NewsListPullRefreshListener implements ActionListener {
    final NewsListFragment fragment;

    NewsListPullRefreshListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        fragment.loadNews(true);
    }
}
