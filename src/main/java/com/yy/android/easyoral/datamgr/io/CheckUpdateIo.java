/*
 * Version check. It gives BaseNetIo its endpoint path, returns false from needsLogin, and copies
 * the data object's fields into CheckUpdateResult.
 */
package com.yy.android.easyoral.datamgr.io;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import com.yy.android.easyoral.datamgr.entity.CheckUpdateResult;

import org.json.JSONObject;

/**
 * 检查新版本：vcode 为当前版本号
 */
public class CheckUpdateIo extends BaseNetIo<CheckUpdateResult> {

    public CheckUpdateIo(Context context, RequestParams params, ResultListener<CheckUpdateResult> callback) {
        super(context, params, callback);
    }

    @Override
    protected String getPath() {
        return "toefl/spoken/app/check_update";
    }

    @Override
    protected boolean needsLogin() {
        return false;
    }

    @Override
    protected CheckUpdateResult parseResponse(JSONObject response) {
        JSONObject data = response.optJSONObject("data");
        if (data == null) {
            return null;
        }
        CheckUpdateResult result = new CheckUpdateResult();
        // need_upgrade is kept as a raw int, while force is reduced to a boolean that is true only
        // for 1.
        result.needUpgrade = data.optInt("need_upgrade");
        result.forceUpgrade = data.optInt("force") == 1;
        // Missing numbers read as 0 and missing strings as empty, so an absent url reads as an
        // empty string, not null.
        result.newVerCode = data.optInt("vcode");
        result.newVerName = data.optString("vname");
        result.newVerInfo = data.optString("info");
        result.url = data.optString("url");
        return result;
    }
}
