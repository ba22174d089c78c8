/*
 * Animation listener that makes its view visible as soon as the animation starts, so the view
 * shows for the whole animation; end and repeat do nothing.
 */
package com.yy.android.easyoral.activity.question;

import android.view.View;
import android.view.animation.Animation;

class ShowOnAnimationStartListener implements Animation.AnimationListener {
    final TPOTaskListActivity activity;
    final View view;

    ShowOnAnimationStartListener(TPOTaskListActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {}

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
