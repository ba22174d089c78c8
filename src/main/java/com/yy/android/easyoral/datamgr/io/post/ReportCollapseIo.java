package com.yy.android.easyoral.datamgr.io.post;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.yy.android.easyoral.datamgr.entity.ReportCollapseResult;
import com.yy.android.easyoral.datamgr.io.BaseNetIo;
import com.yy.android.easyoral.datamgr.io.ResultListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * POST to "setting/collapse" that returns a ReportCollapseResult.
 */
public class ReportCollapseIo extends
        BaseNetIo {
    @Override
    protected Object parseResponse(JSONObject paramJSONObject) {
        return parseResult(paramJSONObject);
    }

    public ReportCollapseIo(Context paramContext,
            RequestParams paramRequestParams, ResultListener paramResultListener) {
        super(paramContext, paramRequestParams, paramResultListener);
    }

    @Override
    protected String getMethod() {
        return "POST";
    }

    /**
     * Without a "data" object the base parser decides the result, and its return value is cast to
     * ReportCollapseResult.
     */
    protected ReportCollapseResult parseResult(
            JSONObject paramJSONObject) {
        ReportCollapseResult localData;
        try {
            JSONObject localJSONObject = paramJSONObject
                    .getJSONObject("data");
            localData = parseCollapse(localJSONObject);
        } catch (JSONException localJSONException) {
            localData = (ReportCollapseResult) super
                    .parseResponse(paramJSONObject);
        }
        return localData;
    }

    @Override
    protected String getPath() {
        return "setting/collapse";
    }

    /**
     * The data object is not read; an empty result is returned whenever "data" exists.
     */
    private ReportCollapseResult parseCollapse(
            JSONObject paramJSONObject) {
        ReportCollapseResult localData = new ReportCollapseResult();
        return localData;
    }
}
