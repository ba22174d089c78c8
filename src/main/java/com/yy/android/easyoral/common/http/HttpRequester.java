/*
 * Performs one blocking HTTP GET or POST described by a RequestInfo and reports the result through
 * a ResponseCallback. A 200 or 206 status goes to onSuccess with the body, any other status goes
 * to onFailure, and an exception goes to onError once attempts run out. Each attempt that throws
 * shuts down the client and retries on a fresh one while the attempt count is below maxRetries.
 * After every execute, reset replaces the client and clears the count. httpClient and retryCount
 * are unsynchronized instance state, so one instance serves one execute at a time.
 */
package com.yy.android.easyoral.common.http;

import com.yy.android.easyoral.ProcessApplication;
import com.yy.android.easyoral.common.logging.Logger;
import com.yy.android.easyoral.tools.DeviceInfoUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpRequester {
	protected HttpClient httpClient;
	private final String logTag = "HttpClient";

	/**
	 * Both timeouts are in milliseconds and are applied when createClient builds each client.
	 */
	private int connectTimeout = 30 * 1000;// default 30s;
	private int socketTimeout = 30 * 1000;// default 30s;

	/**
	 * Counts total attempts, not extra ones: 1 means a single try, and 3 allows up to three tries.
	 */
	private int maxRetries = 1;
	private int retryCount;

	protected HttpRequester() {
		httpClient = createClient();
	}

	public void setMaxRetries(int maxRetries) {
		this.maxRetries = maxRetries;
	}

	public static HttpRequester newInstance() {
		return new HttpRequester();
	}

	public void execute(RequestInfo request,
			ResponseCallback<Object> callback) {
		try {
			// With maxRetries 2, the first failure leaves the count at 1, and 1 < 2 retries; the
			// second failure makes it 2, and 2 < 2 is false, so onError runs.
			retryCount++;
			performRequest(request, callback);
		} catch (Exception e) {
			e.printStackTrace();
			httpClient.getConnectionManager().shutdown();
			if (retryCount < maxRetries) {
				httpClient = createClient();
				execute(request, callback);
			} else {
				if (callback != null) {
					callback.onError(e);
				}
			}
		} finally {
			reset();
		}
	}

	/**
	 * Shuts down the current client's connection manager, starts a new client for the next
	 * execute and clears the attempt count. This runs after every execute.
	 */
	public void reset() {
		httpClient.getConnectionManager().shutdown();
		httpClient = createClient();
		retryCount = 0;
	}

	private void performRequest(RequestInfo request,
			ResponseCallback<Object> callback) throws IOException, URISyntaxException {
		HttpResponse resp = executeRequest(request);
		int statusCode = resp.getStatusLine().getStatusCode();

		if (statusCode == HttpStatus.SC_OK
				|| statusCode == HttpStatus.SC_PARTIAL_CONTENT) {
			// The body is read into memory only when a callback exists to receive it.
			if (callback != null) {
				byte[] byteRet = EntityUtils.toByteArray(resp.getEntity());
				callback.onSuccess(statusCode, byteRet);
				onBodyReceived(byteRet);
			}
		} else if (callback != null) {
			callback.onFailure(statusCode);
		}
	}

	private HttpResponse executeRequest(RequestInfo request) throws IOException, URISyntaxException {
		HttpUriRequest req = null;
		String url = request.getUrl();
		String query = request.getQuery();
		// A missing leading '?' is added; a null query stays null.
		if (query != null && !query.startsWith("?")) {
			query = "?" + query;
		}
		Logger.log(logTag, url + query);
		// Any method other than GET, compared case-insensitively and including null, is sent as
		// POST, and POST sends only the entity, never the query.
		if ("GET".equalsIgnoreCase(request.getMethod())) {
			if (query != null) {
				url += query;
			}
			// A malformed URL throws URISyntaxException, which execute treats as a failed attempt.
			req = new HttpGet(new URI(url));
		} else {
			req = new HttpPost(new URI(url));
			HttpEntity entity = request.getEntity();
			if(entity != null){
				((HttpPost)req).setEntity(entity);
			}
		}
		return httpClient.execute(req);
	}

	private void onBodyReceived(byte[] bytes) {

	}

	private HttpClient createClient() {
		HttpClient httpClient = new DefaultHttpClient();
		HttpParams hp = httpClient.getParams();
		// Turning off Expect: 100-continue makes POST bodies go out without waiting for an interim
		// server reply.
		hp.setParameter("http.protocol.expect-continue", false);
		HttpConnectionParams.setConnectionTimeout(hp, connectTimeout);
		HttpConnectionParams.setSoTimeout(hp, socketTimeout);

		// When isCmwap is true for the app context, every request from this client goes through a
		// fixed HTTP proxy on port 80.
		if (DeviceInfoUtils.isCmwap(ProcessApplication.getAppContext())) {
			HttpHost proxy = new HttpHost("10.0.0.172", 80, "http");

			httpClient.getParams().setParameter(
					ConnRoutePNames.DEFAULT_PROXY, proxy);
		}
		
		return httpClient;
	}

}
