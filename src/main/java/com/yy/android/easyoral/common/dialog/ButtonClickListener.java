/*
 * Routes clicks from the alert dialog's OK and cancel buttons. It dismisses the dialog first, then
 * calls the matching listener if one is set, reading it at click time. Clicks from other view ids
 * are ignored.
 */
package com.yy.android.easyoral.common.dialog;

import android.view.View;

import com.yy.android.easyoral.R;

class ButtonClickListener implements View.OnClickListener {

    final CommonAlertDialog dialog;

    ButtonClickListener(CommonAlertDialog commondialog) {
        dialog = commondialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.dialog_btn_ok:
            dialog.dismiss();
            if (dialog.confirmListener != null) {
                dialog.confirmListener.onClick(v);
            }
            break;
        case R.id.dialog_btn_cancel:
            dialog.dismiss();
            if (dialog.cancelListener != null) {
                dialog.cancelListener.onClick(v);
            }
            break;
        default:
            break;
        }
    }
}
