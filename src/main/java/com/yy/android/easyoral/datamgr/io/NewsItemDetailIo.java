/*
 * Fetches one news item from "toefl/spoken/news/details" and turns the reply's "data" object into
 * a NewsItemDetailData. Every field is read with a strict getter, so any missing key ends parsing
 * and the base class's parser supplies the result.
 */
package com.yy.android.easyoral.datamgr.io;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.yy.android.easyoral.datamgr.entity.NewsItemDetailData;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsItemDetailIo extends BaseNetIo {
	public NewsItemDetailIo(Context context, RequestParams requestParams, ResultListener callback) {
		super(context, requestParams, callback);
	}
	
	@Override
	protected String getPath() {
		return "toefl/spoken/news/details";
	}
	
	@Override
	protected Object parseResponse(JSONObject response) {
		return parseNewsDetail(response);
	}
	
	protected NewsItemDetailData parseNewsDetail(JSONObject response) {
		try {
			JSONObject jsonDetailObj = response.getJSONObject("data");
			return parseDetail(jsonDetailObj);
		} catch (JSONException e) {
			// Reached when "data" is not an object or when parseDetail hits a missing or mistyped
			// key.
			return (NewsItemDetailData)super.parseResponse(response);
		}
	}
	
    private NewsItemDetailData parseDetail(JSONObject jsonDetailObj) throws JSONException {
	    NewsItemDetailData newsDeatil = new NewsItemDetailData();
	    
	    newsDeatil.newsId = jsonDetailObj.getInt("nwid");
	    // The time is read as a long here, unlike the int used for news list entries.
	    newsDeatil.time = jsonDetailObj.getLong("time");
	    // sender is filled from the "source" key.
	    newsDeatil.sender = jsonDetailObj.getString("source");
	    newsDeatil.content = jsonDetailObj.getString("content");
	    newsDeatil.title = jsonDetailObj.getString("title");
	    return newsDeatil;
}
	

	@Override
	protected boolean needsLogin() {
		return false;
	}
}
