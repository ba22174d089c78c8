/*
 * Opens NewsDetailActivity for a tapped news row, passing the item as a serializable extra under
 * "NewsItem" after logging an analytics event.
 */
package com.yy.android.easyoral;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.yy.android.easyoral.activity.NewsDetailActivity;
import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.datamgr.entity.NewsListData;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
    final NewsListFragment fragment;

    NewsItemClickListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter is indexed by the row id passed in, not by the position. If the adapter
        // returns null for that id, the tap does nothing.
        NewsListData.NewsItem newsItem = (NewsListData.NewsItem) fragment.newsAdapter.getItem((int) id);
        if (newsItem != null) {
            StatHelper.trackEvent(fragment.getContextOrApp(), "事件统计", "进入【资料详情】");
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("NewsItem", newsItem);
            intent.putExtras(bundle);
            intent.setClass(fragment.getHostActivity(), NewsDetailActivity.class);
            fragment.startActivity(intent);
        }
    }
}
