package com.yy.android.easyoral.common;

import android.content.Context;
import android.os.Handler;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.yy.android.easyoral.tools.CacheDirUtils;

/**
 * 下载语音文件的请求
 *
 */
public class VoiceDownloadRequest extends Request {

    private static final String TAG = VoiceDownloadRequest.class.getSimpleName();

    private final Response.Listener<String> listener;
    private final Context context;
    private Handler handler = new Handler();

    @Override
    protected void deliverResponse(final Object response) {
        // Always a String here, because parseNetworkResponse succeeds only with a file path.
        deliverResult((String)response);
    }

    public VoiceDownloadRequest(Context context,int method, String url, Response.Listener<String> listener,
                                Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.context = context;
    }

    public VoiceDownloadRequest(Context context,String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this(context,Method.GET, url, listener, errorListener);
    }

    protected void deliverResult(String t) {
        listener.onResponse(t);
    }

    /**
     * 获取到文件名
     */
    public String getFileName(String url){
        // Takes the text after the last forward slash; if that is empty and there is a backslash,
        // it takes the text after the last backslash. For example, "a/b.mp3" gives "b.mp3".
        String trimmed = url.trim();
        String result = trimmed.substring(trimmed.lastIndexOf("/") + 1);
        if(result.equals("") && trimmed.contains("\\")){
            result = trimmed.substring(trimmed.lastIndexOf("\\") + 1);
        }
        return result;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        Response<String> volleyResponse;
        if (response.statusCode == 200) {
            String fileName = getFileName(this.getUrl());
            // A URL ending in a separator gives an empty name, so all such downloads share this
            // one cache file.
            if(fileName.equals("")){
                fileName = "tmp.mp3";
            }
            String filePath = CacheDirUtils.getCacheFilePath(context, fileName);
            // The write is posted to the thread that created this request, while the path is
            // returned at once. The listener may therefore get the path before the file exists.
            handler.post(new SaveFileRunnable(this,filePath, response));
            volleyResponse = Response.success(filePath, HttpHeaderParser.parseCacheHeaders(response));

            // The ttl is an absolute time in milliseconds: a year from now. softTtl is set equal,
            // so there is no refresh before expiry.
            volleyResponse.cacheEntry.ttl = System.currentTimeMillis() + 31536000L * 1000;
            volleyResponse.cacheEntry.softTtl = volleyResponse.cacheEntry.ttl;
        } else {
            // Any status other than 200, including other 2xx codes, is reported as an error.
            volleyResponse = Response.error(new VolleyError());
        }
        return volleyResponse;
    }

}
