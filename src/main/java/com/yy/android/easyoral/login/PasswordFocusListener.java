/*
 * Shows the password clear icon only while the field has focus and holds text. Otherwise it uses
 * INVISIBLE, which keeps the icon's layout space, so the field does not shift.
 */
package com.yy.android.easyoral.login;

import android.view.View;

/**
 * 输入框有焦点且有内容时显示清除按钮
 */
class PasswordFocusListener implements View.OnFocusChangeListener {
    final LoginActivity activity;

    PasswordFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        boolean show = hasFocus && activity.passwordEdit.getText().length() > 0;
        activity.clearPasswordIcon.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }
}
