/*
 * Callback receiving a state code when a seek happens.
 */
package com.yy.android.easyoral.common;

public interface SeekListener {
    void onSeek(int state);
}
