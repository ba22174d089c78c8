/*
 * Footer action that asks NewsListFragment to load the next page whenever the footer requests
 * more, and always reports the action as handled.
 */
package com.yy.android.easyoral;

import com.yy.android.easyoral.common.ActionHandler;

class NewsListLoadMoreListener implements ActionHandler {
    final NewsListFragment fragment;

    NewsListLoadMoreListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handle() {
        fragment.loadMoreNews();
        return true;
    }
}
