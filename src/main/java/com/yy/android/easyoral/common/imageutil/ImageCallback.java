/*
 * Receives a loaded bitmap together with the url it was requested under.
 */
package com.yy.android.easyoral.common.imageutil;

import android.graphics.Bitmap;

public interface ImageCallback{
	public void onImageLoaded(Bitmap bitmap, String url);
}
