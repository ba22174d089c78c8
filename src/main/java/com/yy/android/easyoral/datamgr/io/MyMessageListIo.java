/*
 * Fetches the message list from "toefl/spoken/message/lists" and builds a MyMessageData from the
 * reply's "data" array. parseMessageList unwraps the array, parseMessages walks it, and
 * parseMessage reads each entry with strict getters. The request never asks for login.
 */
package com.yy.android.easyoral.datamgr.io;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.yy.android.easyoral.common.util.JsonUtils;
import com.yy.android.easyoral.datamgr.entity.MessageItem;
import com.yy.android.easyoral.datamgr.entity.MyMessageData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyMessageListIo extends BaseNetIo {
	public MyMessageListIo(Context context, RequestParams requestParams, ResultListener callback) {
		super(context, requestParams, callback);
		this.callback = callback;
	}
	
	@Override
	protected String getPath() {
		return "toefl/spoken/message/lists";
	}
	
	@Override
	protected Object parseResponse(JSONObject response) {
		return parseMessageList(response);
	}
	
	protected MyMessageData parseMessageList(JSONObject response) {
		try {
			JSONArray jsonMsgArray = JsonUtils.optJSONArray(response, "data");			
			// A null array yields an empty MyMessageData instead of an error.
			return (jsonMsgArray == null? new MyMessageData(): parseMessages(jsonMsgArray));
		} catch (JSONException e) {
			// Reached when any single message lacks "mid", "time", "title" or "content", so one
			// bad entry discards the whole list in favour of the base parser's result.
			return (MyMessageData)super.parseResponse(response);
		}
	}
	
    private MyMessageData parseMessages(JSONArray jsonMessages) throws JSONException {
    	MyMessageData msgList = new MyMessageData();
	    for (int i = 0; i < jsonMessages.length(); i++) {
	    	// Each element must be a JSON object for this cast to succeed.
	    	JSONObject jsonMsgObj = (JSONObject) jsonMessages.get(i);
	    	MessageItem msg = parseMessage(jsonMsgObj);
	    	if (msg != null) {
	    		msgList.messages.add(msg);
	    	}
	    }
	    return msgList;
    }
    
    private MessageItem parseMessage(JSONObject jsonMsgObj) throws JSONException {
	    MessageItem msg = new MessageItem();
	    
	    msg.id = jsonMsgObj.getInt("mid");
	    // The time is stored as an int here.
	    msg.time = jsonMsgObj.getInt("time");
	    msg.title = jsonMsgObj.getString("title");
	    msg.content = jsonMsgObj.getString("content");
	    return msg;
    }
	

	@Override
	protected boolean needsLogin() {
		// Login is never required, whatever the current login state.
		return false;
	}
}
