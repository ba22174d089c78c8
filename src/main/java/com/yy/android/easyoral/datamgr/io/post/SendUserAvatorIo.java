/*
 * POST to setting/update_avator with caching enabled, so SubmitRunnable allows two retries.
 */
package com.yy.android.easyoral.datamgr.io.post;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.yy.android.easyoral.common.util.JsonUtils;
import com.yy.android.easyoral.datamgr.io.BaseNetIo;
import com.yy.android.easyoral.datamgr.io.ResultListener;

import org.json.JSONObject;

public class SendUserAvatorIo extends
        BaseNetIo<Object> {
    public SendUserAvatorIo(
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
        // Any non-null "data" string counts as success and yields a bare new Object; only a null
        // one falls back to the base parser.
        if (JsonUtils.optString(response, "data") != null)
            return new Object();
        return super.parseResponse(response);
    }

    @Override
    protected String getPath() {
        return "setting/update_avator";
    }

    @Override
    protected boolean isCacheEnabled() {
        return true;
    }
}
