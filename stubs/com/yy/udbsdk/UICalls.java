// Stand-in for the maker's UDB sign-in SDK (a sign-in service, not rebuilt): the calls the app makes.
package com.yy.udbsdk;

import android.content.Context;
import android.os.Bundle;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class UICalls {
    /** 密码错误 */
    public static final int ERR_PASSWORD = -9;
    /** 账号不存在 */
    public static final int ERR_NO_ACCOUNT = -8;
    /** 手机号已注册 */
    public static final int ERR_REGISTERED = -4;
    private static final Map<String, Account> accounts = new HashMap<String, Account>();
    private static final SecureRandom random = new SecureRandom();
    private static Account signedIn;
    private static long lastYyuid = 100000L;

    private static class Account {
        String name;
        String password;
        long yyuid;
        byte[] sessionKey;
    }

    /** 账号密码登录：结果里 code 为 0 时带 uname、yyuid、udbuid、session_key */
    public static synchronized Bundle loginByPassword(String name, String password) {
        Account account = accounts.get(name);
        if (account == null) {
            return failure(ERR_NO_ACCOUNT);
        }
        if (!account.password.equals(password)) {
            return failure(ERR_PASSWORD);
        }
        return signIn(account);
    }

    /** 用上次登录得到的会话重新登录 */
    public static synchronized Bundle loginBySession(long yyuid, byte[] sessionKey) {
        for (Account account : accounts.values()) {
            if (account.yyuid == yyuid && java.util.Arrays.equals(account.sessionKey, sessionKey)) {
                return signIn(account);
            }
        }
        return failure(ERR_NO_ACCOUNT);
    }

    /** 添加一个账号（注册时由 doSmsReg 调用） */
    public static synchronized void addAccount(String name, String password) {
        Account account = new Account();
        account.name = name;
        account.password = password;
        account.yyuid = ++lastYyuid;
        accounts.put(name, account);
    }

    private static Bundle signIn(Account account) {
        account.sessionKey = new byte[16];
        random.nextBytes(account.sessionKey);
        signedIn = account;
        Bundle result = new Bundle();
        result.putInt("code", 0);
        result.putString("uname", account.name);
        result.putLong("yyuid", account.yyuid);
        result.putLong("udbuid", account.yyuid);
        result.putByteArray("session_key", account.sessionKey);
        return result;
    }

    private static Bundle failure(int code) {
        Bundle result = new Bundle();
        result.putInt("code", code);
        return result;
    }

    public static void setAppid(String id) {
    }

    public static void setTestMode(boolean testMode) {
    }

    public static int sendSmsVerifyForReg(Context context, UIListener listener, Bundle args) {
        if (isRegistered(args.getString("mobile"))) {
            return refuse(listener, ERR_REGISTERED);
        }
        return done(listener, "sendSmsVerifyForReg");
    }

    public static int sendSmsVerifyForPwd(Context context, UIListener listener, Bundle args) {
        if (!isRegistered(args.getString("mobile"))) {
            return refuse(listener, ERR_NO_ACCOUNT);
        }
        return done(listener, "sendSmsVerifyForPwd");
    }

    public static int doSmsReg(Context context, UIListener listener, Bundle args) {
        synchronized (UICalls.class) {
            if (isRegistered(args.getString("mobile"))) {
                return refuse(listener, ERR_REGISTERED);
            }
            addAccount(args.getString("mobile"), args.getString("password"));
        }
        return done(listener, "doSmsReg");
    }

    public static int doSmsModifyPwd(Context context, UIListener listener, Bundle args) {
        synchronized (UICalls.class) {
            Account account = accounts.get(args.getString("mobile"));
            if (account == null) {
                return refuse(listener, ERR_NO_ACCOUNT);
            }
            account.password = args.getString("password");
        }
        return done(listener, "doSmsModifyPwd");
    }

    private static synchronized boolean isRegistered(String mobile) {
        return accounts.containsKey(mobile);
    }

    /** 票据 "yyuid:会话(十六进制)" 的字节；没有登录的账号时为 null */
    public static synchronized byte[] getTokens(String id) {
        if (signedIn == null) {
            return null;
        }
        return ticketOf(signedIn).getBytes();
    }

    /** 票据对应的账号名；票据无效（未知账号或会话已换）时为 null。服务器的替代品用它认人 */
    public static synchronized String accountOf(String ticket) {
        for (Account account : accounts.values()) {
            if (account.sessionKey != null && ticketOf(account).equals(ticket)) {
                return account.name;
            }
        }
        return null;
    }

    private static String ticketOf(Account account) {
        return account.yyuid + ":" + String.format("%032x", new java.math.BigInteger(1, account.sessionKey));
    }

    private static int refuse(UIListener listener, int code) {
        listener.onError(new UIError(code));
        return 0;
    }

    private static int done(UIListener listener, String event) {
        Bundle result = new Bundle();
        result.putString("event", event);
        listener.onDone(result);
        return 0;
    }
}
