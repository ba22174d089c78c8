/*
 * Sends an empty parameter set and reduces the response to a three-state Boolean. needsLogin is
 * not overridden here.
 */
package com.yy.android.easyoral.datamgr.io;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * 当前用户是否已填写真实姓名
 */
public class Check100UserIo extends BaseNetIo<Boolean> {

    public Check100UserIo(Context context, ResultListener<Boolean> callback) {
        super(context, new RequestParams(), callback);
    }

    @Override
    protected String getPath() {
        return "setting/check_username";
    }

    @Override
    protected Boolean parseResponse(JSONObject response) {
        JSONObject data = response.optJSONObject("data");
        // Null without a data object. True only when has_name is exactly 1, so a missing key gives
        // false.
        return data == null ? null : data.optInt("has_name") == 1;
    }
}
