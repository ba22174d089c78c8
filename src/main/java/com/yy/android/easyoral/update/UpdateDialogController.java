/*
 * Drives the update flow for one activity. setInteractive starts the check through UpdateManager,
 * and UpdateHandler later calls onCheckResult, which shows a forced or optional update dialog or a
 * toast. Confirming a dialog opens the progress dialog and starts a download; onProgress updates
 * that dialog, and onDownloadResult installs the APK or offers a retry. forceUpdate, saved from
 * the check, decides which buttons the progress and failure dialogs get.
 */
package com.yy.android.easyoral.update;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.common.activity.AbsBaseActivity;
import com.yy.android.easyoral.common.dialog.CommonAlertDialog;
import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.global.TestTaskState;

public class UpdateDialogController implements UpdateListener {
	AbsBaseActivity activity;
	UpdateManager updateManager;

	private ProgressDialog progressDialog;
	/**
	 * Set by onCheckResult and read by the click listeners, so it reflects the latest check.
	 */
	boolean forceUpdate = false;
	/**
	 * When false, a loading dialog covers the check and a no-update result is shown as a toast.
	 * When true, nothing is shown unless an upgrade is needed.
	 */
	private boolean interactive = false;

	// Lets the dialog click listeners open the private download progress dialog.
	static void launchDownload(UpdateDialogController controller, Boolean isSkip) {
		controller.showDownloadProgress(isSkip);
	}

	public UpdateDialogController(AbsBaseActivity activity) {
		this.activity = activity;
		this.updateManager = new UpdateManager(this.activity, this);
	}

	/**
	 * The loading dialog is shown before the request starts, so CheckUpdateCallback on failure, or
	 * onCheckResult on success, can close it.
	 */
	public void setInteractive(boolean interactive) {
		this.interactive = interactive;
		if (!interactive) {
			activity.showLoadingDialog();
		}
		updateManager.checkForUpdate();
	}

	@Override
	public void onProgress(int progress, String status) {
		// Updates are ignored once the dialog is hidden, for example after the background button;
		// the download itself keeps running.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.setProgress(progress);
			progressDialog.setMessage(status);
		}
	}

	@Override
	public void onDownloadResult(boolean success, CharSequence errorMsg) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// On success, installApk opens the installer and finishes the activity.
		if (success)
			updateManager.installApk();
		else {
			CommonAlertDialog dlg;
			// For a forced update the failure alert gets no text for its second button. Both
			// variants retry through DownloadClickListener.
			if (forceUpdate) {
				dlg = new CommonAlertDialog(activity, R.style.dialog, activity.getString(R.string.download_failed_title), activity.getString(R.string.download_failed_prompt),
						activity.getString(R.string.apk_rediscover_btn), null);
			} else {
				dlg = new CommonAlertDialog(activity, R.style.dialog, activity.getString(R.string.download_failed_title), activity.getString(R.string.download_failed_prompt),
						activity.getString(R.string.apk_rediscover_btn), activity.getString(R.string.existing_edu100_btn));
			}
			dlg.setConfirmListener(new DownloadClickListener(this));
			dlg.show();
		}
	}

	@Override
	public void onBackgrounded() {
		return;
	}

	@Override
	public void onCheckResult(boolean needsUpgrade, String updateMessage, boolean forceUpdate) {
		this.forceUpdate = forceUpdate;
		// In this mode the optional dialog is shown even when the server forces the upgrade.
		if (!interactive) {
			activity.dismissLoadingDialog();
			if (needsUpgrade) {
				showOptionalUpdateDialog(updateMessage);
			} else {
				ToastUtils.showToast("新版正在奋力开发中，敬请期待");
			}
		} else {
			// No dialog is shown for an activity that is already finishing.
			if (needsUpgrade && !activity.isFinishing()) {
				if (forceUpdate) {
					showForceUpdateDialog(updateMessage);
				} else {
					showOptionalUpdateDialog(updateMessage);
				}
			}
		}
	}

	private void showForceUpdateDialog(String updateMessage) {
		// Sets the global TestTaskState flag before the dialog appears.
		TestTaskState.isForceUpgrade = true;
		String titleText = activity.getString(R.string.update_title) + " 有新版本可升级";
		CommonAlertDialog confirmDlg = new CommonAlertDialog(activity, R.style.dialog, titleText,
				updateMessage, "立即更新", "");
		confirmDlg.setRawMessage(true);
		confirmDlg.setCancelListener(new ExitAppClickListener(this));
		confirmDlg.setConfirmListener(new ForceToggleClickListener(this));
		// Touching outside does not close it, so the user must pick one of its buttons.
		confirmDlg.setCanceledOnTouchOutside(false);
		confirmDlg.show();
	}

	private void showOptionalUpdateDialog(String updateMessage) {
		String titleText = activity.getString(R.string.update_title) + " 有新版本可升级";
		CommonAlertDialog updateDialog = new CommonAlertDialog(activity, R.style.dialog, titleText,
				updateMessage, "立即更新", "以后再说");
		updateDialog.setRawMessage(true);
		updateDialog.setConfirmListener(new SkipUpdateClickListener(this));
		updateDialog.setCanceledOnTouchOutside(true);
		updateDialog.show();
	}

	/**
	 * isSkip true adds a positive cancel-download button; false stops outside touches from closing
	 * the dialog. The negative background button is always added. The download starts right after
	 * the dialog is shown, and each call starts a new DownloadThread.
	 */
	private void showDownloadProgress(Boolean isSkip) {
		progressDialog = new ProgressDialog(activity);
		progressDialog.setIcon(R.drawable.ic_dialog_alert);
		progressDialog.setTitle(activity.getText(R.string.update_title_downloading));
		progressDialog.setMessage(activity.getText(R.string.update_message_downloading));
		progressDialog.setIndeterminate(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMax(100);
		progressDialog.setProgress(0);

		if (isSkip) {
			progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, "取消更新",
					new CancelDownloadClickListener(this));
		} else {
			progressDialog.setCanceledOnTouchOutside(false);
		}

		progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "后台执行",
				new DialogDismissListener(this));

		progressDialog.show();
		updateManager.startDownload();
	}
}
