/*
 * Request for one agreement or description text. It gives BaseNetIo its endpoint path, returns
 * false from needsLogin, and maps the data object's title and content into AgreementDetailData.
 */
package com.yy.android.easyoral.datamgr.io;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import com.yy.android.easyoral.datamgr.entity.AgreementDetailData;

import org.json.JSONObject;

/**
 * 协议和说明的文字：t 为编号（1 关于，2 服务条款，3 隐私与协议）
 */
public class AgreementDetailIo extends BaseNetIo<AgreementDetailData> {

    public AgreementDetailIo(Context context, RequestParams params, ResultListener<AgreementDetailData> callback) {
        super(context, params, callback);
    }

    @Override
    protected String getPath() {
        return "setting/agreement";
    }

    @Override
    protected boolean needsLogin() {
        return false;
    }

    @Override
    protected AgreementDetailData parseResponse(JSONObject response) {
        JSONObject data = response.optJSONObject("data");
        // A response without data yields null.
        if (data == null) {
            return null;
        }
        AgreementDetailData detail = new AgreementDetailData();
        // optString gives an empty string for a missing title or content.
        detail.title = data.optString("title");
        detail.content = data.optString("content");
        return detail;
    }
}
