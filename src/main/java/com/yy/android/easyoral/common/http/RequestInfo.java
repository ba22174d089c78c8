/*
 * Describes one request for HttpRequester: URL, optional query, method and POST body.
 */
package com.yy.android.easyoral.common.http;

import org.apache.http.HttpEntity;

public interface RequestInfo {
	public String getQuery();

	public HttpEntity getEntity();

	public String getMethod();

	public String getUrl();
}
