/*
 * In-memory bitmap cache for Volley's ImageLoader, keyed by URL.
 */
package com.yy.android.easyoral.common;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * 位图LRU cache
 *
 */
class BitmapLruCache implements ImageLoader.ImageCache {

    final VolleyManager manager;

    private final LruCache<String, Bitmap> cache;

    BitmapLruCache(VolleyManager manager){
        this.manager = manager;
        // Each entry counts as one by default, so at most ten bitmaps are kept and the least
        // recently used goes first.
        cache = new LruCache<String, Bitmap>(10);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }

    @Override
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }
}
