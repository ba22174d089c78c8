/*
 * Fetches the current user's home summary from the "toefl/spoken/mine/home" path and turns the
 * reply's "data" object into a MyInfoData. The overridden parseResponse hands the reply to
 * parseMyInfo, which unwraps "data" and passes it to parseUserInfo for the field reads. If "data"
 * cannot be read as an object, the base class's parser produces the result instead.
 */
package com.yy.android.easyoral.datamgr.io;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.yy.android.easyoral.common.util.JsonUtils;
import com.yy.android.easyoral.datamgr.entity.MyInfoData;
import com.yy.android.easyoral.login.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *获取我的信息
 */

public class MyInfoIo extends BaseNetIo {
	public MyInfoIo(Context context, RequestParams requestParams, ResultListener callback) {
		super(context, requestParams, callback);
	}
	
	@Override
	protected String getPath() {
		return "toefl/spoken/mine/home";
	}
	
	@Override
	protected Object parseResponse(JSONObject response) {
		return parseMyInfo(response);
	}

	protected MyInfoData parseMyInfo(JSONObject response) {
		try {
			// getJSONObject throws JSONException when "data" is absent or is not an object, which
			// sends the whole reply to the base class's parseResponse.
			JSONObject jsonData = response.getJSONObject("data");
			return parseUserInfo(jsonData);
		} catch (JSONException e) {
			return (MyInfoData)super.parseResponse(response);
		}
	}

    private MyInfoData parseUserInfo(JSONObject jsonData) {
	    MyInfoData myInfo = new MyInfoData();
	    
		// Any later field read depends on the uid being above zero, so a missing or zero uid yields
		// only latestMessageId.
		myInfo.uid = JsonUtils.optIntFromString(jsonData,"uid");
		if (myInfo.uid > 0) {
			myInfo.nickname = JsonUtils.optString(jsonData, "nickname");
			myInfo.avatar = JsonUtils.optString(jsonData, "avator");
            // The count fields come from the keys "trends", "exercises" and "comments", not from
            // keys named like the fields.
            myInfo.newCommentCount = JsonUtils.optInt(jsonData, "trends");
            myInfo.exerciseCount = JsonUtils.optInt(jsonData, "exercises");	
            myInfo.commentCount = JsonUtils.optInt(jsonData, "comments");					
		}
		
		// latestMessageId is filled whether or not the uid check passed.
		myInfo.latestMessageId = JsonUtils.optInt(jsonData, "msgId");
		return myInfo;
    }

	@Override
	protected boolean needsLogin() {
		// The answer follows LoginManager's state at the moment of the call, so a logged-out user
		// sends this request without login.
		return LoginManager.getInstance().isLoggedIn();
	}
	
}
