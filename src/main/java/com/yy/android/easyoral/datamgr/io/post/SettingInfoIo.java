/*
 * GET to setting/update_username whose reply "data" object becomes a SettingInfoData holding an id
 * and a value. A reply without that object falls back to the base parser.
 */
package com.yy.android.easyoral.datamgr.io.post;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.yy.android.easyoral.common.util.JsonUtils;
import com.yy.android.easyoral.datamgr.entity.SettingInfoData;
import com.yy.android.easyoral.datamgr.io.BaseNetIo;
import com.yy.android.easyoral.datamgr.io.ResultListener;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingInfoIo extends
        BaseNetIo {
    @Override
    protected Object parseResponse(JSONObject response) {
        return parseSettingInfo(response);
    }

    public SettingInfoIo(Context context,
            RequestParams params, ResultListener callback) {
        super(context, params, callback);
    }

    @Override
    protected String getMethod() {
        return "GET";
    }

    protected SettingInfoData parseSettingInfo(
            JSONObject response) {
        SettingInfoData result;
        try {
            // A missing or non-object "data" throws JSONException, which the catch below turns
            // into the base parser's result.
            JSONObject data = response
                    .getJSONObject("data");
            result = parseSettingData(data);
        } catch (JSONException e) {
            result = (SettingInfoData) super
                    .parseResponse(response);
        }
        return result;
    }

    @Override
    protected String getPath() {
        return "setting/update_username";
    }

    private SettingInfoData parseSettingData(
            JSONObject data) {
        SettingInfoData result = new SettingInfoData();
        // The "uid" field goes into settingId through optIntFromString, and the "name" field into
        // settingValue.
        result.settingId = JsonUtils.optIntFromString(
                data, "uid");
        result.settingValue = JsonUtils.optString(
                data, "name");
        return result;
    }
}
