/*
 * Appends an older page of messages and re-applies the stored read marker to the adapter. It then
 * updates the id bounds and sets the footer state and hasMore from the page size.
 */
package com.yy.android.easyoral.activity;

import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.datamgr.ResultCallback;
import com.yy.android.easyoral.datamgr.entity.MyMessageData;

class MyMessageNextPageCallback implements ResultCallback<MyMessageData> {
    final MyMessageActivity activity;

    MyMessageNextPageCallback(MyMessageActivity act) {
        activity = act;
    }

    @Override
    public void onResult(boolean success, MyMessageData data, String msg) {
        if (success && data != null) {
            // 获取了数据，可以显示出来了
            activity.adapter.addMessages(data, false);
            activity.adapter.setReadMarker((int)activity.maxReadId);
            activity.applyMessages(data);
            // A page shorter than the requested 10 sets footer state 1 and stops paging; a full
            // page sets state 3.
            if (data.messages.size() < 10) {
                // 后续的数据不全
                activity.footerView.setState(1);
                activity.hasMore = false;
            } else {
                activity.footerView.setState(3);
                activity.hasMore = true;
            }
        } else {
            if (msg != null && !msg.equals("")) {
                ToastUtils.showToast(msg);
            }
            // A failure re-enables paging, so the next scroll to the bottom tries again.
            activity.hasMore = true;
        }
    }
}
