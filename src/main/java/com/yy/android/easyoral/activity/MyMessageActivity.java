/*
 * Shows the user's message list with pull-to-refresh and load-more paging, and tracks which
 * message ids have been seen. loadMessages fetches the first page, or on later calls requests from
 * lastReadId, and MyMessageFirstPageCallback handles the reply. loadMoreMessages fetches older
 * pages through MyMessageNextPageCallback. Both callbacks feed applyMessages, which widens the
 * largest and smallest seen ids. saveReadId persists the largest id when the user leaves by the
 * back key or the title-bar button.
 */
package com.yy.android.easyoral.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.adapter.MessageAdapter;
import com.yy.android.easyoral.common.CommonLoadingView;
import com.yy.android.easyoral.common.MyListFooterView;
import com.yy.android.easyoral.common.RTPullListView;
import com.yy.android.easyoral.common.RetryCondition;
import com.yy.android.easyoral.common.activity.delegate.DelegateActivity;
import com.yy.android.easyoral.datamgr.DataManager;
import com.yy.android.easyoral.datamgr.entity.MyMessageData;
import com.yy.android.easyoral.global.CacheKeys;

public class MyMessageActivity extends DelegateActivity {

    RTPullListView listView;
    MessageAdapter adapter;
    MyListFooterView footerView;
    /**
     * Null until the first page arrives; loadMessages and MyMessageFirstPageCallback both branch
     * on it to tell the first load from a refresh.
     */
    MyMessageData messageData = null;
    protected String tag = this.getClass().getSimpleName();
    protected CommonLoadingView loadingView = null;
    private RetryCondition refreshCallback = new MyMessageRefreshCallback(this);
    /**
     * Gates load-more: loadMoreMessages clears it and the callbacks set it again, so scrolling to
     * the bottom cannot start a second request while one is pending.
     */
    boolean hasMore = true;
    long maxReadId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_message_layout);

        getTitleBar().setTitle(R.string.my_message);
        getPageStat().setPageName(getString(R.string.my_message));
        getTitleBar().setOnLeftClickListener(new MyMessageBackClickListener(this));

        initViews();
    }

    private void initViews() {
        listView = (RTPullListView) findViewById(R.id.myMessageListView);
        listView.setOnRefreshListener(new MyMessageListRefreshListener(this));
        footerView = new MyListFooterView(this);
        listView.addFooterView(footerView);
        footerView.setStateListener(new MyMessageLoadMoreListener(this));
        setOnScrollBottomListener(listView,
                new MyMessageScrollListener(this));
        adapter = new MessageAdapter(this);
        listView.attachAdapter(adapter);
        loadingView = (CommonLoadingView)findViewById(R.id.loadingView);
        loadingView.setup(listView, 1, refreshCallback);

        loadMessages();
    }

    /**
     * Largest message id seen in this session, lazily seeded from the stored marker; if nothing
     * was ever stored, the value stays -1 and the preferences lookup repeats on each call.
     */
    private long lastReadId = -1;
    private long getLastReadId() {
        if (lastReadId < 0) {
            SharedPreferences prefs = getSharedPreferences(
                    CacheKeys.getMessageCacheKey(this), Context.MODE_PRIVATE);
            maxReadId = prefs.getLong("mMaxReadId", -1);
            lastReadId = maxReadId;
        }
        return lastReadId;
    }

    private void setLastReadId(long readId) {
        lastReadId = readId;
    }

    /**
     * Smallest message id seen so far, used as the cursor for older pages; any real id below the
     * starting value replaces it.
     */
    private long minId = 0x0FFFFFFF;
    private long getMinId() {
        return minId;
    }

    private void setMinId(long minId) {
        this.minId = minId;
    }

    final void saveReadId() {
        // Only a larger id is written, so the stored marker never moves backward; commit writes
        // synchronously before the screen closes.
        if (lastReadId > maxReadId) {
            maxReadId = lastReadId;
            SharedPreferences prefs = getSharedPreferences(
                    CacheKeys.getMessageCacheKey(this), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("mMaxReadId", maxReadId);
            editor.commit();
        }
    }

    /**
     * Widens lastReadId to the largest id in the page and minId to the smallest. Example: stored
     * marker 40 and page ids 45, 42, 38 give lastReadId 45 and minId 38.
     */
    void applyMessages(MyMessageData myMessageData) {
        long maxId = getLastReadId();
        for (int i = 0; i < myMessageData.messages.size(); i++) {
            if (maxId < myMessageData.messages.get(i).id) {
                maxId = myMessageData.messages.get(i).id;
            }
        }
        setLastReadId(maxId);
        long minId = getMinId();
        for (int i = 0; i < myMessageData.messages.size(); i++) {
            minId = minId > myMessageData.messages.get(i).id ?
                    myMessageData.messages.get(i).id : minId;
        }
        setMinId(minId);
    }

    final void loadMessages() {
        // A refresh passes limit -1 and the current lastReadId; the first load instead asks for 10
        // items from id 0 and puts the loading view into state 2.
        int limit = -1;
        int mid = (int)getLastReadId();
        if (messageData == null) {
            limit = 10;
            mid = 0;
            loadingView.setState(2);
        }
        DataManager.getInstance().getMyMessages(this, limit, 1, mid,
                new MyMessageFirstPageCallback(this, limit));
    }

    final void loadMoreMessages() {
        hasMore = false;
        // Requests 10 items keyed on minId, passing -1 where loadMessages passes 1.
        DataManager.getInstance().getMyMessages(this, 10, -1, (int)getMinId(),
                new MyMessageNextPageCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveReadId();
        }

        return super.onKeyDown(keyCode, event);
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
