/*
 * Runs a login from credentials passed in the intent and reports the outcome through setResult.
 * onCreate reads the username and password extras and posts a LoginWaitingTask 100 ms later on a
 * Handler. login either calls LoginManager with a LoginWaitingCallback or returns loginRetCode 0
 * at once when a value is empty. returnResult sends loginRetCode 1 together with the userInfo and
 * retInfo fields, so those should be set first. Per-user flags in the Set100User preferences
 * decide whether checkFirstTime asks DataManager to check the user.
 */
package com.yy.android.easyoral.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.common.activity.delegate.DelegateActivity;
import com.yy.android.easyoral.datamgr.DataManager;

public class LoginWaiting extends DelegateActivity {

    /**
     * login result info
     */
    String retInfo = null;
    /**
     * user information returned with the result
     */
    Bundle userInfo = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wait_layout);
        String name = getIntent().getStringExtra("username");
        String password = getIntent().getStringExtra("password");

        // Start the login shortly after the layout is shown.
        new Handler().postDelayed(new LoginWaitingTask(this, name, password), 100);
    }

    public void login(String name, String password) {
        // Both values must be non-null because equals is called on them; an empty value returns
        // code 0 with an error message and finishes.
        if (!name.equals("") && !password.equals("")) {
            LoginManager.getInstance().loginWithPassword(this, name, password, new LoginWaitingCallback(this));
        } else {
            Intent result = new Intent();
            result.putExtra("loginRetCode", 0);
            result.putExtra("loginRetInfo", "通行证或者密码不能为空，\n请检查后重新输入！");
            setResult(RESULT_OK, result);
            finish();
        }
    }

    /**
     * Return result
     * @param isFirst value of the quickClose extra.
     */
    private void returnResult(boolean isFirst) {
        Intent result = new Intent();
        result.putExtra("loginRetCode", 1);
        result.putExtra("quickClose", isFirst);
        result.putExtra("userinfo", userInfo);
        result.putExtra("loginRetInfo", retInfo);
        setResult(RESULT_OK, result);
        finish();
    }

    private boolean isFirstTime(long userId) {
        SharedPreferences share = getSharedPreferences("Set100User", MODE_PRIVATE);
        // The key is first_time followed by the id, for example first_time42 for user 42, and a
        // missing key counts as true.
        return share.getBoolean("first_time" + userId, true);
    }

    /**
     * Stores false, so isFirstTime returns false for this user from then on.
     */
    final void markFirstTime(long userId) {
        SharedPreferences share = getSharedPreferences("Set100User", MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putBoolean("first_time" + userId, false);
        edit.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 1, whatever its code, finishes with quickClose set to true.
        if (requestCode == 1) {
            returnResult(true);
        }
    }


    /**
     * Returns true for a user already marked; on a first visit it starts the check with a
     * Set100UserCallback and returns false.
     */
    protected boolean checkFirstTime(long userId) {
        if (isFirstTime(userId)) {
            DataManager.getInstance().checkUser100(this, new Set100UserCallback(this, userId));
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


}
