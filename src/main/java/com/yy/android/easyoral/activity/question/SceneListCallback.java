/*
 * Passes a fetched scene list to the TPO task list's action dialog. Failures and null results are
 * ignored, which leaves the dialog's current scenes as they were.
 */
package com.yy.android.easyoral.activity.question;

import com.yy.android.easyoral.datamgr.ResultCallback;
import com.yy.android.easyoral.datamgr.entity.Scene;

import java.util.ArrayList;

/**
 * 获取场景项目列表回调监听器
 *
 */
class SceneListCallback implements ResultCallback<ArrayList<Scene>> {
    final TPOTaskListActivity activity;

    SceneListCallback(TPOTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, ArrayList<Scene> result, String desc) {
        if (success && result != null) {
            activity.actionDialog.setScenes(result);
        }
    }
}
