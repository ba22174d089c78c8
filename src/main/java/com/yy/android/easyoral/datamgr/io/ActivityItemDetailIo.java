/*
 * Request for one activity's detail. It supplies the endpoint path to BaseNetIo, returns false
 * from needsLogin, and maps the response's data object into ActivityItemDetailData.
 */
package com.yy.android.easyoral.datamgr.io;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import com.yy.android.easyoral.datamgr.entity.ActivityItemDetailData;

import org.json.JSONObject;

/**
 * 活动详情：actid 为活动编号
 */
public class ActivityItemDetailIo extends BaseNetIo<ActivityItemDetailData> {

    public ActivityItemDetailIo(Context context, RequestParams params, ResultListener<ActivityItemDetailData> callback) {
        super(context, params, callback);
    }

    @Override
    protected String getPath() {
        return "toefl/spoken/activity/details";
    }

    @Override
    protected boolean needsLogin() {
        return false;
    }

    @Override
    protected ActivityItemDetailData parseResponse(JSONObject response) {
        JSONObject data = response.optJSONObject("data");
        if (data == null) {
            // A response without a data object gives a null result rather than an empty detail.
            return null;
        }
        ActivityItemDetailData detail = new ActivityItemDetailData();
        detail.title = data.optString("title");
        detail.content = data.optString("content");
        // Missing keys fall back to the JSON defaults: empty strings for the text fields and 0 for
        // time.
        detail.time = data.optLong("time");
        return detail;
    }
}
