/*
 * Pull-to-refresh action: reruns loadMessages, which after the first page requests from the
 * current read marker.
 */
package com.yy.android.easyoral.activity;

import com.yy.android.easyoral.common.ActionListener;

class MyMessageListRefreshListener implements ActionListener {
    final MyMessageActivity activity;

    MyMessageListRefreshListener(MyMessageActivity act) {
        activity = act;
    }

    @Override
    public void onAction() {
        activity.loadMessages();
    }
}
