/*
 * Image callback for QuestionCategoryAdapter: it finds the view under the adapter's recorded
 * parentView whose tag equals the loaded URL and sets the bitmap on it. A null bitmap, an empty
 * URL or no matching view leaves everything unchanged.
 */
package com.yy.android.easyoral.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.yy.android.easyoral.common.imageutil.ImageCallback;

class ImageLoadListener implements ImageCallback {
	final QuestionCategoryAdapter owner;

	ImageLoadListener(QuestionCategoryAdapter f) {
		owner = f;
	}

	@Override
	public void onImageLoaded(Bitmap bitmap, String imageUrl) {
		if(bitmap != null && !TextUtils.isEmpty(imageUrl)) {
			ImageView imageView = (ImageView) owner.parentView.findViewWithTag(imageUrl);
			if(imageView != null) {
	            imageView.setImageBitmap(bitmap);
	        }
		}
	}

}
