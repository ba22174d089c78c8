/*
 * Loads one shared practice answer without a login ticket and turns the reply's data object into a
 * single ShareInfo. parseShareDetail reads the publisher block, the nested answer_data block, the
 * counts and the audio flag.
 */
package com.yy.android.easyoral.datamgr.io;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.yy.android.easyoral.common.util.JsonUtils;
import com.yy.android.easyoral.datamgr.entity.QuestionShareList.ShareInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Title: TestItemShareDetailIo.java
 *
 * 考试分享内容数据获取
 */
public class TestItemShareDetailIo extends BaseNetIo<ShareInfo> {

    public TestItemShareDetailIo(Context context, RequestParams params, ResultListener<ShareInfo> callback) {
        super(context, params, callback);
        this.callback = callback;
    }

    @Override
    protected String getPath() {
        return "toefl/spoken/exercise/detail";
    }


    @Override
    protected boolean needsLogin() {
        return false;
    }

    private ShareInfo parseShareDetail(JSONObject data) {
        ShareInfo info = new ShareInfo();
        JSONObject pub_yyuser_object = JsonUtils.optJSONObject(data,"pub_yyuser");
        if(pub_yyuser_object != null){
            info.uid = JsonUtils.optInt(pub_yyuser_object,"yyuid");
            info.nickname = JsonUtils.optString(pub_yyuser_object,"uname");
            info.avatarUrl = JsonUtils.optString(pub_yyuser_object,"avator");
        }

        // Duration and audio url are read only from answer_data, so without that block they keep
        // the ShareInfo defaults. audio_len follows the comment list's rule: empty gives 0,
        // otherwise it is parsed as an integer.
        JSONObject answerdataobj = JsonUtils.optJSONObject(data,"answer_data");
        if(answerdataobj != null){
            String audio_len = JsonUtils.optString(answerdataobj,"audio_len");
            if(TextUtils.isEmpty(audio_len)){
                info.duration = 0;
            }else{
                info.duration = Integer.valueOf(audio_len);
            }
            info.audioUrl = JsonUtils.optString(answerdataobj,"audio_url");
        }

        // Unlike the comment list, id comes from eid, and both counts are read from cmm_cnt and
        // good_cnt.
        info.isTeacher = JsonUtils.optInt(data,"is_teacher") == 1;
        info.id = JsonUtils.optInt(data,"eid");
        info.createTime = JsonUtils.optInt(data,"ctime");
        info.commentCount = JsonUtils.optInt(data,"cmm_cnt");
        info.likeCount = JsonUtils.optInt(data,"good_cnt");
        // Here the kind comes from the has_audio flag, not from the url: "1" gives type 1 and any
        // other value gives type 2.
        info.type = JsonUtils.optString(data,"has_audio").equals("1")? 1 : 2;
        return info;

    }

    @Override
    protected ShareInfo parseResponse(JSONObject json) {
        return parseDetailInfo(json);
    }

    protected ShareInfo parseDetailInfo(JSONObject dataobj) {
        ShareInfo shareInfo = null;
        try {
            // A missing or non-object data field throws JSONException and falls back to the base
            // parser's null, which handleResponse reports as -1003.
            shareInfo = parseShareDetail(dataobj.getJSONObject("data"));
        } catch (JSONException e) {
            shareInfo = super.parseResponse(dataobj);
        }
        return shareInfo;
    }
}
