package com.yy.android.easyoral.activity;

import android.view.View;

/**
 * Saves the read marker before closing, as the back key does.
 */
class MyMessageBackClickListener implements View.OnClickListener {
    final MyMessageActivity activity;

    MyMessageBackClickListener(MyMessageActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        activity.saveReadId();
        activity.finish();
    }
}
