/*
 * Fetches new comments from "toefl/spoken/message/trend_list" and returns them as a list of
 * MyNewCommentInfo. parseCommentList requires "data" to be an array and then parseComments copies
 * eight keys from each entry through JsonUtils's optional readers. needsLogin is not overridden
 * here, so the base class decides that.
 */
package com.yy.android.easyoral.datamgr.io;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.yy.android.easyoral.common.util.JsonUtils;
import com.yy.android.easyoral.datamgr.entity.MyNewCommentInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyNewCommentListIo extends BaseNetIo {
	public MyNewCommentListIo(Context context, RequestParams requestParams, ResultListener callback) {
		super(context, requestParams, callback);
	}
	
	@Override
	protected String getPath() {
		return "toefl/spoken/message/trend_list";
	}
	
	@Override
	protected Object parseResponse(JSONObject response) {
		return parseCommentList(response);
	}
	
	protected ArrayList<MyNewCommentInfo> parseCommentList(JSONObject response) {
		try {
			// getJSONArray throws JSONException when "data" is missing or not an array, and the
			// base class's parser then supplies the result.
			JSONArray jsonItemArray = response.getJSONArray("data");
			return parseComments(jsonItemArray);
		} catch (JSONException e) {
			return (ArrayList<MyNewCommentInfo>)super.parseResponse(response);
		}
	}
	
    private ArrayList<MyNewCommentInfo> parseComments(JSONArray jsonComments) throws JSONException {
    	 ArrayList<MyNewCommentInfo> comments = new ArrayList<MyNewCommentInfo>();       
	    for (int i = 0; i < jsonComments.length(); i++) {
	    	MyNewCommentInfo comment = new MyNewCommentInfo();
	    	// Every element is expected to be a JSON object; each one yields exactly one comment,
	    	// with no entries filtered out.
	    	JSONObject jsonItem = (JSONObject) jsonComments.get(i);
			comment.id = JsonUtils.optIntFromString(jsonItem, "id");	
			// shareId is read from "eid" and postTime from "time".
			comment.shareId = JsonUtils.optIntFromString(jsonItem, "eid");
			comment.userName= JsonUtils.optString(jsonItem, "uname");
			comment.avatarUrl= JsonUtils.optString(jsonItem, "avator");
			comment.postTime= JsonUtils.optIntFromString(jsonItem, "time");
			comment.type=JsonUtils.optIntFromString(jsonItem,"type");
			// replyContent is read from the "title" key, while content keeps the "content" key.
			comment.replyContent=JsonUtils.optString(jsonItem,"title");
			comment.content=JsonUtils.optString(jsonItem,"content");
			comments.add(comment);			
	    }
	    return comments;
    }
}
