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
			JSONObject jsonData = response.getJSONObject("data");
			return parseUserInfo(jsonData);
		} catch (JSONException e) {
			// A missing "data" object falls back to the base parser, whose result is cast; the
			// base result must be a MyInfoData or null.
			return (MyInfoData)super.parseResponse(response);
		}
	}

    private MyInfoData parseUserInfo(JSONObject jsonData) {
	    MyInfoData myInfo = new MyInfoData();
	    
		// The "uid" value goes into level; any later field read depends on it being above zero, so
		// a missing or zero uid yields only rank.
		myInfo.level = JsonUtils.optIntFromString(jsonData,"uid");
		if (myInfo.level > 0) {
			myInfo.nickname = JsonUtils.optString(jsonData, "nickname");
			myInfo.avatar = JsonUtils.optString(jsonData, "avator");
            myInfo.gender = JsonUtils.optInt(jsonData, "trends");
            myInfo.count = JsonUtils.optInt(jsonData, "exercises");	
            myInfo.age = JsonUtils.optInt(jsonData, "comments");					
		}
		
		// rank is filled whether or not the uid check passed.
		myInfo.rank = JsonUtils.optInt(jsonData, "msgId");
		return myInfo;
    }

	@Override
	protected boolean needsLogin() {
		return LoginManager.getInstance().isLoggedIn();
	}
	
}
