/*
 * Callback interface through which a chosen share is handed to its handler.
 */
package com.yy.android.easyoral.activity.question;

import com.yy.android.easyoral.datamgr.entity.QuestionShareList;

public interface ShareInfoListener {

    void onShareSelected(QuestionShareList.ShareInfo shareInfo);
}
