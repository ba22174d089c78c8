/*
 * Runs on the looper of the thread that built the loader. It passes each delivered bitmap to the
 * callback registered under the message's "imageurl" and then drops that registration.
 */
package com.yy.android.easyoral.common.imageutil;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class LoadResultHandler extends Handler {
	final AsyncImageLoader loader;
	LoadResultHandler(AsyncImageLoader loader) {
		this.loader = loader;
	}

	@Override
	public void handleMessage (Message msg) {
		Bitmap bmp = (Bitmap)msg.obj;
		String url = msg.getData().getString("imageurl");
		ImageCallback imageLoaderCallback = loader.pendingCallbacks.get(url);
		if(imageLoaderCallback != null){
			imageLoaderCallback.onImageLoaded(bmp, url);
		}
		// Removed even when no callback was found, so each delivery clears that url's entry.
		loader.pendingCallbacks.remove(url);
	}
}
