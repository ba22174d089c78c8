/*
 * Resume hook that acts only while the activity's needLoad flag is set: on each such resume it
 * puts the footer view into state 2, advances the page index and loads shares.
 */
package com.yy.android.easyoral.activity.question;

import com.yy.android.easyoral.common.activity.delegate.ResumeDelegate;

class QuestionDetailResumeDelegate implements ResumeDelegate {

    final QuestionDetailActivity activity;

    QuestionDetailResumeDelegate(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResume() {
        if (activity.needLoad) {
            activity.footerView.setState(2);
            activity.pageIndex++;
            activity.loadShares();
        }
    }
}
