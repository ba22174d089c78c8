/*
 * Shows the signed-in user's profile, answer and review counts, unread markers and push setting on
 * the mine tab, and keeps them in step with login state. onCreateView binds the views and requests
 * profile data; MineUserInfoCallback stores the result in userInfo and calls refreshNewMark and
 * refreshViews. The listener, receiver and callback classes share userInfo and the static userName
 * with this fragment: they write those values and call back into refreshViews, refreshNewMark and
 * showNewCommentCount. refreshViews does nothing until viewCreated is set. The unread marker
 * compares userInfo.latestMessageId with a max read id kept in shared preferences.
 */
package com.yy.android.easyoral;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.android.easyoral.global.CacheKeys;
import com.yy.android.easyoral.common.MyNetworkImageView;
import com.yy.android.easyoral.common.VolleyManager;
import com.yy.android.easyoral.common.activity.BaseTabFragment;
import com.yy.android.easyoral.datamgr.DataManager;
import com.yy.android.easyoral.datamgr.entity.MyInfoData;
import com.yy.android.easyoral.login.LoginInfo;
import com.yy.android.easyoral.login.LoginManager;
import com.yy.android.easyoral.tools.DeviceInfoUtils;

public class MineTabFragment extends BaseTabFragment {
    /**
     * The listener, handler and receiver are created along with the fragment and keep a reference
     * back to it, so they can read and write userInfo and the package-visible view fields.
     */
    private View.OnClickListener clickListener = new MineClickListener(this);
    private MineHandler uiHandler = new MineHandler(this);

    private TextView loginPromptView;
    private TextView accountView, nameView, answerCountView, commentCountView;
    private ImageView newMarkView;
    /**
     * Package-visible so MineActionReceiver can set a freshly uploaded avatar bitmap on it
     * directly.
     */
    MyNetworkImageView avatarView;
    private CheckBox pushSwitch;
    private View loggedInLayout;
    private View newCommentRow;
    private TextView newCommentCountView;
    private View myReviewRow;

    /**
     * Null until a profile load succeeds, and null again after logout. Every method that reads it
     * checks for null first.
     */
    MyInfoData userInfo = null;
    private BroadcastReceiver actionReceiver = new MineActionReceiver(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tab_mine, null);
        initViews();
        // The load is requested before viewCreated is set. The refreshViews call just below
        // therefore covers a result that arrives before that point.
        loadUserInfo();
        viewCreated = true;
        refreshViews();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initArguments();
        initListeners();
        initData();

