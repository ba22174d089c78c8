/*
 * Activity base over AbsBaseActivity. It reports page start and end to StatHelper on resume and
 * pause once a page name is set, and builds the title bar lazily from common_title_bar. It starts
 * one HandlerThread on the first request for a background looper. It also turns a list coming to
 * rest on its last item into a ResumeDelegate call. onDestroy sets destroyed and quits the
 * background thread.
 */
package com.yy.android.easyoral.common.activity.delegate;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.common.activity.AbsBaseActivity;

/**
 * 界面的基类：页面统计、标题栏、副标题、后台线程和列表滚到底部的监听
 */
public abstract class DelegateActivity extends AbsBaseActivity {
    public Context context = this;
    /**
     * Set in onDestroy so callbacks arriving later can check whether the activity is gone.
     */
    public boolean destroyed;
    protected TitleBar titleBar;
    /**
     * Has no name, and so is not tracked, until getPageStat().setPageName is called.
     */
    private final PageStat pageStat = new PageStat();
    private HandlerThread backgroundThread;

    /** 页面统计：onResume 开始，onPause 结束 */
    public class PageStat {
        private String pageName;

        public void setPageName(String name) {
            pageName = name;
        }
    }

    public PageStat getPageStat() {
        return pageStat;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pageStat.pageName != null) {
            StatHelper.trackPageStart(this, pageStat.pageName);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (pageStat.pageName != null) {
            StatHelper.trackPageEnd(this, pageStat.pageName);
        }
    }

    public TitleBar getTitleBar() {
        if (titleBar == null) {
            titleBar = new TitleBar(findViewById(R.id.common_title_bar));
        }
        return titleBar;
    }

    public TextView getSubtitleBar() {
        return (TextView) findViewById(R.id.common_sub_title_bar);
    }

    public Looper getBackgroundLooper() {
        if (backgroundThread == null) {
            backgroundThread = new HandlerThread(getClass().getSimpleName());
            backgroundThread.start();
        }
        // getLooper waits until the newly started thread's looper is ready.
        return backgroundThread.getLooper();
    }

    /** 列表滚到最后一项时调用 delegate.onResume() */
    public void setOnScrollBottomListener(ListView listView, final ResumeDelegate delegate) {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires only when scrolling stops with the last item visible; an empty list is
                // skipped. For 20 items the last position checked is 19.
                if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                        && view.getLastVisiblePosition() == view.getCount() - 1) {
                    delegate.onResume();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        if (backgroundThread != null) {
            // Quitting stops the looper, so handlers built on it get no further messages.
            backgroundThread.quit();
        }
        super.onDestroy();
    }
}
