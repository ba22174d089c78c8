/*
 * POST to toefl/spoken/exercise/good whose result is the Boolean read from the reply's "data"
 * field.
 */
package com.yy.android.easyoral.datamgr.io.post;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.yy.android.easyoral.common.util.JsonUtils;
import com.yy.android.easyoral.datamgr.io.BaseNetIo;
import com.yy.android.easyoral.datamgr.io.ResultListener;

import org.json.JSONObject;

public class SendGoodCountIo extends
        BaseNetIo {
    @Override
    protected Object parseResponse(JSONObject response) {
        return parseGoodCount(response);
    }

    public SendGoodCountIo(Context context,
            RequestParams params, ResultListener callback) {
        super(context, params, callback);
    }

    @Override
    protected String getMethod() {
        return "POST";
    }

    protected Boolean parseGoodCount(
            JSONObject response) {
        // Unlike the other ios in this package, there is no fallback to the base parser. The
        // Boolean from JsonUtils.optBoolean is returned as is, whatever the reply shape.
        return JsonUtils.optBoolean(response, "data");
    }

    @Override
    protected String getPath() {
        return "toefl/spoken/exercise/good";
    }
}
