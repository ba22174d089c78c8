/*
 * Change listener on the second date wheel that does nothing, so scrolling that wheel triggers no
 * update; its row is read only when confirm is pressed.
 */
package com.yy.android.easyoral.dialog;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class EmptyWheelListener implements OnWheelChangedListener {

	final DateSelectDialogNew dateDialog;
	
	EmptyWheelListener(DateSelectDialogNew dateDialog) {
		this.dateDialog = dateDialog;
	}

	@Override
	public void onChanged(WheelView first, int oldValue, int newValue) {
		;
	}
}
