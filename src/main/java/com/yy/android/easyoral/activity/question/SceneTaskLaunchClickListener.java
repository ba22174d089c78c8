/*
 * Click listener on the question detail screen that does nothing while recording; otherwise it
 * either finishes the screen or opens SceneTaskListActivity for the detail's scene and category.
 */
package com.yy.android.easyoral.activity.question;

import android.content.Intent;
import android.view.View;

import com.yy.android.easyoral.analytics.StatHelper;

class SceneTaskLaunchClickListener implements View.OnClickListener {

    final QuestionDetailActivity activity;

    SceneTaskLaunchClickListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isRecording()) {
            // SceneTaskItemClickListener opens this screen with fromType 3, so finishing here goes
            // back to that list instead of stacking a second one on top.
            if (activity.fromType == 3) {
                activity.finish();
            } else {
                StatHelper.trackEvent(activity, "事件统计", "进入【话题集合列表】");
                Intent intent = new Intent(activity, SceneTaskListActivity.class);
                intent.putExtra("categoryName", activity.categoryName);
                intent.putExtra("categoryId", activity.categoryId);
                intent.putExtra("sceneId", activity.detailInfo.sceneId);
                intent.putExtra("sceneName", activity.detailInfo.sceneName);
                activity.startActivity(intent);
            }
        }
    }
}
