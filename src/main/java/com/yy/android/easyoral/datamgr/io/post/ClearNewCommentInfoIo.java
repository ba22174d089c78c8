/*
 * GET request to toefl/spoken/message/trend_clear, built with null request params.
 */
package com.yy.android.easyoral.datamgr.io.post;

import android.content.Context;

import com.yy.android.easyoral.common.util.JsonUtils;
import com.yy.android.easyoral.datamgr.io.BaseNetIo;
import com.yy.android.easyoral.datamgr.io.ResultListener;

import org.json.JSONObject;

public class ClearNewCommentInfoIo extends
        BaseNetIo<Object> {
    public ClearNewCommentInfoIo(
            Context context,
            ResultListener<Object> callback) {
        super(context, null, callback);
    }

    @Override
    protected String getMethod() {
        return "GET";
    }

    @Override
    protected Object parseResponse(JSONObject response) {
        // A "data" array in the reply means success, signalled by a bare new Object because no
        // content is needed. Any other reply shape goes to BaseNetIo's default parsing.
        if (JsonUtils.optJSONArray(response, "data") != null)
            return new Object();
        return super.parseResponse(response);
    }

    @Override
    protected String getPath() {
        return "toefl/spoken/message/trend_clear";
    }
}
