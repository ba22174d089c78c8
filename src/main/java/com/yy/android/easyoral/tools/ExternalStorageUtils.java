/*
 * API-level checks that guard calls which exist only from certain Android versions.
 */
package com.yy.android.easyoral.tools;

import android.os.Build;

public class ExternalStorageUtils {

    /** Context.getExternalCacheDir 从 2.2 起可用 */
    public static boolean hasExternalCacheDirSupport() {
        // FROYO is API level 8, so this is false on API 7 and below.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    /** Environment.isExternalStorageRemovable 从 2.3 起可用 */
    public static boolean hasRemovableCheckSupport() {
        // GINGERBREAD is API level 9.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }
}
