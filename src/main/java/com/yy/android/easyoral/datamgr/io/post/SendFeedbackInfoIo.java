/*
 * POST to setting/feedback whose result is the reply's "data" string.
 */
package com.yy.android.easyoral.datamgr.io.post;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.yy.android.easyoral.common.util.JsonUtils;
import com.yy.android.easyoral.datamgr.io.BaseNetIo;
import com.yy.android.easyoral.datamgr.io.ResultListener;
import com.yy.android.easyoral.login.LoginManager;

import org.json.JSONObject;

public class SendFeedbackInfoIo extends
        BaseNetIo<Object> {
    public SendFeedbackInfoIo(
            Context context, RequestParams params,
            ResultListener<Object> callback) {
        super(context, params, callback);
    }

    @Override
    protected String getMethod() {
        return "POST";
    }

    @Override
    protected Object parseResponse(JSONObject response) {
        // The result is the raw "data" string. When optString yields null, the base parser
        // produces the result instead.
        Object result = JsonUtils.optString(
                response, "data");
        if (result == null)
            result = super.parseResponse(response);
        return result;
    }

    @Override
    protected String getPath() {
        return "setting/feedback";
    }

    @Override
    protected boolean needsLogin() {
        // Answers true only while LoginManager reports a logged-in user, so the login requirement
        // follows the current session rather than being fixed.
        return LoginManager.getInstance().isLoggedIn();
    }
}
