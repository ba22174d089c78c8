/*
 * Cancel action of the forced-update dialog. It broadcasts the com.yy.android.easyoral.exit_app
 * action, then finishes the controller's activity.
 */
package com.yy.android.easyoral.update;

import android.content.Intent;
import android.view.View;

class ExitAppClickListener implements View.OnClickListener {
	
	final UpdateDialogController controller;
	
	ExitAppClickListener(UpdateDialogController controller) {
		this.controller = controller;
	}
	
	@Override
	public void onClick(View view) {
		controller.activity.sendBroadcast(new Intent("com.yy.android.easyoral.exit_app"));
		controller.activity.finish();
	}

	
}
