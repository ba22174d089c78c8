/*
 * Captures the body of a successful HTTP response and later exposes it as a stream. onError and
 * onFailure record nothing, which leaves data null.
 */
package com.yy.android.easyoral.common.imageutil;

import com.yy.android.easyoral.common.http.ResponseCallback;

import java.io.ByteArrayInputStream;

class ResponseCollector implements ResponseCallback<Object> {
	private byte[] data;
	private String text;
	
	@Override
	public void onError(Exception e) {
	}

	@Override
	public void onFailure(int statusCode) {
	}

	@Override
	public void onSuccess(int statusCode, byte[] data) {
		this.data = data;
	}
		
	public void fillStream (Object obj) {
		if (data != null && data.length > 0) {
			try {
				text = new String(data, "utf-8");
				// A body whose UTF-8 text contains "status" is not treated as an image, so the
				// holder's stream stays null and downloadBitmap returns null.
				if(!text.contains("status") && obj instanceof StreamHolder) {
					((StreamHolder)obj).stream = new ByteArrayInputStream (data);
				}
			} catch (Exception ex) {
			} catch (OutOfMemoryError eor) {
				
			}
		}
	}

}
