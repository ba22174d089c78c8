/*
 * Callbacks made by UpdateManager's handler: the check result, download progress, the download
 * outcome, and onBackgrounded for a cancelled download.
 */
package com.yy.android.easyoral.update;

public interface UpdateListener {
	void onBackgrounded();
	void onProgress(int progress, String status);
	void onDownloadResult(boolean success, CharSequence errorMsg);
	void onCheckResult(boolean needsUpgrade, String updateMessage, boolean forceUpdate);
}
