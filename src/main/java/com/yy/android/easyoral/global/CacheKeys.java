package com.yy.android.easyoral.global;

import android.content.Context;

import com.yy.android.easyoral.login.LoginManager;

/**
 * The message and info keys are tied to the current login token, so each login gets its own
 * entries. The global key is the same for every login.
 */
public class CacheKeys {

    public static String getMessageCacheKey(Context context) {
        String token = LoginManager.getInstance().getLoginInfo().token;
        return "MyMessage_" + token;
    }

    public static String getInfoCacheKey() {
        String token = LoginManager.getInstance().getLoginInfo().token;
        return "MyInfo_" + token;

    }

    public static String getGlobalCacheKey() {
        return "MyInfoCache";
    }
}
