/*
 * Handles the reply to loadMessages. A first load installs the data and uses the page size to
 * decide whether paging is needed; a later refresh is merged into the adapter. Every successful
 * page updates the id bounds, and the pull-to-refresh spinner is stopped in all cases.
 */
package com.yy.android.easyoral.activity;

import android.view.View;

import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.datamgr.ResultCallback;
import com.yy.android.easyoral.datamgr.entity.MyMessageData;

class MyMessageFirstPageCallback implements ResultCallback<MyMessageData> {

    final MyMessageActivity activity;
    final int pageSize;

    MyMessageFirstPageCallback(MyMessageActivity act, int count) {
        activity = act;
        pageSize = count;
    }

    @Override
    public void onResult(boolean success, MyMessageData data, String msg) {
        if (success && data != null) {
            // 获取了数据，可以显示出来了
            if (activity.messageData == null) {
                // 第一页的数据
                activity.messageData = data;
                activity.adapter.setMessageData(activity.messageData);
                activity.adapter.setReadMarker((int)activity.maxReadId);
                activity.loadingView.setState(1);
                // pageSize is 10 on the first load, so fewer than 10 items means there is nothing
                // older; the footer is hidden and paging is disabled.
                if (data.messages.size() < pageSize) {
                    activity.footerView.setVisibility(View.GONE);
                    activity.hasMore = false;
                } else {
                    activity.hasMore = true;
                }
            } else {
                // 刷新的数据
                activity.adapter.addMessages(data, true);
                activity.hasMore = true;
            }
            activity.applyMessages(data);
        } else {
            if (msg != null && !msg.equals("")) {
                ToastUtils.showToast(msg);
            }
            // A failure switches the loading view to state 3 only when nothing has been shown yet,
            // so an existing list stays in place.
            if (activity.messageData == null) {
                activity.loadingView.setState(3);
            }
            activity.hasMore = true;
        }
        activity.listView.finishRefresh();
    }
}
