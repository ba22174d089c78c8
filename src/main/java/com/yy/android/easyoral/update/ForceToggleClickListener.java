/*
 * Confirm action of the forced-update dialog. It opens the download progress dialog and passes the
 * negation of forceUpdate, so a cancel button appears only when the update is not forced.
 */
package com.yy.android.easyoral.update;

import android.view.View;

class ForceToggleClickListener implements View.OnClickListener {
	
	final UpdateDialogController controller;
	
	ForceToggleClickListener(UpdateDialogController controller) {
		this.controller = controller;
	}
	
	@Override
	public void onClick(View view) {
		UpdateDialogController.launchDownload(controller, !controller.forceUpdate);
	}

}
