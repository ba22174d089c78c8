/*
 * Shows a paged, pull-to-refresh news list and opens an item's details on tap. The first load and
 * refreshes go through loadNews and NewsListLoadCallback, which records publish-time bounds via
 * appendNewsItems and passes a NewsListResult to onNewsLoaded. Load-more requests come from the
 * footer or the scroll listener through loadMoreNews. pendingResult keeps the latest result so
 * onCreateView can apply it once the views exist. hasMore is cleared when a request starts and set
 * back by NewsListLoadCallback. The highest read time is saved per account in shared preferences
 * when the tab is shown.
 */
package com.yy.android.easyoral;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.android.easyoral.adapter.NewsListAdapter;
import com.yy.android.easyoral.common.CommonLoadingView;
import com.yy.android.easyoral.common.MyListFooterView;
import com.yy.android.easyoral.common.RTPullListView;
import com.yy.android.easyoral.common.RetryCondition;
import com.yy.android.easyoral.common.activity.BaseTabFragment;
import com.yy.android.easyoral.datamgr.DataManager;
import com.yy.android.easyoral.datamgr.entity.NewsListData;
import com.yy.android.easyoral.login.LoginManager;

/**
 * Paged news list. Items are tracked by their publish times: the highest seeds refresh
 * requests, the lowest seeds load-more requests.
 */
public class NewsListFragment extends BaseTabFragment {
    private RTPullListView listView;

    MyListFooterView footerView;

    NewsListAdapter newsAdapter;

    private NewsListData newsData = null;
    private RetryCondition retryListener = new NewsListRetryListener(this);

