/*
 * After each edit, shows the user-name clear icon when the field holds at least one character and
 * hides it when the field is empty. Unlike the focus listener, it does not check focus.
 */
package com.yy.android.easyoral.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 有内容时显示清除按钮
 */
class UserNameTextWatcher implements TextWatcher {
    final LoginActivity activity;

    UserNameTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Only afterTextChanged does any work; this callback and onTextChanged are required by
     * TextWatcher and left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.clearUserIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
