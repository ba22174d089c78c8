/*
 * Retry action of the download-failed alert. It starts a new download thread without reopening the
 * progress dialog.
 */
package com.yy.android.easyoral.update;

import android.view.View;

class DownloadClickListener implements View.OnClickListener {
	
	final UpdateDialogController controller;
	
	DownloadClickListener(UpdateDialogController controller) {
		this.controller = controller;
	}
	
	@Override
	public void onClick(View view) {
		controller.updateManager.startDownload();
	}

}
