/*
 * Lists the user's new comments in pages of 10 and opens a comment's share detail when it is
 * tapped. When launched by the comment-push action with an "eid" extra, it opens that share detail
 * straight away, before building the list. loadComments requests pages keyed on minCommentId,
 * CommentListLoadCallback receives the result, and updateMinCommentId moves that cursor to the
 * smallest id received. A tapped row also goes through scheduleLoad, which asks DataManager to
 * remove the comment and posts a delayed message to CommentListHandler.
 */
package com.yy.android.easyoral.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.pushmessage.PushNotifier;
import com.yy.android.easyoral.activity.question.ShareDetailActivity;
import com.yy.android.easyoral.adapter.CommentAdapter;
import com.yy.android.easyoral.common.CommonLoadingView;
import com.yy.android.easyoral.common.MyListFooterView;
import com.yy.android.easyoral.common.RetryCondition;
import com.yy.android.easyoral.common.activity.delegate.DelegateActivity;
import com.yy.android.easyoral.datamgr.DataManager;
import com.yy.android.easyoral.datamgr.entity.MyNewCommentInfo;
import com.yy.android.easyoral.datamgr.entity.QuestionShareList;

import java.util.ArrayList;

public class MyNewCommentListActivity extends DelegateActivity {

    private ListView listView;
    CommentAdapter adapter;
    MyListFooterView footerView;
    /**
     * Set only when the screen is launched from the comment-push action.
     */
    boolean fromPush = false;
    CommonLoadingView loadingView;
    private RetryCondition refreshCallback = new MyNewCommentRefreshCallback(this);
    /**
     * Cleared whenever loadComments starts, so the bottom-scroll trigger is skipped while a
     * request is pending.
     */
    boolean hasMore = true;
    private Handler handler = new CommentListHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_new_comment_list_layout);
        if (getIntent() != null) {
            String action = getIntent().getAction();
            if (action != null && action.equals("com.yy.android.easyoral.action.message_push_comment")) {
                fromPush = true;
                String shareId = getIntent().getStringExtra("eid");
                // The eid extra is a string and is parsed to the int share id before the detail
                // opens.
                if (shareId != null) {
                    openShareDetail(Integer.valueOf(shareId));
                }
            }
        }
        getTitleBar().setTitle("新的点评");
        getPageStat().setPageName("点评消息列表");

        loadingView = (CommonLoadingView)findViewById(R.id.loadingView);
        listView = (ListView) findViewById(R.id.commentListView);
        footerView = new MyListFooterView(this);
        listView.addFooterView(footerView);
        footerView.setStateListener(new MyNewCommentLoadMoreListener(this));
        setOnScrollBottomListener(listView,
                new MyNewCommentScrollListener(this));
        listView.setOnItemClickListener(new CommentItemClickListener(this));
        adapter = new CommentAdapter(this);
        listView.setAdapter(adapter);
        loadingView.setup(listView, 1, refreshCallback);

        getTitleBar().setRightVisible(true);
        getTitleBar().setRightIcon(R.drawable.main_tab_add_upload);
        getTitleBar().setOnRightClickListener(new ClearCommentsDelegate(this));
        loadComments(true);
    }

    void openShareDetail(int shareId) {
        QuestionShareList.ShareInfo info = new QuestionShareList.ShareInfo();
        info.id = shareId;

        Intent intent = new Intent();
        intent.putExtra("share_item", info);
        String categoryName = "新的点评";
        intent.putExtra("categoryName", categoryName);
        intent.putExtra("showCreateTime", true);
        intent.setClass(this, ShareDetailActivity.class);
        startActivity(intent);
    }

    /**
     * The removal request and message 1, carrying the share id in arg1, are sent together; the
     * message reaches CommentListHandler after 500 ms.
     */
    void scheduleLoad(int shareId) {
        DataManager.getInstance().removeNewComment(this, shareId, new NoOpCommentCallback(this));
        Message msg = handler.obtainMessage(1);
        msg.arg1 = shareId;
        handler.sendMessageDelayed(msg, 500);
    }

    /**
     * Integer.MIN_VALUE marks that no comments have been seen, so the first id received always
     * replaces it.
     */
    private int minCommentId = Integer.MIN_VALUE;

    void loadComments(boolean refresh) {
        hasMore = false;
        int direction = 1;
        if (refresh) {
            // Only a refresh shows loading state 2; a load-more leaves the list visible.
            loadingView.setState(2);
        }
        DataManager.getInstance().getMyNewComments(this, 10, minCommentId, direction,
                new CommentListLoadCallback(this, refresh));
    }

    /** Opened from a push: the notifications it came from are cleared. */
    void reflashPushCount(Integer eid) {
        new PushNotifier(this).cancelAllNotifications();
    }

    void updateMinCommentId(ArrayList<MyNewCommentInfo> newComments) {
        for (int i = 0; i < newComments.size(); i++) {
            // Keeps the smallest id. Example: a cursor at MIN_VALUE and ids 30, 25, 27 leave
            // minCommentId at 25.
            if (minCommentId == Integer.MIN_VALUE || minCommentId > newComments.get(i).id) {
                minCommentId = newComments.get(i).id;
            }
        }
    }
}
