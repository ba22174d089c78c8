/*
 * Routes taps on the rows of the mine tab to their screens, logging an analytics event before each
 * navigation. One instance is shared by every clickable row that MineTabFragment wires up in
 * initViews, and it dispatches on the view id. Screens whose result matters are started for
 * result: request code 1 for the exercise and review lists, 2 for messages and 3 for profile
 * settings, all handled in MineTabFragment.onActivityResult. The remaining screens use plain
 * startActivity.
 */
package com.yy.android.easyoral;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.yy.android.easyoral.activity.AppRecommendActivity;
import com.yy.android.easyoral.activity.MyExerciseTaskActivity;
import com.yy.android.easyoral.activity.MyInfoSettingActivity;
import com.yy.android.easyoral.activity.MyMessageActivity;
import com.yy.android.easyoral.activity.MyNewCommentListActivity;
import com.yy.android.easyoral.activity.about.AboutActivity;
import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.login.LoginManager;

class MineClickListener implements View.OnClickListener {
    final MineTabFragment fragment;

    MineClickListener(MineTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.container_login:
                // Three outcomes are checked in order. A login in progress only shows a toast, a
                // signed-in user opens profile settings, and anyone else is sent to the login
                // screen.
                if (LoginManager.getInstance().isLoggingIn()) {
                    ToastUtils.showToast("正在登录中...");
                } else if (LoginManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent();
                    // Without loaded profile data, the name falls back to the static userName and
                    // then to a fixed default, and the logo is sent empty. With profile data, both
                    // values come from userInfo.
                    if (fragment.userInfo == null) {
                        if (!TextUtils.isEmpty(MineTabFragment.userName)) {
                            intent.putExtra("name", MineTabFragment.userName);
                        } else {
                            intent.putExtra("name", "托福口语新人");
                        }
                        intent.putExtra("logo", "");
                    } else {
                        intent.putExtra("logo", fragment.userInfo.avatar);
                        intent.putExtra("name", fragment.userInfo.nickname);
                    }
                    StatHelper.trackEvent(fragment.getHostActivity(), "事件统计", "进入【个人资料】");
                    intent.setClass(fragment.getHostActivity(), MyInfoSettingActivity.class);
                    // Request code 3 makes onActivityResult read back the "newName" and "newLogo"
                    // extras and apply them to userInfo and the views.
                    fragment.startActivityForResult(intent, 3);
                } else { // 没有任帐号登，显示登录页面
                    StatHelper.trackEvent(fragment.getHostActivity(), "事件统计", "进入【登录】");
                    LoginManager.getInstance().startLoginActivity(fragment.getHostActivity());
                }
                break;
            case R.id.tab_mine_review_detail:
                StatHelper.trackEvent(fragment.getHostActivity(), "事件统计", "进入【我的点评】");
                Intent intent = new Intent();
                intent.setClass(fragment.getHostActivity(), MyExerciseTaskActivity.class);
                // The same activity serves both lists. false here opens the review list, and true
                // under rl_activity opens the exercise list; both use request code 1.
                intent.putExtra("isMyExercise", false);
                fragment.startActivityForResult(intent, 1);
                break;
            case R.id.my_new_comment_row:
                StatHelper.trackEvent(fragment.getHostActivity(), "事件统计", "进入【点评消息列表】");
                fragment.startActivity(new Intent(fragment.getHostActivity(), MyNewCommentListActivity.class));
                break;

            case R.id.rl_activity:
                StatHelper.trackEvent(fragment.getHostActivity(), "事件统计", "进入【我的答题】");
                Intent activity = new Intent();
                activity.setClass(fragment.getHostActivity(), MyExerciseTaskActivity.class);
                activity.putExtra("isMyExercise", true);
                fragment.startActivityForResult(activity, 1);
                break;
            case R.id.rl_about:
                StatHelper.trackEvent(fragment.getHostActivity(), "事件统计", "进入【关于】");
                fragment.startActivity(new Intent(fragment.getHostActivity(), AboutActivity.class));
                break;
            case R.id.rl_recommend:
                StatHelper.trackEvent(fragment.getHostActivity(), "事件统计", "应用推荐");
                fragment.startActivity(new Intent(fragment.getHostActivity(), AppRecommendActivity.class));
                break;
            case R.id.rl_message:
                StatHelper.trackEvent(fragment.getHostActivity(), "事件统计", "进入【站内消息】");
                Intent msgIntent = new Intent();
                msgIntent.setClass(fragment.getHostActivity(), MyMessageActivity.class);
                // Request code 2 makes onActivityResult re-evaluate the tab badge and hide the
                // new-message mark when this screen returns.
                fragment.startActivityForResult(msgIntent, 2);
                break;
        }
    }
}
