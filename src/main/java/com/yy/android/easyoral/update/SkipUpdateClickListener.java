/*
 * Confirm action of the optional-update dialog. Like the forced variant, it opens the progress
 * dialog with the negation of forceUpdate as the flag that adds a cancel button.
 */
package com.yy.android.easyoral.update;

import android.view.View;

class SkipUpdateClickListener implements View.OnClickListener {
	
	final UpdateDialogController controller;
	
	SkipUpdateClickListener(UpdateDialogController controller) {
		this.controller = controller;
	}
	
	@Override
	public void onClick(View view) {
		UpdateDialogController.launchDownload(controller, !controller.forceUpdate);
	}
	
}
