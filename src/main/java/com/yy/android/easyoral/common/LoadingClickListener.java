/*
 * Retry click for the loading view: state 2 is set only if a state listener exists and its
 * canRetry returns true.
 */
package com.yy.android.easyoral.common;

import android.view.View;

class LoadingClickListener implements View.OnClickListener {
    final CommonLoadingView view;

    LoadingClickListener(CommonLoadingView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.stateListener != null && view.stateListener.canRetry()) {
            view.setState(2);
        }
    }
}
