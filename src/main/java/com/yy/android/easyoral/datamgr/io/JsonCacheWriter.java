package com.yy.android.easyoral.datamgr.io;

import com.yy.android.easyoral.common.config.AppPaths;
import com.yy.android.easyoral.tools.file.CacheWriter;

import org.json.JSONObject;

/**
 * Writes the category JSON to the cache file off the main thread, skipping the write when nothing
 * changed.
 */
class JsonCacheWriter implements Runnable {
    final QuestionCategoryIo io;
    final JSONObject json;

    JsonCacheWriter(QuestionCategoryIo paramQuestionCategoryIo,
            JSONObject paramJSONObject) {
        this.io = paramQuestionCategoryIo;
        this.json = paramJSONObject;
    }

    @Override
    public void run() {
        try {
            String str = this.json.toString();
            // With no cache file yet, the JSON is always written.
            if (CacheWriter.exists(AppPaths.questionCategoryCachePath)) {
                byte[] arrayOfByte = CacheWriter
                        .read(AppPaths.questionCategoryCachePath);
                String str2 = new String(
                        arrayOfByte, "UTF-8");
                // only rewrite the cache when its content changed
                if (!str2.trim().equals(str)) {
                	QuestionCategoryIo.saveCache(this.io, str.getBytes("UTF-8"));
                }
                return;
            }
        	QuestionCategoryIo.saveCache(this.io, str.getBytes("UTF-8"));
            return;
        } catch (Exception localException) {
        }
    }
}
