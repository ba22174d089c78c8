/*
 * Password login screen. onCreate fills in the remembered user name from the loginInfo preferences
 * and binds focus and text listeners. doLogin debounces clicks, checks the network and empty
 * fields, shows a progress dialog, and passes the credentials to LoginManager with a
 * LoginFormCallback. onLoginResult saves the user name and posts a success, error or failure
 * runnable. Registration and password recovery run RegActivity for result with request codes 3 and
 * 2; onActivityResult either saves and finishes on code 1 or restores the name.
 */
package com.yy.android.easyoral.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.common.activity.delegate.DelegateActivity;
import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.tools.DeviceInfoUtils;
import com.yy.udbsdk.Base64Util;

public class LoginActivity extends DelegateActivity {
    private static final String TAG = LoginActivity.class.getName();

    EditText userNameEdit, passwordEdit;

    ImageView clearUserIcon, clearPasswordIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.login_layout);
        getTitleBar().setTitle(R.string.login);
        getPageStat().setPageName(getString(R.string.login));

        userNameEdit = (EditText) findViewById(R.id.usernameEt);
        clearUserIcon = (ImageView) findViewById(R.id.cleanInputIconClickArea);
        passwordEdit = (EditText) findViewById(R.id.pwdEt);
        clearPasswordIcon = (ImageView) findViewById(R.id.cleanPwdInputIconClickArea);

        // Both keys default to an empty string, so on a first launch the user name field stays
        // empty.
        SharedPreferences share = getSharedPreferences("loginInfo", MODE_PRIVATE);
        String userName = share.getString("login_user", "");
        String enpPwd = share.getString("login_pwd", "");
        String pwd = "";
        // Decoding is skipped when there is no stored value, because the default is the empty
        // string.
        if (!enpPwd.equals("")) {
            pwd = new String(Base64Util.decode(enpPwd));
        }

        userNameEdit.setText(userName);
        bindListeners();
    }

    /**
     * Time in milliseconds of the last accepted login click; the initial 0 lets the first click
     * through.
     */
    private long lastClickTime = 0;

    /**
     * Returns false after showing a toast when DeviceInfoUtils reports no network, so callers only
     * need to return.
     */
    private boolean checkNetwork() {
        // Check the network connection

        if (!DeviceInfoUtils.hasNetwork(LoginActivity.this)) {
            ToastUtils.showToast("当前无网络链接，请重试");
            return false;
        }
        return true;
    }

    /**
     * Each listener receives this activity so that it can reach the edits and the clear icons.
     */
    private void bindListeners() {
        userNameEdit.setOnFocusChangeListener(new UserNameFocusListener(this));
        userNameEdit.addTextChangedListener(new UserNameTextWatcher(this));
        passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
        passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 with RESULT_OK is accepted and ignored; requests 2 and 3 are the
        // forgot-password and register launches from onViewClick.
        if (requestCode == 1 && resultCode == DelegateActivity.RESULT_OK) {
            // nothing to do for this request
        } else if ((requestCode == 2 || requestCode == 3) && resultCode == DelegateActivity.RESULT_OK) {
            // A null result intent restores nothing and only clears the password.
            if (data == null) {
                passwordEdit.setText("");
                return;
            }
            String userName = data.getStringExtra("login_user");
            // A missing loginRetCode reads as 0 and takes the else branch.
            int loginRetCode = data.getIntExtra("loginRetCode", 0);
            // Code 1 means the sub-screen ended in a login, so the name is stored and this screen
            // closes as well.
            if (loginRetCode == 1) {
                String pwd = data.getStringExtra("login_pwd");
                Bundle userInfo = data.getBundleExtra("userinfo");
                saveLoginInfo(userName, pwd, userInfo);
                finish();
            } else {
                //fill in user name and clear the password
                userNameEdit.setText(userName);
                passwordEdit.setText("");
            }
        }
    }

    /**
     * Only the user name is persisted, and the login_pwd key is removed on every save.
     */
    private void saveLoginInfo(String userName, String pwd, Bundle userInfo) {
        SharedPreferences.Editor editor = getSharedPreferences("loginInfo", MODE_PRIVATE).edit();
        editor.putString("login_user", userName);
        editor.remove("login_pwd");
        // commit writes synchronously, so the change is stored before this method returns.
        editor.commit();
    }

    public void onViewClick(View v) {
        switch (v.getId()) {
            // Clearing is skipped when the field is already empty.
            case R.id.cleanInputIconClickArea:
                if (userNameEdit.getText().toString().length() > 0)
                    userNameEdit.setText("");
                break;
            case R.id.cleanPwdInputIconClickArea:
                if (passwordEdit.getText().toString().length() > 0) {
                    passwordEdit.setText("");
                }
                break;
            case R.id.loginBtn:
                doLogin();
                break;
            case R.id.pwdForget:
                StatHelper.trackEvent(this, "登录统计", "点击忘记密码");
                Intent retrieve = new Intent();
                retrieve.setClass(this, RegActivity.class);
                retrieve.putExtra("reg_action", 2);
                // reg_action 2 selects the forgotten-password flow in RegActivity, and request
                // code 2 routes its result to onActivityResult.
                startActivityForResult(retrieve, 2);
                StatHelper.trackEvent(context, "事件统计1", "进入【忘记密码】");
                break;
            case R.id.registBtn:
                StatHelper.trackEvent(this, "登录统计", "点击注册");
                Intent reg = new Intent();
                reg.setClass(this, RegActivity.class);
                reg.putExtra("reg_action", 1);
                // reg_action 1 selects registration, with request code 3.
                startActivityForResult(reg, 3);
                StatHelper.trackEvent(context, "事件统计1", "进入【注册】");
                break;
        }

    }

    public void doLogin() {
        // Debounce: a click within 3000 ms of the last accepted one is dropped. For example, a
        // last click at 10000 and now at 12000 gives 10000 + 3000 - 12000 = 1000 > 0, so it
        // returns.
        if (lastClickTime + 3000 - System.currentTimeMillis() > 0) {
            return;
        }
        // The timestamp is updated before the network and empty checks, so a rejected attempt
        // still starts the 3 second window.
        lastClickTime = System.currentTimeMillis();
        StatHelper.trackEvent(this, "登录统计", "点击登录");

        if (!checkNetwork()) {
            return;
        }

        // An empty name or password shows a cancelable warning dialog instead of sending a
        // request.
        if ("".equals(userNameEdit.getText().toString())
                || "".equals(passwordEdit.getText().toString())) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setIcon(getResources().getDrawable(R.drawable.warning))
                    .setTitle("登录失败").setMessage("请先输入帐号/密码").create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
            return;
        }
        // The timer started here is ended at the top of onLoginResult.
        StatHelper.trackEventStart(this, "登录统计", "登录时长");
        showLoadingDialog();
        setProgressMessage("正在登录");
        LoginManager.getInstance().loginWithPassword(this, userNameEdit.getText().toString(), passwordEdit.getText().toString(),
                new LoginFormCallback(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event acts, setting result code 3 before finishing; the method
        // returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            setResult(3);
            finish();
        }
        return false;
    }

    /**
     * UI work is posted through runOnUiThread, while the stat call and the preference save run on
     * the caller's thread.
     */
    void onLoginResult(boolean success, String message, Bundle userInfo) {
        StatHelper.trackEventEnd(this, "登录统计", "登录时长");
        if (success) {
            String password = passwordEdit.getText().toString();
            saveLoginInfo(userNameEdit.getText().toString(), password, userInfo);
            this.runOnUiThread(new LoginSuccessRunnable(this));
        } else {
            // A non-empty message selects LoginErrorRunnable with that text; null or empty selects
            // LoginFailedRunnable.
            if (message != null && !message.equals("")) {
                this.runOnUiThread(new LoginErrorRunnable(this, message));
            } else {
                this.runOnUiThread(new LoginFailedRunnable(this));
            }
        }
    }
}
