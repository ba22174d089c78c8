/*
 * Handles a row's delete button by asking for confirmation in a dialog. The row index comes from
 * the view's tag, which the adapter's getView sets on each bind, and is handed to a confirm
 * listener that does the actual work.
 */
package com.yy.android.easyoral.a.questionshare;

import android.view.View;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.common.dialog.CommonAlertDialog;

class DeleteClickListener implements View.OnClickListener {
    final QuestionShareAdapter adapter;

    DeleteClickListener(final QuestionShareAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(final View view) {
        final int position = (Integer) view.getTag();
        final String text = adapter.mode == 2 ?
                "取消将不保存你的点评记录，确定要取消吗？" :
                "取消将不保存你的答题录音，确定要取消吗？";
        final CommonAlertDialog commonAlertDialog = new CommonAlertDialog(
                adapter.context, R.style.MyDialogStyle, null, text,
                "确定", "取消"
        );
        commonAlertDialog.setConfirmListener(new DeleteConfirmListener(this, position));
        commonAlertDialog.show();
    }
}
