/*
 * Click callback taking the clicked view; TitleBar wraps it in a View.OnClickListener.
 */
package com.yy.android.easyoral.common.activity.delegate;

import android.view.View;

public interface ViewClickDelegate {
    void onViewClick(View v);
}
