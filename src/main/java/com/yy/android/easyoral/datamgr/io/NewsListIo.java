/*
 * Fetches the news list from "toefl/spoken/news/lists" and builds a NewsListData from the reply's
 * "data" array. parseNewsList unwraps the array, parseNewsItems walks it, and parseNewsItem reads
 * five required keys from each entry. Login is never required.
 */
package com.yy.android.easyoral.datamgr.io;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.yy.android.easyoral.datamgr.entity.NewsListData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsListIo extends BaseNetIo {
	public NewsListIo(Context context, RequestParams requestParams, ResultListener callback) {
		super(context, requestParams, callback);
	}
	
	@Override
	protected String getPath() {
		return "toefl/spoken/news/lists";
	}
	
	@Override
	protected Object parseResponse(JSONObject response) {
		return parseNewsList(response);
	}
	
	protected NewsListData parseNewsList(JSONObject response) {
		try {
			// A missing or non-array "data" throws here and falls through to the base class's
			// parser.
			JSONArray jsonNewsArray = response.getJSONArray("data");
			return parseNewsItems(jsonNewsArray);
		} catch (JSONException e) {
			// Also reached when any one entry lacks "nwid", "time", "source", "title" or
			// "content", so a single bad entry discards the whole list.
			return (NewsListData)super.parseResponse(response);
		}
	}
	
    private NewsListData parseNewsItems(JSONArray jsonNews) throws JSONException {
    	NewsListData newsList = new NewsListData();
    	    	
	    for (int i = 0; i < jsonNews.length(); i++) {
	    	JSONObject jsonNewObj = (JSONObject) jsonNews.get(i);
	    	NewsListData.NewsItem news = parseNewsItem(jsonNewObj);
	    	// parseNewsItem always returns a new object, so every parsed entry is added.
	    	if (news != null) {
	    		newsList.items.add(news);
	    	}
	    }

	    return newsList;
    }
    
    private NewsListData.NewsItem parseNewsItem(JSONObject jsonNewObj) throws JSONException {
	    NewsListData.NewsItem news = new NewsListData.NewsItem();
	    
	    // The time below is read as an int, while the detail request reads the same key as a long.
	    news.newsId = jsonNewObj.getInt("nwid");
	    // summary comes from "content".
	    news.time = jsonNewObj.getInt("time");
	    news.source = jsonNewObj.getString("source");
	    news.title = jsonNewObj.getString("title");
	    news.summary = jsonNewObj.getString("content");
	    return news;
    }
	

	@Override
	protected boolean needsLogin() {
		return false;
	}
}
