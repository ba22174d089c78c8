/*
 * Loads the native mp3lame library once, when the class is first initialized, and logs it.
 */
package com.velrono.garage.android.lame;

import android.util.Log;

public class Lame {
    public static final String TAG = "SimpleLameLib";
    static {
        System.loadLibrary("mp3lame");
        Log.i(TAG, "Load libmp3lame");
    }
}
