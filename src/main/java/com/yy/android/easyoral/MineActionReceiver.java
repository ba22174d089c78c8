/*
 * Reacts to app-wide logout, login, comment-count and avatar-upload broadcasts by updating the
 * MineTabFragment it was built with and redrawing its views. MineTabFragment registers it in
 * onViewCreated for exactly these five actions and unregisters it in onDestroyView, so onReceive
 * runs only while the fragment's views exist. Logout clears both the static userName and the
 * fragment's userInfo before refreshing. As a result, refreshNewMark clears the tab badge and
 * refreshViews takes its signed-out branch.
 */
package com.yy.android.easyoral;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.yy.android.easyoral.common.config.AppPaths;
import com.yy.android.easyoral.common.imageutil.BitmapFiles;
import com.yy.android.easyoral.login.LoginManager;
import com.yy.android.easyoral.tools.BitmapUtil;
import com.yy.android.easyoral.tools.file.CacheWriter;

class MineActionReceiver extends BroadcastReceiver {
    final MineTabFragment fragment;

    MineActionReceiver(MineTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.yy.android.easyoral.logout")) {
            MineTabFragment.userName = null;
            fragment.userInfo = null;

            // refreshNewMark runs first so the badge is re-evaluated against the now-null
            // userInfo, which clears it.
            fragment.refreshNewMark();
            fragment.refreshViews();
        } else if (action.equals("com.yy.android.easyoral.login_success")) {
            fragment.refreshViews();
        } else if (action.equals("com.yy.android.easyoral.login_failed")) {
            fragment.refreshViews();
        } else if (action.equals("com.yy.android.easyoral.remove_new_comment")) {
            // The count is adjusted only while profile data is held. showNewCommentCount then
            // hides the row once the value reaches 0 or less, e.g. 3 minus 3.
            if (fragment.userInfo != null) {
                int count = intent.getIntExtra("count", 0);
                // A missing extra subtracts 0.
                fragment.userInfo.newCommentCount -= count;
                fragment.showNewCommentCount(fragment.userInfo.newCommentCount);
            }
        } else if (action.equals("com.yy.android.easyoral.upload_user_avator_success")) {
            Bitmap bitmap = null;
            String path = AppPaths.avatarPath;
            // The file is read only if the path is set and the file exists. A missing file or a
            // failed load leaves bitmap null, and every update below is skipped.
            if (!TextUtils.isEmpty(path) && CacheWriter.exists(path)) {
                bitmap = BitmapFiles.loadBitmapSafe(path);
            }
            if (bitmap != null) {
                fragment.avatarView.setImageBitmap(BitmapUtil.toRoundBitmap(bitmap));
                // The local file path becomes the avatar, and it is pushed to LoginManager
                // together with the current nickname.
                if (fragment.userInfo != null) {
                    fragment.userInfo.avatar = AppPaths.avatarPath;
                    LoginManager.getInstance().updateUserInfo(fragment.userInfo.nickname, fragment.userInfo.avatar);
                }
            }
        }
    }
}
