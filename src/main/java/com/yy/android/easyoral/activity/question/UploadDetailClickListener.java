/*
 * Click handler for the cancel, continue and retry buttons of ShareInfoUploadDetailActivity,
 * chosen by view id. Cancel opens a dialog whose confirm action is CancelShareConfirmListener.
 * Continue walks the practice sequence held in TestTaskState: it opens the next question and
 * broadcasts for the previous detail screen to finish. When moveNext returns false, it ends the
 * practice by dialog or by broadcast. Retry shows the loading dialog and broadcasts the current
 * shareInfo; ShareUploadEndReceiver later dismisses the dialog.
 */
package com.yy.android.easyoral.activity.question;

import android.content.Intent;
import android.view.View;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.common.dialog.CommonAlertDialog;
import com.yy.android.easyoral.global.TestTaskState;
import com.yy.android.easyoral.analytics.StatHelper;

class UploadDetailClickListener implements View.OnClickListener {
    final ShareInfoUploadDetailActivity activity;

    UploadDetailClickListener(ShareInfoUploadDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                {
                    // Only a confirm listener is set; the helper listeners take this listener to
                    // reach its activity.
                    CommonAlertDialog dialog = new CommonAlertDialog(activity, null,
                            "\u53d6\u6d88\u5c06\u4e0d\u4fdd\u5b58\u4f60\u7684\u7b54\u9898\u5f55\u97f3\uff0c\u786e\u5b9a\u8981\u53d6\u6d88\u5417",
                            "\u786e\u5b9a", "\u53d6\u6d88");
                    dialog.setConfirmListener(new CancelShareConfirmListener(this));
                    dialog.show();
                    break;
                }
            case R.id.btn_continue:
                {
                    StatHelper.trackEvent(activity, "\u4e8b\u4ef6\u7edf\u8ba1",
                            "\u7528\u6237\u7b54\u9898\u4e0a\u4f20\u6210\u529f-\u7ee7\u7eed\u7b54\u9898");
                    // fromType 3 skips the sequence and just closes this screen.
                    if (activity.fromType == 3) {
                        activity.finish();
                        break;
                    }
                    // When moveNext returns true, getCurrentTaskItem is read after it and sent to
                    // a new detail screen opened with fromType 1.
                    if (TestTaskState.moveNext()) {
                        Intent intent = new Intent();
                        intent.putExtra("categoryName", activity.categoryName);
                        intent.putExtra("categoryId", activity.categoryId);
                        intent.putExtra("fromType", 1);
                        intent.putExtra("taskItem", TestTaskState.getCurrentTaskItem());
                        intent.setClass(activity, QuestionDetailActivity.class);
                        activity.startActivity(intent);
                        // The broadcast carries the id of the item just answered, taken from this
                        // activity, not the id of the next item.
                        Intent finishIntent = new Intent("com.yy.android.easyoral.finish_last_question_detail_activity");
                        finishIntent.putExtra("taskItemId", activity.taskItem.id);
                        activity.sendBroadcast(finishIntent);
                        activity.finish();
                        break;
                    }
                    // With no next item, category 101 asks through a dialog: confirm finishes
                    // everything through FinishAllQuestionsListener, and cancel resets
                    // TestTaskState through ResetPracticeListener.
                    if (activity.categoryId == 101) {
                        String message = "\u606d\u559c\u4f60\uff0c\u4f60\u5df2\u7ecf\u5b8c\u6210\u3010" + activity.categoryName
                                + "\u3011\u7684\u6240\u6709\u7ec3\u4e60\uff0c\u8bf7\u9009\u62e9\u5176\u4ed6\u5206\u7c7b\u7684\u4e60\u9898\u7ee7\u7eed\u7ec3\u4e60\u5427";
                        CommonAlertDialog dialog = new CommonAlertDialog(activity, null, message, "\u786e\u5b9a", "\u53d6\u6d88");
                        dialog.setConfirmListener(new FinishAllQuestionsListener(this));
                        dialog.setCancelListener(new ResetPracticeListener(this));
                        dialog.show();
                        break;
                    }
                    // Any other category ends at once: the finish-all broadcast closes the task
                    // list through TaskListReceiver, then this screen closes.
                    Intent intent = new Intent("com.yy.android.easyoral.finish_all_question");
                    activity.sendBroadcast(intent);
                    activity.finish();
                    break;
                }
            case R.id.btn_retry:
                {
                    StatHelper.trackEvent(activity, "\u4e8b\u4ef6\u7edf\u8ba1",
                            "\u7528\u6237\u7b54\u9898\u4e0a\u4f20\u5931\u8d25-\u91cd\u8bd5");
                    // The dialog stays up until ShareUploadEndReceiver dismisses it on the
                    // upload-end broadcast.
                    activity.showLoadingDialog();
                    Intent intent = new Intent("com.yy.android.easyoral.retry_upload_share");
                    intent.putExtra("ShareInfo", activity.shareInfo);
                    activity.sendBroadcast(intent);
                    break;
                }
            // Clicks from any other view id are ignored.
            default:
                break;
        }
    }
}
