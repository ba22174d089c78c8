/*
 * Delivers an already loaded image container to an ImageLoader listener when run, passing false as
 * the isImmediate flag so the delivery is marked as not immediate.
 */
package com.yy.android.easyoral.common;

import com.android.volley.toolbox.ImageLoader;

/**
 * 加载图片的Runnable
 *
 */
class ImageResponseRunnable implements Runnable {

    final ImageLoader.ImageListener listener;

    final ImageLoader.ImageContainer container;

    ImageResponseRunnable(ImageLoader.ImageListener listener, ImageLoader.ImageContainer container){
        this.listener = listener;
        this.container = container;
    }

    @Override
    public void run() {
        listener.onResponse(container, false);
    }
}
