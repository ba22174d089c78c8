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
 * Posts an exercise answer and parses it into a type 1 ShareInfo, with retries enabled.
 */
public class SendShareInfoIo extends
        BaseNetIo {
    @Override
    protected Object parseResponse(JSONObject paramJSONObject) {
        return parseShareInfo(paramJSONObject);
    }

    public SendShareInfoIo(Context paramContext,
            RequestParams paramRequestParams, ResultListener paramResultListener) {
        super(paramContext, paramRequestParams, paramResultListener);
    }

    @Override
    protected String getMethod() {
        return "POST";
    }

    protected ShareInfo parseShareInfo(
            JSONObject paramJSONObject) {
        ShareInfo localShareInfo;
        try {
            JSONObject localJSONObject = paramJSONObject
                    .getJSONObject("data");
            localShareInfo = parseShare(localJSONObject);
        } catch (JSONException localJSONException) {
            localShareInfo = (ShareInfo) super
                    .parseResponse(paramJSONObject);
        }
        return localShareInfo;
    }

    @Override
    protected String getPath() {
        return "toefl/spoken/exercise/post";
    }

    private ShareInfo parseShare(JSONObject paramJSONObject) {
        boolean bool = false;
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
        // Audio fields are read only from "answer_data"; without it audioLen and audioUrl stay
        // unset.
        JSONObject localJSONObject2 = JsonUtils.optJSONObject(
                paramJSONObject, "answer_data");
        if (localJSONObject2 != null) {
            String str = JsonUtils.optString(localJSONObject2,
                    "audio_len");
            // An empty length becomes 0; non-numeric text throws NumberFormatException, which
            // escapes the JSONException catch.
            if (TextUtils.isEmpty(str))
                localShareInfo.duration = Integer.valueOf(0);
            else
                localShareInfo.duration = Integer.valueOf(str);
            localShareInfo.audioUrl = JsonUtils.optString(
                    localJSONObject2, "audio_url");
        }
        int i = JsonUtils.optInt(paramJSONObject, "is_teacher");
        if (i == 1)
            bool = true;
        localShareInfo.isTeacher = bool;
        // Exercise posts use "eid" for the id and "cmm_cnt" and "good_cnt" for the counts.
        localShareInfo.id = JsonUtils.optInt(paramJSONObject,
                "eid");
        localShareInfo.createTime = JsonUtils.optInt(
                paramJSONObject, "ctime");
        localShareInfo.commentCount = JsonUtils.optInt(
                paramJSONObject, "cmm_cnt");
        localShareInfo.likeCount = JsonUtils.optInt(
                paramJSONObject, "good_cnt");
        // Every share parsed here is type 1, regardless of whether audio is present.
        localShareInfo.type = 1;
        return localShareInfo;
    }

    @Override
    protected boolean isCacheEnabled() {
        return true;
    }
}
