/*
 * Posts an exercise answer to toefl/spoken/exercise/post and parses the reply's "data" object into
 * a ShareInfo. The author comes from pub_yyuser and the audio length and URL from answer_data,
 * plus the id, time, comment count and like count. A reply without a "data" object goes to the
 * base parser, and caching is enabled, which gives two retries in SubmitRunnable.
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

public class SendShareInfoIo extends
        BaseNetIo {
    @Override
    protected Object parseResponse(JSONObject response) {
        return parseShareInfo(response);
    }

    public SendShareInfoIo(Context context,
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
            JSONObject data = response
                    .getJSONObject("data");
            shareInfo = parseShare(data);
        } catch (JSONException e) {
            shareInfo = (ShareInfo) super
                    .parseResponse(response);
        }
        return shareInfo;
    }

    @Override
    protected String getPath() {
        return "toefl/spoken/exercise/post";
    }

    private ShareInfo parseShare(JSONObject data) {
        ShareInfo shareInfo = new ShareInfo();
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
        // Audio fields sit in the nested answer_data object. When that object is absent, duration
        // and audioUrl keep the values a new ShareInfo starts with.
        JSONObject answer = JsonUtils.optJSONObject(
                data, "answer_data");
        if (answer != null) {
            // An empty audio_len gives a duration of 0; "30" gives 30.
            String audioLen = JsonUtils.optString(answer,
                    "audio_len");
            if (TextUtils.isEmpty(audioLen))
                shareInfo.duration = 0;
            else
                shareInfo.duration = Integer.parseInt(audioLen);
            shareInfo.audioUrl = JsonUtils.optString(
                    answer, "audio_url");
        }
        shareInfo.isTeacher = JsonUtils.optInt(data, "is_teacher") == 1;
        // The id comes from "eid" here, where the comment io reads "cid". The counts use cmm_cnt
        // and good_cnt.
        shareInfo.id = JsonUtils.optInt(data,
                "eid");
        shareInfo.createTime = JsonUtils.optInt(
                data, "ctime");
        shareInfo.commentCount = JsonUtils.optInt(
                data, "cmm_cnt");
        shareInfo.likeCount = JsonUtils.optInt(
                data, "good_cnt");
        // Every share is marked type 1, the audio kind in SendCommentShareIo, whether or not
        // answer_data held an audio URL.
        shareInfo.type = 1;
        return shareInfo;
    }

    @Override
    protected boolean isCacheEnabled() {
        return true;
    }
}
