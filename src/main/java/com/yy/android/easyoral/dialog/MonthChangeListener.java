/*
 * Change listener on the first date wheel. Each move passes the new row to loadSecondWheel, so the
 * second wheel shows that row's items.
 */
package com.yy.android.easyoral.dialog;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class MonthChangeListener implements OnWheelChangedListener {

	final DateSelectDialogNew dateDialog;
	
	MonthChangeListener(DateSelectDialogNew dateDialog) {
		this.dateDialog = dateDialog;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		dateDialog.loadSecondWheel(newValue);
	}
}
