/*
 * Starts loading the next news page when a scroll settles or flings near the end of the list.
 */
package com.yy.android.easyoral;

import android.widget.AbsListView;

class NewsListScrollListener implements AbsListView.OnScrollListener {
    final NewsListFragment fragment;

    NewsListScrollListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING
                || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Fires when the last visible position is within three rows of the end and no request
            // is pending, e.g. 20 rows with row 17 visible. The footer is set to state 2 before
            // the load starts.
            if (view.getLastVisiblePosition() >= view.getCount() - 3 && fragment.hasMore) {
                fragment.footerView.setState(2);
                fragment.loadMoreNews();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
    }
}
