/*
 * Progress-dialog button action that closes the dialog and sets the manager's cancelled flag,
 * which DownloadThread checks after each chunk it writes.
 */
package com.yy.android.easyoral.update;

import android.content.DialogInterface;

class CancelDownloadClickListener implements DialogInterface.OnClickListener {
	
	final UpdateDialogController controller;
	
	CancelDownloadClickListener(UpdateDialogController controller) {
		this.controller = controller;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		controller.updateManager.cancelDownload();
	}

}
