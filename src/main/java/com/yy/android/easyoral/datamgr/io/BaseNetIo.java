/*
 * Builds requests whose JSON reply becomes a typed result T, which is handed to a ResultListener.
 * A caller builds a subclass with a Context, RequestParams and a listener, then calls load,
 * loadChecked or refresh. Each of these checks the network, gets a login ticket when needsLogin
 * says so, starts a stats timer and starts a new thread. Replies come back through handleResponse,
 * which runs checkResponse on the status block before the subclass's parseResponse. The static
 * lastRetryTime and retryCount are shared by every instance to throttle ticket refreshes.
 */
package com.yy.android.easyoral.datamgr.io;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BlackholeHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.common.http.RequestInfo;
import com.yy.android.easyoral.common.http.ResponseCallback;
import com.yy.android.easyoral.common.util.JsonUtils;
import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.global.TestTaskState;
import com.yy.android.easyoral.login.LoginManager;
import com.yy.android.easyoral.tools.DeviceInfoUtils;
import com.yy.udbsdk.UICalls;

import java.net.URL;
import java.net.URLDecoder;

import org.apache.http.HttpEntity;
import org.json.JSONObject;

/**
 * 底层对接网络数据基类
 */
public abstract class BaseNetIo<T> {

    /**
     * Taken from the runtime class, so each subclass's stat event labels carry its own simple
     * name.
     */
    final String logTag = getClass().getSimpleName();

    protected RequestParams params; //请求参数
    protected PersistentCookieStore cookieStore; //cookie缓存

    protected AsyncHttpResponseHandler responseHandler; // 异步回调
    protected Context context; // 请求接口的语境，一般是页面级
    protected Handler handler; // 回传线程
    protected ResultListener<T> callback; // 结果回调函数

    /**
     * Set by loadChecked or refresh when login is needed. addCommonParams reads it to add the
     * ticket parameter, so it stays null until one of those has run.
     */
    private String token; // 登陆态会话标识 ticket

    /**
     * Static, so the five-second throttle in refreshTicket covers all requests, not each instance.
     * Starting at 0 lets the first refresh through.
     */
    public static long lastRetryTime = 0; // 上一次刷新会话的时间
    /**
     * Also static. Within this class it only grows, and refreshTicket switches to a forced
     * re-login once it passes 5.
     */
    public static long retryCount = 0; // 重试次数，超过5次则需要重新登录

    public BaseNetIo(Context context, RequestParams params, ResultListener<T> callback) {
        // 默认不使用Cookie
        this.params = params;
        responseHandler = null;
        cookieStore = null;
        this.callback = callback;

        this.context = context;
        // The handler must exist before any load call, because checkNetwork posts to it without a
        // null check.
        initHandler();
    }

    private void initHandler() {
        if (handler == null) {
            handler = new ResponseHandler(this);
        }
    }

    protected abstract String getPath();

    // 是否需要登录
    protected boolean needsLogin() {
        return true;
    }

    // 是否要做本地缓存
    protected boolean isCacheEnabled() {
        return false;
    }

    protected String getToken() {
        return getLoginToken(false);
    }

    /**
     * Returns null unless LoginManager reports logged in or logging in, or when the SDK gives no
     * bytes. With encoded true the raw token string is returned as it is. Otherwise it is
     * URL-decoded as UTF-8, and a decode failure is swallowed, leaving null.
     */
    public static String getLoginToken(boolean encoded){

        String res = null;
        if (LoginManager.getInstance().isLoggedIn() || LoginManager.getInstance().isLoggingIn()) {

            byte[] tokenBytes = UICalls.getTokens("YOUR_UDB_APP_ID");
            if(tokenBytes != null){
                String rawToken = new String(tokenBytes);
                try {
                    res = encoded ? rawToken : URLDecoder.decode(rawToken,
                            "UTF-8");
                } catch (Exception e) {
                }
            }
        }
        return res;
    }

    /**
     * With no network it shows a toast only if hints is set, but it posts message 2 carrying -1004
     * to the handler either way, so the failure path still runs in silent mode.
     */
    private boolean checkNetwork(boolean hints){
        if (!DeviceInfoUtils.hasNetwork(context)) {
            if (hints) {
                ToastUtils.showToast("当前无网络链接，请重试");
            }
            handler.sendMessage(handler.obtainMessage(2, Integer.valueOf(-1004)));
            return false;
        }
        return true;
    }

    // 异步获取数据
    public void load() {
        loadChecked(true);
    }

    /**
     * Steps run in order: network check, then ticket, then stats start and a worker thread. If the
     * ticket is null or empty, the request is dropped and only refreshTicket runs. The listener is
     * not called on that path.
     */
    public void loadChecked(boolean hints){
        if (!checkNetwork(hints)){
            return;
        }

        // 检查登录
        if (needsLogin()) {
            token = getToken();
            if (token == null || token.equals("")) {
                refreshTicket();
                return;
            }
        }
        StatHelper.trackEventStart(context, "网络IO", logTag + "耗时");
        new Thread(new SubmitRunnable(this)).start();
    }

    // 刷新数据
    public void refresh() {
        // Same checks as loadChecked with hints always on, but the thread runs SendRunnable
        // instead of SubmitRunnable.
        if (!checkNetwork(true)){
            return;
        }

        if (needsLogin()){
            token = getToken();
            if (token == null || token.equals("")) {
                refreshTicket();
                return;
            }
        }
        StatHelper.trackEventStart(context, "网络IO", logTag + "耗时");
        new Thread(new SendRunnable(this)).start();
    }

