/*
 * Shows one news item's detail. The list item arrives as the serializable "NewsItem" extra, and
 * loadDetail requests the full detail by its newsId through DataManager, with NewsDetailCallback
 * receiving the result. bindDetail fills the title, the date and the formatted body from the
 * detail field. The loading view wraps the scroll view and uses NewsDetailBackListener as its
 * retry hook.
 */
package com.yy.android.easyoral.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.common.CommonLoadingView;
import com.yy.android.easyoral.common.RetryCondition;
import com.yy.android.easyoral.common.activity.delegate.DelegateActivity;
import com.yy.android.easyoral.common.logging.Logger;
import com.yy.android.easyoral.datamgr.DataManager;
import com.yy.android.easyoral.datamgr.entity.NewsItemDetailData;
import com.yy.android.easyoral.datamgr.entity.NewsListData;
import com.yy.android.easyoral.tools.DateFormatUtil;
import com.yy.android.easyoral.tools.TextFormatter;

public class NewsDetailActivity extends DelegateActivity {

    private TextView titleView;
    private TextView contentView;
    private TextView dateView;
    private ScrollView scrollView;
    private NewsListData.NewsItem newsItem;
    /**
     * Read by bindDetail, which dereferences it, so it must be set before bindDetail runs.
     */
    NewsItemDetailData detail;
    protected String tag = this.getClass().getSimpleName();
    protected CommonLoadingView loadingView = null;
    private RetryCondition refreshCallback = new NewsDetailBackListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.debug("NewsDetailActivity", "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_detail_layout);

        Bundle bundle = getIntent().getExtras();
        newsItem = (NewsListData.NewsItem)bundle.getSerializable("NewsItem");
        // Without a news item there is nothing to request, so the screen closes before any view
        // setup; the return stops the rest of onCreate from running.
        if (newsItem == null) {
            finish();
            return;
        }

        getTitleBar().setTitle(R.string.news_detail);
        getPageStat().setPageName("资料详情");

        titleView = (TextView)findViewById(R.id.news_title);
        contentView = (TextView)findViewById(R.id.news_content);
        dateView = (TextView)findViewById(R.id.news_date);
        scrollView = (ScrollView)findViewById(R.id.news_detail_container);
        loadingView = (CommonLoadingView)findViewById(R.id.loadingView);
        loadingView.setup(scrollView, 2, refreshCallback);

        loadDetail();
    }

    final void bindDetail() {
        titleView.setText(TextFormatter.format(detail.title));
        String date = DateFormatUtil.formatDate(detail.time, "yyyy-MM-dd");
        dateView.setText(date);

        // A trailing <br> is appended to the body before formatting, which adds a line break after
        // the content.
        String htmlContent = detail.content + "<br>";
        contentView.setText(TextFormatter.format(htmlContent));
    }

    final void loadDetail() {
        // Each call issues a new request with a new callback; newsItem is non-null here because
        // onCreate returns early otherwise.
        DataManager.getInstance().getNewsDetail(this, newsItem.newsId,
                new NewsDetailCallback(this));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Logger.debug("NewsDetailActivity", "onRestoreInstanceState");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Logger.debug("NewsDetailActivity", "onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        Logger.debug("NewsDetailActivity", "onDestroy");
        super.onDestroy();
    }

    public void onClickBack(View v) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
