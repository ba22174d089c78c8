/*
 * Handles the profile request started by MineTabFragment.loadUserInfo. A successful result becomes
 * the fragment's userInfo, is saved through LoginManager and triggers badge and view refreshes. A
 * failure is only logged, and only if it carries a message.
 */
package com.yy.android.easyoral;

import com.yy.android.easyoral.common.logging.Logger;
import com.yy.android.easyoral.datamgr.ResultCallback;
import com.yy.android.easyoral.datamgr.entity.MyInfoData;
import com.yy.android.easyoral.login.LoginManager;

class MineUserInfoCallback implements ResultCallback<MyInfoData> {
    final MineTabFragment fragment;

    MineUserInfoCallback(MineTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, MyInfoData data, String errorMessage) {
        if (success && data != null) {
            // userInfo is assigned before the refreshes because both of them read it.
            fragment.userInfo = data;
            LoginManager.getInstance().saveMyInfo(data);
            fragment.refreshNewMark();
            fragment.refreshViews();
            // A uid > 0 marks a complete profile, the same test refreshViews uses for full
            // display.
            if (data.uid > 0) {
                LoginManager.getInstance().updateUserInfo(data.nickname, data.avatar);
            }
        } else if (errorMessage != null && !errorMessage.equals("")) {
            Logger.error("tabmine", errorMessage);
        }
    }
}
