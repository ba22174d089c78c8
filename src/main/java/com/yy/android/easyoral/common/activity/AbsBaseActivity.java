/*
 * Base activity holding one lazily created ProgressDialog that both showLoadingDialog overloads
 * reuse, replacing its message each time. onDestroy dismisses it before the superclass tears the
 * activity down.
 */
package com.yy.android.easyoral.common.activity;

import android.app.ProgressDialog;

/**
 * 所有界面的基类：FragmentActivity 加一个共用的加载对话框
 */
public abstract class AbsBaseActivity extends StateFragmentActivity {
    private ProgressDialog loadingDialog;

    public void showLoadingDialog() {
        showLoadingDialog("正在加载...");
    }

    public void showLoadingDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.setMessage(message);
        // For a finishing activity the message is still updated, but the dialog is not shown.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    /** 改变正在显示的加载对话框的文字 */
    public void setProgressMessage(String message) {
        if (loadingDialog != null) {
            loadingDialog.setMessage(message);
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        super.onDestroy();
    }
}
