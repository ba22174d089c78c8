/*
 * Describes a plain GET of a single url for HttpRequester, with an empty query string and no
 * request entity.
 */
package com.yy.android.easyoral.common.imageutil;

import com.yy.android.easyoral.common.http.RequestInfo;

import org.apache.http.HttpEntity;

class UrlRequest implements RequestInfo {
	
	private String url;
	
	public UrlRequest(String url) {
		this.url = url;
	}
	
	@Override
	public String getQuery() {
		return "";
	}

	@Override
	public HttpEntity getEntity() {
		return null;
	}

	@Override
	public String getMethod() {
		return "GET";
	}

	@Override
	public String getUrl() {
		return url;
	}
	
}