        getTitleBar().setTitle("我的");
        getTitleBar().setBackVisible(false);
        // Each action here has a matching branch in MineActionReceiver. An action handled there is
        // delivered only if it is also added to this filter.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.yy.android.easyoral.logout");
        filter.addAction("com.yy.android.easyoral.login_success");
        filter.addAction("com.yy.android.easyoral.login_failed");
        filter.addAction("com.yy.android.easyoral.remove_new_comment");
        filter.addAction("com.yy.android.easyoral.upload_user_avator_success");
        registerReceiver(actionReceiver, filter);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onViewCreated, so the receiver stops touching the views
        // once they are destroyed.
        unregisterReceiver(actionReceiver);
        super.onDestroyView();
    }

    private void initViews() {
        loginPromptView = (TextView) rootView.findViewById(R.id.sso_nick_left);
        nameView = (TextView) rootView.findViewById(R.id.tv_nick_left);
        answerCountView = (TextView) rootView.findViewById(R.id.activity_left);
        accountView = (TextView) rootView.findViewById(R.id.tab_mine_account);
        commentCountView = (TextView) rootView.findViewById(R.id.review_left);
        newMarkView = (ImageView) rootView.findViewById(R.id.iv_new_mark);

        rootView.findViewById(R.id.rl_activity).setOnClickListener(clickListener);
        rootView.findViewById(R.id.rl_message).setOnClickListener(clickListener);
        rootView.findViewById(R.id.container_login).setOnClickListener(clickListener);
        rootView.findViewById(R.id.rl_about).setOnClickListener(clickListener);
        rootView.findViewById(R.id.rl_recommend).setOnClickListener(clickListener);

        avatarView = (MyNetworkImageView) rootView.findViewById(R.id.iv_avatar);
        avatarView.setDefaultImageResource(R.drawable.icon_default_avatar);

        pushSwitch = (CheckBox) rootView.findViewById(R.id.push_switch);
        // The checkbox is set from the stored value before its listener is attached, so this
        // initial state is neither logged nor written back.
        pushSwitch.setChecked(DeviceInfoUtils.isPushEnabled(getContextOrApp()));
        pushSwitch.setOnCheckedChangeListener(new MinePushSwitchListener(this));

        loggedInLayout = rootView.findViewById(R.id.logged_in_layout);
        newCommentRow = rootView.findViewById(R.id.my_new_comment_row);
        newCommentRow.setOnClickListener(clickListener);
        newCommentCountView = (TextView) rootView.findViewById(R.id.new_comment_count);

        myReviewRow = rootView.findViewById(R.id.tab_mine_review_detail);
        myReviewRow.setOnClickListener(clickListener);
    }

    private boolean viewCreated = false;
    /**
     * Static, so it is shared across instances of the fragment. It serves as the fallback display
     * name and is cleared by the logout broadcast.
     */
    public static String userName = null;

    /**
     * Signed in with uid > 0 shows full profile data; signed in otherwise shows only the name
     * fallback; signed out shows the login prompt. Does nothing until viewCreated is true.
     */
    final void refreshViews() {
        if (viewCreated) {
            if (LoginManager.getInstance().isLoggedIn()) {
                loggedInLayout.setVisibility(View.VISIBLE);
                loginPromptView.setVisibility(View.GONE);
                MyInfoData info = userInfo;
                if (info != null && info.uid > 0) {
                    if (info.nickname != null && !info.nickname.equals("")) {
                        nameView.setText(Html.fromHtml(info.nickname));
                    } else {
                        if (!TextUtils.isEmpty(userName)) {
                            nameView.setText(userName);
                        } else {
                            nameView.setText("托福口语新人");
                        }
                    }
                    // The new mark shows when latestMessageId is above the stored max read id,
                    // e.g. 12 over a stored 10.
                    if (info.latestMessageId > getMaxReadId()) {
                        newMarkView.setVisibility(View.VISIBLE);
                    } else {
                        newMarkView.setVisibility(View.GONE);
                    }
                    // Counts above 999 show as 999+ and negative counts show as 0, e.g. 1200 shows
                    // 999+ and -1 shows 0; the same rule applies to the review count below.
                    if (info.exerciseCount > 999) {
                        answerCountView.setText("我的答题 （999+）");
                    } else {
                        answerCountView.setText("我的答题 （" + (info.exerciseCount > 0 ? info.exerciseCount : 0) + "）");
                    }
                    if (info.commentCount > 999) {
                        commentCountView.setText("我的点评 （999+）");
                    } else {
                        commentCountView.setText("我的点评 （" + (info.commentCount > 0 ? info.commentCount : 0) + "）");
                    }
                    showNewCommentCount(info.newCommentCount);
                    avatarView.setImageUrl(info.avatar, true,
                            VolleyManager.getInstance(getHostActivity()).getImageLoader());
                } else {
                    // Without a complete profile, the marks, the new-comment row, the avatar and
                    // the counts are cleared. Values from earlier profile data therefore do not
                    // linger.
                    if (!TextUtils.isEmpty(userName)) {
                        nameView.setText(userName);
                    } else {
                        nameView.setText("托福口语新人");
                    }
                    newMarkView.setVisibility(View.GONE);
                    newCommentRow.setVisibility(View.GONE);
                    avatarView.clearImage();
                    answerCountView.setText("我的答题");
                    commentCountView.setText("我的点评");
                }
                // The account label comes from LoginManager's login info rather than userInfo, so
                // it shows even before profile data loads.
                LoginInfo loginInfo = LoginManager.getInstance().getLoginInfo();
                accountView.setText("帐号：" + loginInfo.userName);
            } else {
                // When signed out, the new-message mark can still show if profile data is held,
                // while the whole logged-in layout is hidden.
                final MyInfoData info = userInfo;
                if (info != null) {
                    if (info.latestMessageId > getMaxReadId()) {
                        newMarkView.setVisibility(View.VISIBLE);
                    } else {
                        newMarkView.setVisibility(View.GONE);
                    }
                } else {
                    newMarkView.setVisibility(View.GONE);
                }
                loggedInLayout.setVisibility(View.GONE);
                if (LoginManager.getInstance().isLoggingIn()) {
                    nameView.setText("正在登录");
                    loginPromptView.setVisibility(View.GONE);
                } else {
                    nameView.setText("登录");
                    loginPromptView.setVisibility(View.VISIBLE);
                }
                newCommentRow.setVisibility(View.GONE);
                avatarView.clearImage();
            }
            // The push setting is re-read on every refresh, so a value stored elsewhere shows up
            // here.
            pushSwitch.setChecked(DeviceInfoUtils.isPushEnabled(getContextOrApp()));
        }
    }

    /**
     * A count of zero or less hides the new-comment row. A positive count shows the row with the
     * count formatted into the new_unreplied_comment string, e.g. 2 fills in 2.
     */
    final void showNewCommentCount(int count) {
        if (count > 0) {
            newCommentRow.setVisibility(View.VISIBLE);
            newCommentCountView.setText(getString(R.string.new_unreplied_comment, count));
        } else {
            newCommentRow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each handled case either breaks to reach super.onActivityResult or returns early and
        // skips it. Unknown request codes go straight to super.
        switch (requestCode) {
            case 1:
                // Returning with RESULT_OK from either exercise list shows a toast, but only while
                // a host activity is attached.
                if (resultCode == Activity.RESULT_OK) {
                    if (getHostActivity() != null) {
                        showToast(R.id.tab_test);
                    }
                    break;
                }
                return;
            case 2:
                // Returning from messages re-evaluates the tab badge and hides the new-message
                // mark without reloading profile data.
                if (userInfo != null) {
                    refreshNewMark();
                    newMarkView.setVisibility(View.GONE);
                    break;
                }
                return;

            case 3:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (userInfo == null) {
                        return;
                    }
                    boolean updated = false;
                    String newName = data.getStringExtra("newName");
                    String newLogo = data.getStringExtra("newLogo");
                    // A name is applied only when present and different, and an avatar only when
                    // non-empty and different. LoginManager is updated once if either one changed,
                    // and it receives the extras as returned.
                    if (newName != null && !newName.equals(userInfo.nickname)) {
                        updated = true;
                        userInfo.nickname = newName;
                        nameView.setText(newName);
                    }
                    if (!TextUtils.isEmpty(newLogo) && !newLogo.equals(userInfo.avatar)) {
                        updated = true;
                        userInfo.avatar = newLogo;
                        avatarView.setImageUrl(newLogo, true,
                                VolleyManager.getInstance(getHostActivity()).getImageLoader());
                    }
                    if (updated) {
                        LoginManager.getInstance().updateUserInfo(newName, newLogo);
                    }
                    break;
                }
                return;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private int getMaxReadId() {
        Context context = getContextOrApp();
        SharedPreferences sharedPref = context.getSharedPreferences(
                CacheKeys.getMessageCacheKey(getHostActivity()), Context.MODE_PRIVATE);
        // The max read id is read from the preference file named by CacheKeys.getMessageCacheKey
        // and defaults to -1 when never stored. With that default, any latestMessageId of 0 or
        // more counts as unseen, e.g. 0 > -1.
        long maxReadId = sharedPref.getLong("mMaxReadId", -1);
        return (int) maxReadId;
    }

    /**
     * The tab badge is set for either unseen messages (latestMessageId above max read id) or
     * unread comments (newCommentCount > 0). No profile data clears it.
     */
    final void refreshNewMark() {
        if (userInfo == null) {
            setNewBadge(false);
        } else {
            if(getMaxReadId() < userInfo.latestMessageId) {
                setNewBadge(true);
            } else {
                if(userInfo.newCommentCount > 0) {
                    setNewBadge(true);
                }else{
                    setNewBadge(false);
                }
            }
        }
    }

    protected void loadUserInfo() {
        // Skipped while a login is in progress. The result goes to MineUserInfoCallback, which
        // stores it and refreshes the badge and views.
        if (!LoginManager.getInstance().isLoggingIn()) {
            DataManager.getInstance().getMyInfo(getHostActivity(), new MineUserInfoCallback(this));
        }
    }

    @Override
    public void onShow() {
        // The badge is refreshed from the data already held, then fresh profile data is requested;
        // its callback refreshes again.
        refreshNewMark();
        loadUserInfo();
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected String getLoadingMessage() {
        return "我的tab";
    }
}
