/*
 * Save button for the name screen. It rejects taps while a save is running and refuses an empty
 * name. It closes without a request when the name is unchanged, and otherwise marks the screen as
 * saving and sends the new name.
 */
package com.yy.android.easyoral.activity;

import android.view.View;

import com.yy.android.easyoral.common.util.ToastUtils;

class NameSaveClickListener implements View.OnClickListener {
    final MyNameSettingActivity activity;

    NameSaveClickListener(MyNameSettingActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        if (activity.rejectIfSaving()) {
            return;
        }
        String newName = activity.nameInput.getText().toString();
        String trimmed = newName;
        if (trimmed.equals("")) {
            ToastUtils.showToast("姓名不能为空");
            activity.nameInput.requestFocus();
            return;
        }
        if (trimmed.equals(activity.originalName)) {
            activity.finish();
            return;
        }
        // Set before the request so that a second tap, back or cancel is blocked until
        // NameChangeCallback clears it.
        activity.saving = true;
        activity.saveName(newName);
    }
}
