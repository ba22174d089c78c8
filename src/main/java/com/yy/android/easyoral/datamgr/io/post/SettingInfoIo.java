package com.yy.android.easyoral.datamgr.io.post;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.yy.android.easyoral.common.util.JsonUtils;
import com.yy.android.easyoral.datamgr.entity.SettingInfoData;
import com.yy.android.easyoral.datamgr.io.BaseNetIo;
import com.yy.android.easyoral.datamgr.io.ResultListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET to "setting/update_username" that returns the uid and name as SettingInfoData.
 */
public class SettingInfoIo extends
        BaseNetIo {
    @Override
    protected Object parseResponse(JSONObject paramJSONObject) {
        return parseSettingInfo(paramJSONObject);
    }

    public SettingInfoIo(Context paramContext,
            RequestParams paramRequestParams, ResultListener paramResultListener) {
        super(paramContext, paramRequestParams, paramResultListener);
    }

    @Override
    protected String getMethod() {
        return "GET";
    }

    protected SettingInfoData parseSettingInfo(
            JSONObject paramJSONObject) {
        SettingInfoData localData;
        try {
            JSONObject localJSONObject = paramJSONObject
                    .getJSONObject("data");
            localData = parseSettingData(localJSONObject);
        } catch (JSONException localJSONException) {
            // A missing "data" object falls back to the base parser, whose result is cast to
            // SettingInfoData.
            localData = (SettingInfoData) super
                    .parseResponse(paramJSONObject);
        }
        return localData;
    }

    @Override
    protected String getPath() {
        return "setting/update_username";
    }

    private SettingInfoData parseSettingData(
            JSONObject paramJSONObject) {
        SettingInfoData localData = new SettingInfoData();
        // "uid" is parsed as an int from its string form.
        localData.settingId = JsonUtils.optIntFromString(
                paramJSONObject, "uid");
        localData.settingValue = JsonUtils.optString(
                paramJSONObject, "name");
        return localData;
    }
}
