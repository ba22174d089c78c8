/*
 * Handles both buttons of the date dialog. On confirm it reads the current row of each wheel,
 * turns them into year, month and day strings according to the dialog's mode, and hands them to
 * the dialog's listener. Every other click only closes the dialog.
 */
package com.yy.android.easyoral.dialog;

import android.view.View;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.common.logging.Logger;
import com.yy.android.easyoral.datamgr.entity.CategoryItem;
import com.yy.android.easyoral.datamgr.entity.TitledItem;
import com.yy.android.easyoral.datamgr.entity.TitledSection;

class DateSelectClickListener implements View.OnClickListener {
	
	final DateSelectDialogNew dateDialog;
	
	DateSelectClickListener(DateSelectDialogNew dateDialog) {
		this.dateDialog = dateDialog;
	}

	@Override
	public void onClick(View v) {
		// Only the confirm button reports a choice; the cancel button falls straight through to
		// dismiss.
		if (v.getId() == R.id.confirm_select_btn) {
			// With no listener the method returns before dismiss, so a confirm click leaves the
			// dialog open.
			if (dateDialog.listener == null)
				return;
			String year = "";
			String month = "";
			String day = "";
			// The casts must match what setupWheels put in the adapters. In mode 0 the first wheel
			// holds TitledSection and the second TitledItem. In other modes the first holds
			// CategoryItem and the second TitledSection, and day stays empty.
			if(dateDialog.mode == 0){
				TitledSection tSection = (TitledSection) dateDialog.firstAdapter.getItem(dateDialog.firstWheel.getCurrentItem());
				year = tSection.id;
				month = tSection.type;
				TitledItem tItem = (TitledItem) dateDialog.secondAdapter.getItem(dateDialog.secondWheel.getCurrentItem());
				day = tItem.url;
			}else{
				CategoryItem cItem = (CategoryItem) dateDialog.firstAdapter.getItem(dateDialog.firstWheel.getCurrentItem());
				year = cItem.id;
				TitledSection tSection = (TitledSection) dateDialog.secondAdapter.getItem(dateDialog.secondWheel.getCurrentItem());
				month = tSection.type;
			}
			dateDialog.listener.onSelect(year, month, day);
			Logger.debug(DateSelectDialogNew.TAG, "onSelect year=" + year + ", month=" + month + ", day=" + day);
		}
		dateDialog.dismiss();
	}
}
