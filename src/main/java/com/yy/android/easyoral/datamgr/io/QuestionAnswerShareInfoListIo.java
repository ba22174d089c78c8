/*
 * Fetches answer shares from "toefl/spoken/exercise/lists" and builds a QuestionShareList. The
 * reply's "data" can take two forms: an object holding a "data" array and a "cnt" total, or a bare
 * array. parseShareList checks for the object form first and otherwise treats "data" as an array.
 * Both paths feed each entry to parseShareInfo, which reads optional fields and nested objects
 * leniently. Whether login is required is fixed by the caller through the constructor.
 */
package com.yy.android.easyoral.datamgr.io;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.yy.android.easyoral.common.util.JsonUtils;
import com.yy.android.easyoral.datamgr.entity.QuestionShareList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionAnswerShareInfoListIo extends BaseNetIo {
	
	/**
	 * Set once by the constructor and returned by needsLogin, so each instance keeps the login
	 * choice it was built with.
	 */
	private boolean loginRequired; 

	public QuestionAnswerShareInfoListIo(Context context,
										 RequestParams requestParams,
										 boolean loginRequired,
										 ResultListener<QuestionShareList> callback) {
		super(context, requestParams, callback);
		this.loginRequired = loginRequired;
	}
	
	@Override
	protected String getPath() {
		return "toefl/spoken/exercise/lists";
	}
	
	@Override
	protected Object parseResponse(JSONObject response) {
		return parseShareList(response);
	}
	
	protected QuestionShareList parseShareList(JSONObject response) {
		try {
			// For example, {"data":{"cnt":40,"data":[...]}} takes this branch and sets totalCount
			// to 40, while {"data":[...]} skips it and goes to the array path below.
			JSONObject jsonData = JsonUtils.optJSONObject(response, "data");
            if (jsonData != null)
                return parseShareListWithCount(jsonData);
			JSONArray jsonShareArray = JsonUtils.optJSONArray(response, "data");
			// If "data" is neither an object nor an array, the list comes back empty.
			return parseShareInfos(jsonShareArray);
		} catch (JSONException e) {
			// With the optional readers used above, only an element cast or get failure inside the
			// loops reaches this fallback.
			return (QuestionShareList)super.parseResponse(response);
		}
	}
	
    private QuestionShareList parseShareInfos(JSONArray jsonShares) throws JSONException {
    	QuestionShareList shareList = new QuestionShareList();
    	
    	// The null test in the loop condition lets a missing array produce an empty list without a
    	// separate branch.
    	for (int i = 0; jsonShares != null && i < jsonShares.length(); i++) {
    		JSONObject jsonShareObj = (JSONObject) jsonShares.get(i);
	    	QuestionShareList.ShareInfo shareInfo = parseShareInfo(jsonShareObj);
	    	if (shareInfo != null)
	    		shareList.shares.add(shareInfo);
	    }
	    return shareList;
    }

    private QuestionShareList parseShareListWithCount(JSONObject jsonData) throws JSONException {
        QuestionShareList shareList = new QuestionShareList();
        JSONArray jsonShares = JsonUtils.optJSONArray(jsonData, "data");
        // Only this object form sets totalCount; the bare-array form leaves it at its default.
        shareList.totalCount = JsonUtils.optInt(jsonData,"cnt");

        if (jsonShares != null) {
            for (int i = 0; i < jsonShares.length(); i++) {
                JSONObject jsonShareObj = (JSONObject) jsonShares.get(i);
                QuestionShareList.ShareInfo shareInfo = parseShareInfo(jsonShareObj);
                if (shareInfo != null)
                    shareList.shares.add(shareInfo);
            }
        }
        return shareList;
    }
	
    private QuestionShareList.ShareInfo parseShareInfo(JSONObject jsonShareObj) {
    	QuestionShareList.ShareInfo share = new QuestionShareList.ShareInfo();
    	
        // When the "pub_yyuser" or "answer_data" objects are absent, their fields keep their
        // defaults and the share is still returned.
        JSONObject jsonUserInfo = JsonUtils.optJSONObject(jsonShareObj, "pub_yyuser");
        if (jsonUserInfo != null) {
            share.uid = JsonUtils.optInt(jsonUserInfo, "yyuid");
            share.nickname = JsonUtils.optString(jsonUserInfo, "uname");
            share.avatarUrl= JsonUtils.optString(jsonUserInfo, "avator");
        }
        
        JSONObject jsonAnswerData = JsonUtils.optJSONObject(jsonShareObj, "answer_data");
        if (jsonAnswerData != null) {
        	// audio_len is read as a string. An empty or missing value gives 0. Any other value
        	// goes through Integer.valueOf, so "30" gives 30, while a non-integer such as "12.5"
        	// throws NumberFormatException, which the JSONException catch in parseShareList does
        	// not handle.
        	String val = JsonUtils.optString(jsonAnswerData, "audio_len");
            if (TextUtils.isEmpty(val))
                share.duration = 0;
            else
            	share.duration = Integer.valueOf(val);
        	share.audioUrl = JsonUtils.optString(jsonAnswerData, "audio_url");
        }
        // Only an is_teacher value of exactly 1 counts; 0, 2 or a missing key all give false.
        share.isTeacher = JsonUtils.optInt(jsonShareObj, "is_teacher") == 1;
    	share.id = JsonUtils.optInt(jsonShareObj,"eid");
    	share.createTime = JsonUtils.optInt(jsonShareObj,"ctime");
    	share.commentCount= JsonUtils.optInt(jsonShareObj, "cmm_cnt");
    	share.likeCount = JsonUtils.optInt(jsonShareObj, "good_cnt");
	    // Every share parsed here is given type 1.
	    share.type = 1;
    	return share;
    }
    
	@Override
	protected boolean needsLogin() {
		return loginRequired;
	}
	
}
