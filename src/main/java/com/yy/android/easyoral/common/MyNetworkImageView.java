/*
 * Image view that loads its bitmap through a Volley ImageLoader and can round it with BitmapUtil.
 * It shows the default resource while loading, on error and for an empty URL. Each setImageUrl
 * cancels the previous request first, so a reused list row does not show an older URL's image.
 */
package com.yy.android.easyoral.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.yy.android.easyoral.tools.BitmapUtil;

/**
 * 从网络加载的图片（头像等）：加载完成前和失败时显示默认图；round 为 true 时显示成圆形
 */
public class MyNetworkImageView extends ImageView {
    private int defaultImageResId;
    private ImageLoader.ImageContainer request;
    private boolean round;

    public MyNetworkImageView(Context context) {
        super(context);
    }

    public MyNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultImageResource(int resId) {
        defaultImageResId = resId;
        // Applies the new default right away unless a loaded bitmap is already on screen.
        if (request == null || request.getBitmap() == null) {
            showDefault();
        }
    }

    public void setImageUrl(String url, boolean round, ImageLoader imageLoader) {
        this.round = round;
        clearImage();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        request = imageLoader.get(url, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // An immediate response without a bitmap means the image is not cached yet; the
                // default stays until the network callback arrives.
                if (isImmediate && response.getBitmap() == null) {
                    return;
                }
                if (isImmediate && isInLayout()) {
                    // 布局中不能改图片：稍后再显示
                    post(new ImageResponseRunnable(this, response));
                    return;
                }
                showBitmap(response.getBitmap());
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                showDefault();
            }
        });
    }

    /** 取消正在进行的加载，显示默认图 */
    public void clearImage() {
        if (request != null) {
            request.cancelRequest();
            request = null;
        }
        showDefault();
    }

    private void showBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            showDefault();
        } else {
            setImageBitmap(round ? BitmapUtil.toRoundBitmap(bitmap) : bitmap);
        }
    }

    private void showDefault() {
        // Zero means no default was set, so the view is cleared instead.
        if (defaultImageResId != 0) {
            setImageResource(defaultImageResId);
        } else {
            setImageBitmap(null);
        }
    }
}
