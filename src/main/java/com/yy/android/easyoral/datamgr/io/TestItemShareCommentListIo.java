/*
 * Loads a list of comments on a question without a login ticket and turns them into a
 * QuestionShareList. The payload is nested: the reply's data object holds cnt as the total and its
 * own data array of comments, as in {"data":{"cnt":12,"data":[...]}}. Each array entry becomes a
 * ShareInfo through parseShareInfo.
 */
package com.yy.android.easyoral.datamgr.io;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.yy.android.easyoral.common.util.JsonUtils;
import com.yy.android.easyoral.datamgr.entity.QuestionShareList;
import com.yy.android.easyoral.datamgr.entity.QuestionShareList.ShareInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Title: TestItemShareCommentListIo.java
 *
 * 分享内容列表获取
 */
public class TestItemShareCommentListIo extends BaseNetIo<QuestionShareList> {

    public TestItemShareCommentListIo(Context context, RequestParams params, ResultListener<QuestionShareList> callback) {
        super(context, params, callback);
    }

    @Override
    protected String getPath() {
        return "toefl/spoken/ex_comment/lists";
    }
    @Override
    protected boolean needsLogin() {
        return false;
    }

    /**
     * totalCount comes from cnt and is set even when the inner array is empty or absent. Entries
     * are appended in array order.
     */
    private QuestionShareList parseListData(JSONObject data) throws JSONException {
        QuestionShareList res = new QuestionShareList();
        JSONArray array = JsonUtils.optJSONArray(data,"data");
        res.totalCount = JsonUtils.optInt(data,"cnt");
        if(array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                ShareInfo info = parseShareInfo((JSONObject) array.get(i));
                if (info != null) {
                    res.shares.add(info);
                }
            }
        }

        return res;
    }

    private ShareInfo parseShareInfo(JSONObject object) {
        ShareInfo info = new ShareInfo();
        JSONObject pub_student_object = JsonUtils.optJSONObject(object,"pub_yyuser");
        if (pub_student_object != null) {
            info.uid = JsonUtils.optInt(pub_student_object,"yyuid");
            info.nickname = JsonUtils.optString(pub_student_object,"uname");
            info.avatarUrl = JsonUtils.optString(pub_student_object,"avator");
        }
        // An empty or absent audio_len gives duration 0. Otherwise it must be a decimal integer
        // string, so "15" gives 15.
        String audio_len = JsonUtils.optString(object,"audio_len");
        if (TextUtils.isEmpty(audio_len)) {
            info.duration = 0;
        } else {
            info.duration = Integer.valueOf(audio_len);
        }

        info.audioUrl = JsonUtils.optString(object,"audio_url");

        // The kind follows from audio_url. An empty url makes a type-2 text entry whose content is
        // read; a non-empty one makes a type-1 audio entry whose content is left unset.
        if(TextUtils.isEmpty(info.audioUrl)) {
            info.content = JsonUtils.optString(object,"content");
            info.type = 2;
        } else{
            info.type = 1;
        }

        // isTeacher is true only when is_teacher is exactly 1. The id comes from cid here, unlike
        // eid in the share detail.
        info.isTeacher = JsonUtils.optInt(object,"is_teacher") == 1;
        info.id = JsonUtils.optInt(object,"cid");      //评论ID
        info.createTime = JsonUtils.optInt(object,"ctime");    //评论时间
        info.commentCount = -4097;
        info.likeCount = -4097;
        return info;
    }

    @Override
    protected QuestionShareList parseResponse(JSONObject json) {
        return parseList(json);
    }

    protected QuestionShareList parseList(JSONObject dataobj) {
        QuestionShareList shareList = null;
        try {
            // data must be an object here. If it is absent or of another type, the base parser's
            // null leads to a -1003 failure.
            shareList = parseListData(dataobj.getJSONObject("data"));
        } catch (JSONException e) {
            shareList = super.parseResponse(dataobj);
        }
        return shareList;
    }
}
