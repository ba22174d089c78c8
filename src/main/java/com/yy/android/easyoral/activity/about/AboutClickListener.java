/*
 * Handles taps from the about screen: each known view id either opens a detail screen or starts an
 * update check, and every id other than the agreement logs a tracking event first; unknown ids are
 * ignored.
 */
package com.yy.android.easyoral.activity.about;

import android.content.Intent;
import android.view.View;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.login.AgreementDetailActivity;
import com.yy.android.easyoral.update.UpdateDialogController;

class AboutClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The about and agreement views open the same AgreementDetailActivity and differ only
            // in the agreementId extra (1 here, 3 for the agreement) and the title passed along.
            case R.id.button_about: {
                StatHelper.trackEvent(activity.context, "事件统计1", "进入【关于】");
                Intent intent = new Intent(activity, AgreementDetailActivity.class);
                intent.putExtra("agreementId", 1);
                intent.putExtra("title", "关于");
                activity.startActivity(intent);
                break;
            }
            case R.id.button_feedback: {
                StatHelper.trackEvent(activity.context, "事件统计1", "进入【意见反馈】");
                Intent intent = new Intent(activity, FeedbackActivity.class);
                activity.startActivity(intent);
                break;
            }
            case R.id.button_update:
                StatHelper.trackEvent(activity.context, "事件统计1", "检查更新");
                // The controller is built and given setInteractive(false), but no reference is
                // kept, so whatever it does afterwards is left to that class.
                new UpdateDialogController(activity).setInteractive(false);
                break;
            // Unlike the other three cases, this one records no tracking event before opening the
            // screen.
            case R.id.agreement:
            	Intent intent2 = new Intent(activity, AgreementDetailActivity.class);
                intent2.putExtra("agreementId", 3);
                intent2.putExtra("title", "协议");
                activity.startActivity(intent2);
                break;
            default:
                break;
        }
    }

}
