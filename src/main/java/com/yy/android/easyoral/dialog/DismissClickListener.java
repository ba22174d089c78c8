/*
 * Click listener that closes its ThreeButtonDialog whichever view is clicked; it is the third
 * button's default action.
 */
package com.yy.android.easyoral.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final ThreeButtonDialog dialog;

	DismissClickListener(ThreeButtonDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
