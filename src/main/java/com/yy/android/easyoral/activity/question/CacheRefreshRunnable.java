/*
 * Runnable whose run resolves the cache directory path from the process-wide application context
 * and passes it to CacheWriter.refresh, and does nothing else.
 */
package com.yy.android.easyoral.activity.question;

import com.yy.android.easyoral.ProcessApplication;
import com.yy.android.easyoral.tools.CacheDirUtils;
import com.yy.android.easyoral.tools.file.CacheWriter;

class CacheRefreshRunnable implements Runnable {

    final QuestionDetailActivity activity;

    CacheRefreshRunnable(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CacheWriter.refresh(CacheDirUtils.getCacheDirPath(ProcessApplication.getAppContext()));
    }

}
