/*
 * Activity with no layout of its own: on creation it only asks LoginManager to check the user,
 * passing NoDisplayLoginCallback with this activity.
 */
package com.yy.android.easyoral.activity;

import android.app.Activity;
import android.os.Bundle;

import com.yy.android.easyoral.login.LoginManager;

public class NoDisplayActivity extends Activity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginManager.getInstance().check100User(this, new NoDisplayLoginCallback(this));
    }
}
