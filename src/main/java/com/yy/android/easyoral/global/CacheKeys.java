/*
 * Builds cache key strings: the message and info keys append the logged-in uid to a fixed prefix,
 * giving one key per account, while the global key never varies.
 */
package com.yy.android.easyoral.global;

import android.content.Context;

import com.yy.android.easyoral.login.LoginManager;

public class CacheKeys {

    public static String getMessageCacheKey(Context context) {
        Long token = LoginManager.getInstance().getLoginInfo().yyUid;
        return "MyMessage_" + token;
    }

    public static String getInfoCacheKey() {
        Long token = LoginManager.getInstance().getLoginInfo().yyUid;
        return "MyInfo_" + token;

    }

    public static String getGlobalCacheKey() {
        return "MyInfoCache";
    }
}
