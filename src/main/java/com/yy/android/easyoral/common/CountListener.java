/*
 * Callback receiving a state code; ResizeHandler passes msg.what, either 1 or 2.
 */
package com.yy.android.easyoral.common;

public interface CountListener {
    void onCountChanged(final int state);
}
