/*
 * Animation listener that makes its view invisible once the animation ends, while start and repeat
 * do nothing. This lets a view animate out before it disappears.
 */
package com.yy.android.easyoral.activity.question;

import android.view.View;
import android.view.animation.Animation;

class HideOnAnimationEndListener implements Animation.AnimationListener {
    final TPOTaskListActivity activity;
    final View view;

    HideOnAnimationEndListener(TPOTaskListActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE, unlike GONE, keeps the view's space in the layout.
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
