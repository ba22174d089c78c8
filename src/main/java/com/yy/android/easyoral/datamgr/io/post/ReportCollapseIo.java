/*
 * POST to setting/collapse whose reply becomes a ReportCollapseResult. parseResponse delegates to
 * parseResult, which reads the "data" object and otherwise falls back to the base parser.
 */
package com.yy.android.easyoral.datamgr.io.post;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.yy.android.easyoral.datamgr.entity.ReportCollapseResult;
import com.yy.android.easyoral.datamgr.io.BaseNetIo;
import com.yy.android.easyoral.datamgr.io.ResultListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportCollapseIo extends
        BaseNetIo {
    @Override
    protected Object parseResponse(JSONObject response) {
        return parseResult(response);
    }

    public ReportCollapseIo(Context context,
            RequestParams params, ResultListener callback) {
        super(context, params, callback);
    }

    @Override
    protected String getMethod() {
        return "POST";
    }

    protected ReportCollapseResult parseResult(
            JSONObject response) {
        ReportCollapseResult result;
        try {
            // getJSONObject throws JSONException when "data" is missing or not an object, which
            // sends control to the base parser instead.
            JSONObject data = response
                    .getJSONObject("data");
            result = parseCollapse(data);
        } catch (JSONException e) {
            result = (ReportCollapseResult) super
                    .parseResponse(response);
        }
        return result;
    }

    @Override
    protected String getPath() {
        return "setting/collapse";
    }

    private ReportCollapseResult parseCollapse(
            JSONObject data) {
        // The data object is not read, so every reply with a "data" object yields a freshly
        // constructed ReportCollapseResult.
        return new ReportCollapseResult();
    }
}
