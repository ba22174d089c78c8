package com.yy.android.easyoral.datamgr.io.post;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.yy.android.easyoral.common.util.JsonUtils;
import com.yy.android.easyoral.datamgr.entity.QuestionShareList.ShareInfo;
import com.yy.android.easyoral.datamgr.io.BaseNetIo;
import com.yy.android.easyoral.datamgr.io.ResultListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a comment and parses the returned comment into a ShareInfo, with retries allowed through
 * isCacheEnabled.
 */
public class SendCommentShareIo extends
        BaseNetIo {
    @Override
    protected Object parseResponse(JSONObject paramJSONObject) {
        return parseShareInfo(paramJSONObject);
    }

    public SendCommentShareIo(Context paramContext,
            RequestParams paramRequestParams, ResultListener paramResultListener) {
        super(paramContext, paramRequestParams, paramResultListener);
    }

    @Override
    protected String getMethod() {
        return "POST";
    }

    /**
     * A missing or non-object "data" falls back to the base parser, whose result is cast to
     * ShareInfo.
     */
    protected ShareInfo parseShareInfo(
            JSONObject paramJSONObject) {
        ShareInfo localShareInfo;
        try {
            JSONObject localJSONObject = paramJSONObject
                    .getJSONObject("data");
            localShareInfo = parseCommentShare(localJSONObject);
        } catch (JSONException localJSONException) {
            localShareInfo = (ShareInfo) super
                    .parseResponse(paramJSONObject);
        }
        return localShareInfo;
    }

    @Override
    protected String getPath() {
        return "toefl/spoken/ex_comment/post";
    }

    @Override
    protected boolean isCacheEnabled() {
        return true;
    }

    private ShareInfo parseCommentShare(
            JSONObject paramJSONObject) {
        boolean bool = true;
        ShareInfo localShareInfo = new ShareInfo();
        JSONObject localJSONObject1 = JsonUtils.optJSONObject(
                paramJSONObject, "pub_yyuser");
        if (localJSONObject1 != null) {
            localShareInfo.uid = JsonUtils.optInt(
                    localJSONObject1, "yyuid");
            localShareInfo.nickname = JsonUtils.optString(
                    localJSONObject1, "uname");
            localShareInfo.avatarUrl = JsonUtils.optString(
                    localJSONObject1, "avator");
        }
        // An "audio_len" that is absent or empty becomes 0; a non-numeric value throws
        // NumberFormatException, which the JSONException catch does not cover.
        String str = JsonUtils.optString(paramJSONObject,
                "audio_len");
        if (TextUtils.isEmpty(str))
            localShareInfo.duration = Integer.valueOf(0);
        else
            localShareInfo.duration = Integer.valueOf(str);
        localShareInfo.audioUrl = JsonUtils.optString(
                paramJSONObject, "audio_url");
        // comments without audio are text comments
        if (TextUtils.isEmpty(localShareInfo.audioUrl)) {
            localShareInfo.content = JsonUtils.optString(
                    paramJSONObject, "content");
            localShareInfo.type = 2;
        } else {
            localShareInfo.type = 1;
        }
        // Only exactly 1 counts as a teacher; any other value, including absence, gives false.
        int i = JsonUtils.optInt(paramJSONObject, "is_teacher");
        if (i != 1)
            bool = false;
        localShareInfo.isTeacher = bool;
        // The comment id comes from "cid" and the reply count from "reply_cnt", unlike exercise
        // posts which use "eid" and "cmm_cnt".
        localShareInfo.id = JsonUtils.optInt(paramJSONObject,
                "cid");
        localShareInfo.createTime = JsonUtils.optInt(
                paramJSONObject, "ctime");
        localShareInfo.commentCount = JsonUtils.optInt(
                paramJSONObject, "reply_cnt");
        return localShareInfo;
    }
}
