package com.yy.android.easyoral.common.imageutil;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;

/**
 * Loads one url: from the local file at path if it has content, otherwise by downloading it into
 * path, then posts the result to loader.handler.
 */
class AsyncImageLoader$ThreadPoolTask implements Runnable,Serializable{

	private String url;
	private String path;
	private ImageCallback callback;
	
	AsyncImageLoader loader;

	AsyncImageLoader$ThreadPoolTask(AsyncImageLoader loader, String url, String path, ImageCallback callback) {
		this.loader = loader;
		this.url = url;
		this.path = path;
		this.callback = callback;
	}

	@Override
	public void run() {
		// Registered before loading so that LoadResultHandler can find the callback when the
		// message arrives.
		loader.pendingCallbacks.put(url, callback);
		loader.bitmapCache.trimIfFull ();
		// 检查本地有无
		File file = new File(path);
		if(file.exists()){
			if (file.length() > 0) {
				// loadBitmapSafe returns a 1x1 blank instead of null on a decode failure, so a
				// corrupt cached file is delivered as blank and not downloaded again.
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
				// No message is sent on failure, so the entry is removed here.
				loader.pendingCallbacks.remove(url);
			}
		
	}
	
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
