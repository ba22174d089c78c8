// Stand-in for the maker's UDB sign-in SDK (a sign-in service, not rebuilt): the calls the app makes.
package com.yy.udbsdk;

import android.content.Context;
import android.os.Bundle;

public class UICalls {
    private static String appId;

    public static void setAppid(String id) {
        appId = id;
    }

    public static void setTestMode(boolean testMode) {
    }

    public static int sendSmsVerifyForReg(Context context, UIListener listener, Bundle args) {
        return done(listener, "sendSmsVerifyForReg");
    }

    public static int sendSmsVerifyForPwd(Context context, UIListener listener, Bundle args) {
        return done(listener, "sendSmsVerifyForPwd");
    }

    public static int doSmsReg(Context context, UIListener listener, Bundle args) {
        return done(listener, "doSmsReg");
    }

    public static int doSmsModifyPwd(Context context, UIListener listener, Bundle args) {
        return done(listener, "doSmsModifyPwd");
    }

    /** 没有登录的账号时为 null */
    public static byte[] getTokens(String id) {
        return null;
    }

    private static int done(UIListener listener, String event) {
        Bundle result = new Bundle();
        result.putString("event", event);
        listener.onDone(result);
        return 0;
    }
}
