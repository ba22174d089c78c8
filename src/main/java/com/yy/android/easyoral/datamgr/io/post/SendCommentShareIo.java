/*
 * Posts a comment to toefl/spoken/ex_comment/post and turns the reply's "data" object into a
 * ShareInfo describing it: author, audio or text content, id, time and reply count. A reply
 * without a "data" object goes to BaseNetIo's default parser. Caching is enabled for this io,
 * which makes SubmitRunnable allow two retries.
 */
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

public class SendCommentShareIo extends
        BaseNetIo {
    @Override
    protected Object parseResponse(JSONObject response) {
        return parseShareInfo(response);
    }

    public SendCommentShareIo(Context context,
            RequestParams params, ResultListener callback) {
        super(context, params, callback);
    }

    @Override
    protected String getMethod() {
        return "POST";
    }

    protected ShareInfo parseShareInfo(
            JSONObject response) {
        ShareInfo shareInfo;
        try {
            // A missing or non-object "data" throws JSONException here and switches to the base
            // parser.
            JSONObject data = response
                    .getJSONObject("data");
            shareInfo = parseCommentShare(data);
        } catch (JSONException e) {
            shareInfo = (ShareInfo) super
                    .parseResponse(response);
        }
        return shareInfo;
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
            JSONObject data) {
        ShareInfo shareInfo = new ShareInfo();
        // Author fields come from the nested pub_yyuser object and stay unset when it is absent.
        // The avatar URL is read from the "avator" key.
        JSONObject user = JsonUtils.optJSONObject(
                data, "pub_yyuser");
        if (user != null) {
            shareInfo.uid = JsonUtils.optInt(
                    user, "yyuid");
            shareInfo.nickname = JsonUtils.optString(
                    user, "uname");
            shareInfo.avatarUrl = JsonUtils.optString(
                    user, "avator");
        }
        // audio_len is read as a string and parsed: an empty value gives 0, and "45" gives 45.
        String audioLen = JsonUtils.optString(data,
                "audio_len");
        if (TextUtils.isEmpty(audioLen))
            shareInfo.duration = 0;
        else
            shareInfo.duration = Integer.parseInt(audioLen);
        shareInfo.audioUrl = JsonUtils.optString(
                data, "audio_url");
        // comments without audio are text comments
        if (TextUtils.isEmpty(shareInfo.audioUrl)) {
            // Only text comments carry content; type 2 marks text and type 1 audio.
            shareInfo.content = JsonUtils.optString(
                    data, "content");
            shareInfo.type = 2;
        } else {
            shareInfo.type = 1;
        }
        // Only an is_teacher value of exactly 1 sets isTeacher.
        shareInfo.isTeacher = JsonUtils.optInt(data, "is_teacher") == 1;
        // The comment id comes from "cid" and its reply count from "reply_cnt".
        shareInfo.id = JsonUtils.optInt(data,
                "cid");
        shareInfo.createTime = JsonUtils.optInt(
                data, "ctime");
        shareInfo.commentCount = JsonUtils.optInt(
                data, "reply_cnt");
        return shareInfo;
    }
}
