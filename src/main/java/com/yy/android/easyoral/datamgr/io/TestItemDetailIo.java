/*
 * Loads one question's detail without a login ticket and turns the reply's data object into a
 * QuestionDetailInfoData. After the base status check, parseResponse passes data to parseDetail.
 * parseDetail copies the header fields, builds one DetailInfo per known question_info section and
 * keeps at most one sample answer.
 */
package com.yy.android.easyoral.datamgr.io;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.yy.android.easyoral.common.util.JsonUtils;
import com.yy.android.easyoral.datamgr.entity.QuestionDetailInfoData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Title: TestItemDetailIo.java
 *
 * 试题细节数据获取
 */
public class TestItemDetailIo extends BaseNetIo<QuestionDetailInfoData> {

    public TestItemDetailIo(Context context, RequestParams params, ResultListener<QuestionDetailInfoData> callback) {
        super(context, params, callback);
    }

    @Override
    protected String getPath() {
        return "toefl/spoken/subject/detail";
    }


    /**
     * Returning false means loadChecked does not fetch a token, so a logged-out user can still
     * open a question and no ticket is added to the params.
     */
    @Override
    protected boolean needsLogin() {
        return false;
    }

    @Override
    protected void onError(int errorcode, String msg) {
        if (callback != null) {
            callback.onFailure(errorcode, msg);
        }
    }

    private QuestionDetailInfoData parseDetail(JSONObject object) throws JSONException {
        QuestionDetailInfoData q = new QuestionDetailInfoData();
        q.sid = JsonUtils.optInt(object,"sid");
        q.title = JsonUtils.optString(object,"title");
        q.sceneName = JsonUtils.optString(object,"scene_name");
        q.sceneId = JsonUtils.optString(object,"scene_id");
        q.pubDate = JsonUtils.optString(object,"pub_date");
        q.publisherName = JsonUtils.optString(object,"pub_yyname");
        q.typeName = JsonUtils.optString(object,"type_name");

        JSONObject info_object = JsonUtils.optJSONObject(object,"question_info");

        // Sections are looked up by each name in QuestionDetailInfoData.types, so details follows
        // that array's order. Names absent from the reply are skipped, and reply keys not in types
        // are ignored. Each DetailInfo uses the key as both its type and its name.
        if (null != info_object) {

            for (int i = 0; i < QuestionDetailInfoData.types.length; i++) {
                JSONObject single_info_obj = JsonUtils.optJSONObject(info_object,QuestionDetailInfoData.types[i]);
                if (single_info_obj != null) {
                    QuestionDetailInfoData.DetailInfo info = new QuestionDetailInfoData.DetailInfo();
                    info.type = QuestionDetailInfoData.types[i];
                    info.name = QuestionDetailInfoData.types[i];
                    info.title = JsonUtils.optString(single_info_obj,"title");
                    info.content = JsonUtils.optString(single_info_obj,"content_en");
                    info.audioUrl = JsonUtils.optString(single_info_obj,"audio_url");
                    q.details.add(info);
                }
            }
        }

        JSONArray sample_array = JsonUtils.optJSONArray(object,"sample");
        // Only the first sample is kept, because samples is sized 1 whatever the array length. If
        // that first element is not an object, getJSONObject throws and the whole detail falls
        // back to null.
        if(sample_array != null && sample_array.length() > 0) {
            q.samples = new QuestionDetailInfoData.DetailInfo[1];
            for(int k =0; k<q.samples.length; k++) {
                JSONObject single_sample_obj = sample_array.getJSONObject(k);
                q.samples[k] = new QuestionDetailInfoData.DetailInfo();
                q.samples[k].name = "sample answer";
                q.samples[k].content = JsonUtils.optString(single_sample_obj,"content");
                q.samples[k].audioUrl = JsonUtils.optString(single_sample_obj,"audio");
            }
        }


        return q;
    }

    @Override
    protected QuestionDetailInfoData parseResponse(JSONObject json) {
        return parseDetailData(json);
    }

    protected QuestionDetailInfoData parseDetailData(JSONObject dataobj) {
        QuestionDetailInfoData data = null;
        try {
            // A missing or non-object data field throws here. The null from the base parser then
            // makes handleResponse report -1003.
            data = parseDetail(dataobj.getJSONObject("data"));
        } catch (JSONException e) {
            data = super.parseResponse(dataobj);
        }
        return data;
    }
}
