/*
 * Holds a Volley request queue and an ImageLoader backed by BitmapLruCache, shared through a
 * lazily created instance. release stops the queue and drops the instance, so the next getInstance
 * builds a new one.
 */
package com.yy.android.easyoral.common;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * Http请求管理类
 */
public class VolleyManager {
	
	private static VolleyManager instance = null;
	private RequestQueue requestQueue;
	private ImageLoader imageLoader;

	public VolleyManager(Context context){
		requestQueue = Volley.newRequestQueue(context);
        imageLoader = new ImageLoader(requestQueue, new BitmapLruCache(this));
	}
	
	public static VolleyManager getInstance(Context context){
		if(instance == null){
			// The context from the first call is the one used to build the queue; contexts passed
			// to later calls are ignored.
			instance = new VolleyManager(context);
		}
		return instance;
	}
	
	public static void release(){
		if(instance!=null){
			instance.getRequestQueue().stop();
			instance = null;
		}
	}
	
	public RequestQueue getRequestQueue(){
		return requestQueue;
	}
	
	public ImageLoader getImageLoader(){
		return imageLoader;
	}

}