    //刷新ticket
    protected void refreshTicket() {
        // 距上次刷新不足5秒，无效刷新
        if (lastRetryTime > System.currentTimeMillis() - 5000) {
            return;
        }
        if (null == context) {
            return;
        }
        //累计刷新
        retryCount++;
        // Example: a refresh at time t sets lastRetryTime to t. A call at t+3000 sees t > t-2000
        // and returns early. A call at t+6000 sees t > t+1000 as false and goes on to count
        // another retry.
        lastRetryTime = System.currentTimeMillis();

        // The sixth counted refresh and every later one force a re-login, and context must then be
        // an Activity or the cast fails. Counts one to five start a background login with
        // LoginCallback.
        if (retryCount > 5) {
            ToastUtils.showToast("验证失败，请重新登录");
            LoginManager.getInstance().reLogin((Activity) context);
        } else {
            LoginManager.getInstance().loginWithInfo(context, null, new LoginCallback(this));
        }
    }

    /**
     * checkResponse reports its own failures to the listener. This method therefore only adds the
     * success call, or the -1003 parse error when parseResponse yields null. A null callback skips
     * everything, including the status check.
     */
    protected void handleResponse(JSONObject response) {
        if (callback == null)
            return;
        if (checkResponse(callback, response)) {
            T result = parseResponse(response);
            if (result != null) {
                callback.onSuccess(result);
                return;
            } else {
                callback.onFailure(-1003, "数据解析错误，请重试");
                return;
            }
        }
    }

    // 解析response结果，子类实现
    protected T parseResponse(JSONObject data) {
        // A subclass that does not override this makes every passing response end in the -1003
        // parse error. Subclass parsers also fall back to this null on JSONException.
        return null;
    }

    /**
     * The do/while(false) blocks act as breakable scopes: each failed check reports to the
     * listener and breaks, leaving result false. A response passes only with a status object whose
     * code is 0. Example: {"status":{"code":40042,"msg":"x"}} on a login-needing request records a
     * stat, calls refreshTicket (which may be throttled) and reports -1002 with "x".
     */
    protected boolean checkResponse(ResultListener<T> callback, JSONObject response) {
        boolean result = false;
        do {
            if (callback == null) {
                break;
            }

            if (response == null) {
                callback.onFailure(-1003, "获取不到数据");
                StatHelper.trackEvent(context, "网络IO", logTag + "获取不到数据");
                break;
            }

            do {
                JSONObject status = JsonUtils.optJSONObject(response, "status");
                if (status == null) {
                    StatHelper.trackEvent(context, "网络IO", logTag + "获取不到数据");
                    callback.onFailure(-1003, "获取不到数据");
                    break;
                }

                int ret_code = JsonUtils.optInt(status, "code");
                if (ret_code != 0) {
                    if (this.needsLogin() && ret_code == 40042) { //ticket验证失败
                        StatHelper.trackEvent(context, "网络IO", logTag + "票据验证失败");
                        this.refreshTicket();
                    }
                    callback.onFailure(-1002, JsonUtils.optString(status, "msg"));
                    break;
                }

                result = true;
            } while (false);

        } while (false);
        return result;
    }

    protected void onError(int errorcode, String msg) {
        if (callback != null) {
            callback.onFailure(errorcode, msg);
        }
    }

    /**
     * Resolves with java.net.URL rules: a base ending in a slash keeps its last path segment and
     * one without drops it. Any malformed input yields an empty string.
     */
    public static String resolveUrl(String baseUrl, String relativeUrl) {
        String rel = "";
        try {
            URL base = new URL(baseUrl);
            rel = new URL(base, relativeUrl).toString();
        } catch (Exception e) {
            e.getStackTrace();
        }
        return rel;
    }

    /**
     * Package-level static entry so other classes in this package can reach the private getEntity.
     * It takes a raw BaseNetIo.
     */
    static HttpEntity createEntity(BaseNetIo io, RequestParams params) {
        return io.getEntity(params);
    }

    /**
     * Null params give a null entity. Any Throwable while building it is swallowed and also gives
     * null.
     */
    private HttpEntity getEntity(RequestParams params){
        HttpEntity entity = null;

        if(params != null){
            try{
                // 上传文件时进度要交给一个处理器，否则写出时出错
                entity = params.getEntity(new BlackholeHttpResponseHandler());
            }catch (Throwable e){}
        }
        return entity;
    }

    /**
     * Creates params when null, so the request carries the app id, _os "1", _v from TestTaskState
     * and _t as the current millisecond time. The ticket is added only for login-needing requests,
     * using the token cached by the last load or refresh.
     */
    final void addCommonParams(){

        // auth相关
        if(params == null){
            params = new RequestParams();
        }
        String commonAppKey = "YOUR_APP_ID";

        params.put("_appid", commonAppKey);
        params.put("_os","1");
        params.put("_v", String.valueOf(TestTaskState.getSessionToken()));
        params.put("_t", String.valueOf(System.currentTimeMillis()));

        if (needsLogin()) {
            params.put("ticket", token);
        }
    }

    protected String getMethod() {
        return "GET";
    }

    /**
     * Field initializers run before the constructor body, so RequestSpec and NetResponseCallback
     * receive this while params, callback, context and handler are still unset.
     */
    RequestInfo netListener = new RequestSpec(this);

    ResponseCallback<Object> eventListener = new NetResponseCallback(this);
}
