/*
 * Finishes a name save. On success it updates the name shown on the Mine tab and calls
 * LoginManager.set100User. It then returns the new name to the caller as the "newName" result
 * extra and closes. On failure it toasts the server message or a fallback text and stays open.
 * Both paths record an analytics event and clear the saving flag.
 */
package com.yy.android.easyoral.activity;

import android.app.Activity;
import android.content.Intent;

import com.yy.android.easyoral.MineTabFragment;
import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.datamgr.ResultCallback;
import com.yy.android.easyoral.datamgr.entity.SettingInfoData;
import com.yy.android.easyoral.login.LoginManager;

class NameChangeCallback implements ResultCallback<SettingInfoData> {
    final MyNameSettingActivity activity;
    final String name;

    NameChangeCallback(MyNameSettingActivity act, String name) {
        activity = act;
        this.name = name;
    }

    @Override
    public void onResult(boolean success, SettingInfoData data, String msg) {
        if (success && data != null) {
            MineTabFragment.userName = name;
            LoginManager.getInstance().set100User(activity);
            ToastUtils.showToast("修改姓名成功");
            Intent intent = new Intent();
            intent.putExtra("newName", name);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            StatHelper.trackEvent(activity.context,
                    "事件统计1",
                    "设置姓名保存【成功】");
        } else {
            if (msg != null && !msg.equals("")) {
                ToastUtils.showToast(msg);
            } else {
                ToastUtils.showToast("保存失败，请重试");
            }
            StatHelper.trackEvent(activity.context,
                    "事件统计1",
                    "设置姓名保存【失败】");
        }
        // Cleared after either branch so the user can retry or leave; on success, finish has
        // already been called.
        activity.saving = false;
    }
}
