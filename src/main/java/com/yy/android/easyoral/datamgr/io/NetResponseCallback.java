/*
 * Bridges the HTTP layer's callbacks to a BaseNetIo's handler by turning each outcome into a
 * message. What 1 carries the parsed JSONObject and what 2 a boxed Integer error code, the two
 * cases ResponseHandler dispatches. Each callback also records analytics events under the io's
 * logTag, covering timing and success, parse failure or request failure.
 */
package com.yy.android.easyoral.datamgr.io;

import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.common.logging.Logger;
import com.yy.android.easyoral.common.http.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class NetResponseCallback implements
        ResponseCallback<Object> {
    final BaseNetIo io;

    NetResponseCallback(BaseNetIo io) {
        this.io = io;
    }

    @Override
    public void onSuccess(int statusCode, byte[] body) {
        try {
            // The body is decoded as UTF-8 before logging and parsing. The timing and success
            // events are recorded before the JSON is parsed, so a body that fails to parse is
            // counted both as a success and as a parse failure.
            String text = new String(body, "UTF-8");
            Logger.debug(this.io.logTag, "onSuccess: " + text);
            StatHelper.trackEventEnd(this.io.context,
                    "网络IO",
                    this.io.logTag + "耗时");
            StatHelper.trackEvent(this.io.context,
                    "网络IO",
                    this.io.logTag + "成功");
            JSONObject json = new JSONObject(
                    text);
            this.io.handler.sendMessage(this.io.handler
                    .obtainMessage(1, json
                    ));
            return;
        } catch (JSONException e) {
            e.printStackTrace();
            StatHelper.trackEvent(this.io.context,
                    "网络IO",
                    this.io.logTag + "解析失败");
            this.io.handler.sendMessage(this.io.handler
                    .obtainMessage(2, -1005));
            return;
        } catch (Exception e) {
            e.printStackTrace();
            StatHelper.trackEvent(this.io.context,
                    "网络IO",
                    this.io.logTag + "解析失败");
            this.io.handler.sendMessage(this.io.handler
                    .obtainMessage(2, -1003));
        }
    }

    @Override
    public void onFailure(int statusCode) {
        StatHelper.trackEventEnd(this.io.context,
                "网络IO",
                this.io.logTag + "耗时");
        StatHelper.trackEvent(this.io.context,
                "网络IO",
                this.io.logTag + "请求失败");
        // The HTTP status code itself becomes the error code, boxed to Integer by
        // obtainMessage(int, Object).
        this.io.handler
                .sendMessage(this.io.handler.obtainMessage(2, statusCode));
        Logger.error(this.io.logTag, "connect failed statusCode="
                + statusCode);
    }

    @Override
    public void onError(Exception e) {
        StatHelper.trackEventEnd(this.io.context,
                "网络IO",
                this.io.logTag + "耗时");
        StatHelper.trackEvent(this.io.context,
                "网络IO",
                this.io.logTag + "请求失败");
        // A transport exception has no status code, so -1 is sent; the exception's message is only
        // logged.
        this.io.handler.sendMessage(this.io.handler
                .obtainMessage(2, -1));
        Logger.error(this.io.logTag, "connect exception ="
                + e.getMessage());
    }
}
