/*
 * Runs when a scene is picked in the activity's dialog. It logs an event, then either titles the
 * screen and loads that scene's tasks or shows the empty view. The dialog is dismissed in both
 * cases.
 */
package com.yy.android.easyoral.activity.question;

import android.view.View;
import com.yy.android.easyoral.datamgr.entity.Scene;
import com.yy.android.easyoral.dialog.SceneSelectListener;
import com.yy.android.easyoral.analytics.StatHelper;

class SceneSelectedListener implements SceneSelectListener {
    final TPOTaskListActivity activity;

    SceneSelectedListener(TPOTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSceneSelected(Scene scene) {
        StatHelper.trackEvent(activity.context, "\u4e8b\u4ef6\u7edf\u8ba11",
                "\u8fdb\u5165\u3010\u5206\u7c7b\u5217\u8868\u3011");
        // Only a positive id loads tasks; an id of 0 or below hides the cover panel and shows the
        // empty view instead.
        if (scene.id > 0) {
            activity.titleView.setText(scene.name);
            activity.loadTestTasks(scene.id);
        } else {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.coverPanel.setVisibility(View.GONE);
        }
        activity.actionDialog.dismiss();
    }
}
