/*
 * Callback receiving a progress value whenever it changes.
 */
package com.yy.android.easyoral.common;

public interface ProgressListener{
    void onProgressChanged(final int progress);
}