    private boolean viewReady = false;
    boolean hasMore = true;
    /**
     * Mirrors the stored value, so saveMaxReadTime writes only when maxReadTime has grown. A value
     * of -1 in maxReadTime means it has not been read from preferences yet.
     */
    private long savedMaxReadTime = -1;
    private long maxReadTime = -1;
    private long minReadTime = 0;
    final int pageSize = 10;
    /**
     * Latest result from NewsListLoadCallback, kept so onCreateView can replay it when data
     * arrives before the views. Null means nothing has loaded yet.
     */
    NewsListResult pendingResult = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tab_news, null);
        initViews();
        viewReady = true;
        // Replays any result that arrived early. With none, onNewsLoaded puts the loading view in
        // its loading state.
        onNewsLoaded(pendingResult);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initArguments();
        initListeners();
        initData();
        getTitleBar().setTitle(R.string.title_news);
        getTitleBar().setBackVisible(false);
    }

    private void initViews() {
        listView = (RTPullListView) rootView.findViewById(R.id.article_list);
        loadingView = (CommonLoadingView) rootView.findViewById(R.id.loading_view);
        loadingView.setup(listView, 1, retryListener);
        listView.setOnRefreshListener(new NewsListPullRefreshListener(this));
        // listview footer
        footerView = new MyListFooterView(getContextOrApp());
        listView.addFooterView(footerView);
        footerView.setStateListener(new NewsListLoadMoreListener(this));

        listView.setOnScrollListener(new NewsListScrollListener(this));
        newsAdapter = new NewsListAdapter(getHostActivity());
        listView.attachAdapter(newsAdapter);
        listView.setOnItemClickListener(new NewsItemClickListener(this));
    }

    private String getPrefsName() {
        // The preference file is keyed by the account's yyUid, so each account keeps its own read
        // time.
        return "MyNews_" + LoginManager.getInstance().getLoginInfo().yyUid;
    }

    private long getMaxReadTime() {
        // Read lazily from preferences on the first call. A missing key gives 0, which
        // appendNewsItems treats as unset.
        if (maxReadTime < 0) {
            Context context = getContextOrApp();
            SharedPreferences sharedPref = context.getSharedPreferences(
                    getPrefsName(), Context.MODE_PRIVATE);
            savedMaxReadTime = sharedPref.getLong("maxReadCreateTime", 0);
            maxReadTime = savedMaxReadTime;
        }
        return maxReadTime;
    }

    private void setMaxReadTime(long v) {
        maxReadTime = v;
    }

    final void refreshState() {
    }

    private void saveMaxReadTime() {
        // Writes only when the in-memory max has moved past the saved one, e.g. saved 100 and
        // current 150 stores 150. commit writes synchronously.
        if (maxReadTime > savedMaxReadTime) {
            savedMaxReadTime = maxReadTime;
            SharedPreferences sharedPref = getHostActivity().getSharedPreferences(
                    getPrefsName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putLong("maxReadCreateTime", savedMaxReadTime);
            editor.commit();
        }
    }

    private long getMinReadTime() {
        return minReadTime;
    }

    private void setMinReadTime(long v) {
        minReadTime = v;
    }


    /**
     * A value of 0 means unset, so the first item always seeds both bounds. Example: times 5,
     * 9, 3 from an unset state give max 9 and min 3.
     */
    void appendNewsItems(NewsListData result) {
        long latestTime = getMaxReadTime();
        long minTime = getMinReadTime();
        for (int i = 0; i < result.items.size(); ++i) {
            if (latestTime == 0 || latestTime < result.items.get(i).time) {
                latestTime = result.items.get(i).time;
            }
            if (minTime == 0 || minTime > result.items.get(i).time) {
                minTime = result.items.get(i).time;
            }
        }
        setMaxReadTime(latestTime);
        setMinReadTime(minTime);
    }

    /**
     * cacheFirst is passed straight to DataManager. Pull-to-refresh and retry pass true, and
     * onRefresh passes false.
     */
    void loadNews(boolean cacheFirst) {
        // Cleared so scrolling cannot start a load-more while this request runs;
        // NewsListLoadCallback sets it back when the result arrives.
        hasMore = false;
        int direction = -1;
        // The request is anchored at the highest publish time seen so far.
        long maxTime = (int) getMaxReadTime();
        // Direction 1 is sent only on the first load, when the loading view is shown; later
        // refreshes send -1.
        if (newsData == null) {
            direction = 1;
            if (loadingView != null) {
                loadingView.setState(2);
            }
        } 
        DataManager.getInstance().getNewsList(getHostActivity(), pageSize, direction, maxTime, new NewsListLoadCallback(
                this), cacheFirst);
    }

    void onNewsLoaded(NewsListResult newsListResult) {
        if (viewReady) {
            // With no result yet, the loading view gets state 2, the same state loadNews sets on
            // the first load.
            if (newsListResult == null) {
                loadingView.setState(2);
            } else {
                if (newsListResult.success && newsListResult.data != null) {
                    // The first successful result replaces the adapter data and sets the footer
                    // from the page size. Fewer than pageSize (10) items gives state 1, and a full
                    // page gives state 3. Later results are appended to the adapter.
                    if (newsData == null) {
                        newsData = newsListResult.data;
                        newsAdapter.setData(newsData);
                        loadingView.setState(1);
                        if (newsListResult.data.items.size() < pageSize) {
                            footerView.setState(1);
                        } else {
                            footerView.setState(3);
                        }
                    } else {
                        newsAdapter.addData(newsListResult.data, true);
                    }
                } else {
                    // A failure switches to state 3 only when nothing is shown yet, so a list
                    // already on screen stays as it is.
                    if (newsData == null) {
                        loadingView.setState(3);
                    }
                }
                // The pull-refresh indicator is finished after both success and failure.
                listView.finishRefresh();
            }
        }
    }

    final void loadMoreNews() {
        hasMore = false;
        // Continues from the lowest time seen. Results go to NewsListCallback, not
        // NewsListLoadCallback.
        int minTime = (int) getMinReadTime();
        DataManager.getInstance().getNewsList(getContextOrApp(), pageSize, 1, minTime,
                new NewsListCallback(this), true);
    }

    @Override
    public void onShow() {
        // Saves the latest read time each time the tab is shown.
        saveMaxReadTime();
        refreshState();
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onRefresh() {
        loadNews(false);
        refreshState();
    }

    @Override
    protected String getLoadingMessage() {
        return "资料tab";
    }
}
