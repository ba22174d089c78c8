/*
 * Shows a two-wheel picker built from TestListDateMonthData. setupWheels fills the first wheel,
 * and loadSecondWheel refills the second from the row picked in the first; MonthChangeListener
 * calls loadSecondWheel on each change of the first wheel. The mode field decides which item types
 * each wheel holds. DateSelectClickListener reads the same adapters and wheels through
 * package-private fields, so it must cast to the same types for each mode.
 */
package com.yy.android.easyoral.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.datamgr.entity.CategoryItem;
import com.yy.android.easyoral.datamgr.entity.TestListDateMonthData;
import com.yy.android.easyoral.datamgr.entity.TitledItem;
import com.yy.android.easyoral.datamgr.entity.TitledSection;

import kankan.wheel.widget.ArrayWheelAdapter;
import kankan.wheel.widget.WheelView;

public class DateSelectDialogNew extends AlertDialog {
	final static String TAG = DateSelectDialogNew.class.getName();
	/**
	 * In mode 0 the first wheel lists sections taken from every day. In other modes it lists days,
	 * and the second wheel lists their sections.
	 */
	int mode=0;
	private TestListDateMonthData testData = null;
	private View.OnClickListener clickListener = new DateSelectClickListener(this);

	WheelView firstWheel = null;
	WheelView secondWheel = null;
	ArrayWheelAdapter firstAdapter;
	ArrayWheelAdapter secondAdapter;
	DateSelectListener listener = null;

	public DateSelectDialogNew(Context context, int theme, TestListDateMonthData data,int mode, DateSelectListener callback) {
		super(context, theme);
		this.testData = data;
		this.listener = callback;
		this.mode = mode;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_duration_select);
		setupWheels();
		findViewById(R.id.confirm_select_btn).setOnClickListener(clickListener);
		findViewById(R.id.cancel_select_btn).setOnClickListener(clickListener);
	}

	/**
	 * Wheels are bound only when the data has at least one day; otherwise both wheels and adapters
	 * stay null.
	 */
	private void setupWheels() {
		if (testData != null && testData.days.size() > 0) {
			if(mode == 0){
				firstAdapter = new ArrayWheelAdapter<TitledSection>();
	            // Mode 0 flattens the data by appending each day's items in order. For example,
	            // days with 3 and 2 sections give 5 rows on the first wheel.
	            for (CategoryItem cData : testData.days) {
	                    firstAdapter.addData(cData.items);
	            }
			}else{
				firstAdapter = new ArrayWheelAdapter<CategoryItem>();
				firstAdapter.addData(testData.days);
			}
			firstWheel = (WheelView) findViewById(R.id.date_hour_wheel);
			firstWheel.setAdapter(firstAdapter);
			firstWheel.setVisibleItems(3);
			firstWheel.VALUE_TEXT_SIZE = getContext().getResources().getDimensionPixelSize(R.dimen.date_wheel_select_item_size);
			firstWheel.VALUE_TEXT_COLOR = getContext().getResources().getColor(R.color.date_wheel_selected_item_foreground);
			firstWheel.ITEMS_TEXT_SIZE = getContext().getResources().getDimensionPixelSize(R.dimen.date_wheel_normal_item_size);
			firstWheel.ITEMS_TEXT_COLOR = getContext().getResources().getColor(R.color.date_wheel_normal_item_foreground);
			firstWheel.setCyclic(false);
			firstWheel.setCurrentItem(-1);

			firstWheel.addChangingListener(new MonthChangeListener(this));

			// Must come after firstAdapter is filled, because loadSecondWheel reads
			// firstAdapter.getItem(index). Row 0 seeds the second wheel.
			loadSecondWheel(0);
			secondWheel.setCurrentItem(-1);	
		}
	}

	/**
	 * The second wheel is looked up, styled and given its no-op listener only on the first call.
	 * Later calls keep it and only swap its adapter; index is a row of the first adapter.
	 */
	final void loadSecondWheel(int index) {
		if (secondWheel == null) {
			secondWheel = (WheelView) findViewById(R.id.date_min_wheel);
			secondWheel.setVisibleItems(3);
			secondWheel.VALUE_TEXT_SIZE = getContext().getResources().getDimensionPixelSize(R.dimen.date_wheel_select_item_size);
			secondWheel.VALUE_TEXT_COLOR = getContext().getResources().getColor(R.color.date_wheel_selected_item_foreground);
			secondWheel.ITEMS_TEXT_SIZE = getContext().getResources().getDimensionPixelSize(R.dimen.date_wheel_normal_item_size);
			secondWheel.ITEMS_TEXT_COLOR = getContext().getResources().getColor(R.color.date_wheel_normal_item_foreground);
			secondWheel.addChangingListener(new EmptyWheelListener(this));
		}
		// A new adapter on each call replaces the previous list instead of adding to it.
		if(mode == 0){
			secondAdapter = new ArrayWheelAdapter<TitledItem>();
				secondAdapter.setData(((TitledSection)firstAdapter.getItem(index)).items);
		}else{
			secondAdapter = new ArrayWheelAdapter<TitledSection>();
			secondAdapter.setData(((CategoryItem)firstAdapter.getItem(index)).items);
		}
		secondWheel.setAdapter(secondAdapter);

		firstWheel.setCyclic(false);
		// Moves the second wheel back to its first row after each refill, so a row chosen under
		// the previous first-wheel item is not carried over.
		secondWheel.setCurrentItem(0, true);
	}
}
