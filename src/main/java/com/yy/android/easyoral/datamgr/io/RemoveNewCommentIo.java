/*
 * Calls the "toefl/spoken/message/trend_read" path and takes no fields from the reply:
 * parseResponse goes through parseResult, which returns the base class's parse of the reply cast
 * to EmptyData. The request method and login requirement come from the base class.
 */
package com.yy.android.easyoral.datamgr.io;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.yy.android.easyoral.datamgr.entity.EmptyData;

import org.json.JSONObject;

public class RemoveNewCommentIo extends BaseNetIo {
	public RemoveNewCommentIo(Context context, RequestParams requestParams, ResultListener callback) {
		super(context, requestParams, callback);
	}
	
	@Override
	protected String getPath() {
		return "toefl/spoken/message/trend_read";
	}
	
	@Override
	protected Object parseResponse(JSONObject response) {
		return parseResult(response);
	}
	
	protected EmptyData parseResult(JSONObject response) {
		return (EmptyData)super.parseResponse(response);
	}
}
