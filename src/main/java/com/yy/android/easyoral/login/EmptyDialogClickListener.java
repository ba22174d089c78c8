/*
 * A dialog click listener whose onClick does nothing, so the click has no effect beyond the
 * dialog's own handling.
 */
package com.yy.android.easyoral.login;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final RegActivity activity;

    EmptyDialogClickListener(RegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
