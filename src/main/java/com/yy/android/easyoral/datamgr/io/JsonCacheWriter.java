/*
 * Background task that stores a question-category JSON object in the cache file at
 * AppPaths.questionCategoryCachePath through QuestionCategoryIo.saveCache. When a cache file
 * already exists, it reads the file back as UTF-8 and writes only if the content differs.
 * Otherwise it writes unconditionally. Any exception ends the task without a write.
 */
package com.yy.android.easyoral.datamgr.io;

import com.yy.android.easyoral.common.config.AppPaths;
import com.yy.android.easyoral.tools.file.CacheWriter;

import org.json.JSONObject;

class JsonCacheWriter implements Runnable {
    final QuestionCategoryIo io;
    final JSONObject json;

    JsonCacheWriter(QuestionCategoryIo io,
            JSONObject json) {
        this.io = io;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            String text = this.json.toString();
            if (CacheWriter.exists(AppPaths.questionCategoryCachePath)) {
                byte[] cached = CacheWriter
                        .read(AppPaths.questionCategoryCachePath);
                // Trimming the stored text lets trailing whitespace or a newline in the file still
                // count as unchanged.
                String cachedText = new String(
                        cached, "UTF-8");
                // only rewrite the cache when its content changed
                if (!cachedText.trim().equals(text)) {
                	QuestionCategoryIo.saveCache(this.io, text.getBytes("UTF-8"));
                }
                return;
            }
        	QuestionCategoryIo.saveCache(this.io, text.getBytes("UTF-8"));
            return;
        } catch (Exception e) {
        }
    }
}
