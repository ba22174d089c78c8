/*
 * Receives the result of the crash report CrashHandler sends; onResult ignores success, result and
 * error, so the report's outcome has no effect.
 */
package com.yy.android.easyoral;

import com.yy.android.easyoral.datamgr.ResultCallback;
import com.yy.android.easyoral.datamgr.entity.ReportCollapseResult;

class CrashReportCallback implements ResultCallback<ReportCollapseResult> {

    final CrashHandler owner;

    CrashReportCallback(final CrashHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, ReportCollapseResult result, String errMsg) {

    }
}
