/*
 * Progress-dialog button action that only closes the dialog. The download thread keeps running, so
 * its result still arrives through the handler.
 */
package com.yy.android.easyoral.update;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	
	final UpdateDialogController controller;
	
	DialogDismissListener(UpdateDialogController controller) {
		this.controller = controller;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}

}
