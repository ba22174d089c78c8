/*
 * Loads bitmaps on a small thread pool and hands them back through a Handler. A ThreadPoolTask
 * registers its callback in pendingCallbacks under the url. It then decodes the file at its path
 * if one exists, or else downloads, saves and downsamples that file. A decoded bitmap goes into
 * bitmapCache as a weak reference, keyed by path, and is posted to the handler with the url in the
 * message bundle. LoadResultHandler looks up that url's callback, calls it and removes it; a
 * failed download removes the callback without posting anything.
 */
package com.yy.android.easyoral.common.imageutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.yy.android.easyoral.common.http.HttpRequester;

import java.io.File;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsyncImageLoader {

	protected Context context;
	
	// 根据url取callback
	// Pool threads add entries while the main thread's handler reads and removes them.
	Map<String, ImageCallback> pendingCallbacks = Collections.synchronizedMap(new HashMap<String, ImageCallback> (0));
	
	// 线程池
	private ThreadPoolExecutor executor;
	
	// Bitmap缓存
	SortedHashMap<String, WeakReference<Bitmap>> bitmapCache;
	
	// 加载图片结果
	Handler handler = new LoadResultHandler(this);
	
	
	public AsyncImageLoader(Context context) {
		this.context = context;
		// Two core threads, at most five, and idle extra threads stop after three seconds. Three
		// tasks can wait in the queue; when it is full and all five threads are busy, the oldest
		// waiting task is dropped. A dropped task never calls run, so its callback is never
		// registered.
		executor = new ThreadPoolExecutor(
				2,
				5,
				3,
				TimeUnit.SECONDS,
				new ArrayBlockingQueue<Runnable>(3),
				new ThreadPoolExecutor.DiscardOldestPolicy());
		// With capacity 15, trimIfFull removes the oldest entry once the cache holds 15 or more.
		bitmapCache = new SortedHashMap<String, WeakReference<Bitmap>>(15);
	}
	
	/**
	 * Returns null for an empty url or cachePath, when the request throws, or when fillStream
	 * leaves no stream. Otherwise the body is written to cachePath, downsampled in place and
	 * decoded from the path that downsampleToFile returns.
	 */
	public static Bitmap downloadBitmap (String url,String cachePath) {
		Bitmap bmp = null;
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		if (TextUtils.isEmpty(cachePath))
			return null;
		UrlRequest urlRequest = new UrlRequest(url);
		ResponseCollector responseCollector = new ResponseCollector();
		StreamHolder stream = new StreamHolder ();
		try {
			HttpRequester requester = HttpRequester.newInstance();
			requester.execute(urlRequest, responseCollector);
		} catch (Exception ex) {
			ex.printStackTrace();
			return bmp;
		}
		responseCollector.fillStream(stream);
		InputStream is = stream.stream;
		if (is != null) {
			
			//创建缓存数据目录
			if(cachePath.lastIndexOf("/") != -1){
				// For "a/b/c.png" this creates "a/b" before the file is written.
				String cacheDir = cachePath.substring(0, cachePath.lastIndexOf("/"));
				File dir = new File(cacheDir);
				if(!dir.exists()){
					dir.mkdirs();
				}
			}
			BitmapFiles.copyStreamToFile(new File(cachePath), is);//缓存数据
			Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
			// Only a lowercase ".jpg" suffix keeps JPEG; any other name, ".jpeg" included, is
			// re-encoded as PNG when downsampled.
			if (cachePath.endsWith(".jpg")) {
				format = Bitmap.CompressFormat.JPEG;
			}
			String path = BitmapFiles.downsampleToFile (cachePath, cachePath, format);
			bmp = BitmapUtils.loadBitmap(path);
		}
		return bmp;
	}

	/**
	 * Runnable that loads one url into one file path, and reports back through the loader's shared
	 * pendingCallbacks, bitmapCache and handler.
	 */
	static class ThreadPoolTask implements Runnable,Serializable{

		private String url;
		private String path;
		private ImageCallback callback;
	
		AsyncImageLoader loader;

		ThreadPoolTask(AsyncImageLoader loader, String url, String path, ImageCallback callback) {
			this.loader = loader;
			this.url = url;
			this.path = path;
			this.callback = callback;
		}

		@Override
		public void run() {
			loader.pendingCallbacks.put(url, callback);
			loader.bitmapCache.trimIfFull ();
			// 检查本地有无
			File file = new File(path);
			if(file.exists()){
				if (file.length() > 0) {
					// loadBitmapSafe returns a 1x1 blank instead of null when a non-empty path
					// fails to decode, so a corrupt cached file is delivered as a blank rather
					// than downloaded again.
					Bitmap bmp = BitmapFiles.loadBitmapSafe (path);				
					if (bmp != null) {
						deliver (bmp);
						return;
					} 
				}
			} 
				//下载
				Bitmap bmp = AsyncImageLoader.downloadBitmap(url, path);
				if(bmp != null){
					deliver (bmp);
				} else {
					// No message will reach the handler, so the registration is dropped here.
					loader.pendingCallbacks.remove(url);
				}
		
		}
	
		/**
		 * The message carries the url under "imageurl", the key LoadResultHandler reads to find
		 * the callback.
		 */
		private void deliver (Bitmap bmp) {
			loader.bitmapCache.put(path, new WeakReference<Bitmap>(bmp));
			loader.bitmapCache.trimIfFull ();
			Message message = new Message();
			message.obj = bmp;
			Bundle bundle = new Bundle();
			bundle.putString("imageurl", url);
			message.setData(bundle);
			loader.handler.sendMessage(message);
		}
	}
}
