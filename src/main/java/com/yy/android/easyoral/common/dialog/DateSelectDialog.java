/*
 * Year-and-month picker dialog built from two wheel views bounded by minYear/minMonth and
 * maxYear/maxMonth. onCreate builds the year wheel, which also builds the month wheel for the
 * initial year, then wires both buttons to one click listener. The year wheel starts on maxYear.
 * Months run from minMonth to maxMonth when only one year is allowed, otherwise from 1 to
 * maxMonth.
 */
package com.yy.android.easyoral.common.dialog;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.yy.android.easyoral.R;

import kankan.wheel.widget.ArrayWheelAdapter;
import kankan.wheel.widget.NumericWheelAdapter;
import kankan.wheel.widget.WheelView;

/**
 * 
 * 通用日期选择 以公元为参考
 * 
 */
public class DateSelectDialog extends AlertDialog {
	
	private static final String TAG = DateSelectDialog.class.getName();
	private WheelView yearWheel, monthWheel;
	private View.OnClickListener onClickListener;

	/**
	 * Bounds of the selectable range; they must be set before onCreate because the wheels are
	 * built from them there.
	 */
	int minYear,  minMonth, maxYear, maxMonth;
	
	protected DateSelectDialog() {
		super(null);
	}

	/**
	 * 初始化oncreate
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.dialog_date_select);

		this.initYearWheel(); // 年

		this.findViewById(R.id.dialog_positiveButton).setOnClickListener(
				this.onClickListener);
		this.findViewById(R.id.dialog_negativeButton).setOnClickListener(
				this.onClickListener);
	}

	/**
	 * 初始化年份
	 */
	private void initYearWheel() {
		yearWheel = (WheelView) this.findViewById(R.id.year_wheel);
		// Numeric adapter covering minYear to maxYear inclusive.
		yearWheel.setAdapter(new NumericWheelAdapter(minYear, maxYear)); // 构造年份adapter			
		yearWheel.setVisibleItems(3);
		yearWheel.VALUE_TEXT_SIZE = this.getContext().getResources()
				.getDimensionPixelSize(R.dimen.default_s_text_size);
		yearWheel.VALUE_TEXT_COLOR = this.getContext().getResources()
				.getColor(R.color.default_s_text_color);
		yearWheel.ITEMS_TEXT_SIZE = this.getContext().getResources()
				.getDimensionPixelSize(R.dimen.wheel_items_text_size);
		yearWheel.ITEMS_TEXT_COLOR = this.getContext().getResources()
				.getColor(R.color.common_context_list_back_color);

		// A wheel with one item or none does not wrap around.
		if (yearWheel.getAdapter().getItemsCount() <= 1) {
			yearWheel.setCyclic(false);
		} else {
			yearWheel.setCyclic(true);
		}
		// Index of the last year, e.g. 2010 to 2014 gives index 4, so the wheel opens on maxYear.
		yearWheel.setCurrentItem(maxYear - minYear);
		yearWheel.addChangingListener(new YearChangedListener(this));
		
		// With a single year both month bounds apply; otherwise the list always starts at month 1.
		if(minYear==maxYear){  //只有一年  显示开始月份到结束月份
			this.initMonthWheel(minMonth, maxMonth);
		}else{
			this.initMonthWheel(1,maxMonth); // 设置月份
			
		}
		
		monthWheel.setCurrentItem(-1);
	}

	/**
	 * 初始化月份
	 * 
	 */
	final void initMonthWheel(int min, int max) {
		// The wheel is looked up and styled only once; later calls only replace its adapter and
		// reset the selection.
		if (monthWheel == null) {
			monthWheel = (WheelView) this.findViewById(R.id.month_wheel);
			monthWheel.setVisibleItems(3);
			monthWheel.VALUE_TEXT_SIZE = this.getContext().getResources()
					.getDimensionPixelSize(R.dimen.default_s_text_size);
			monthWheel.VALUE_TEXT_COLOR = this.getContext().getResources()
					.getColor(R.color.default_s_text_color);
			monthWheel.ITEMS_TEXT_SIZE = this.getContext().getResources()
					.getDimensionPixelSize(R.dimen.wheel_items_text_size);
			monthWheel.ITEMS_TEXT_COLOR = this.getContext().getResources()
					.getColor(R.color.common_context_list_back_color);
			monthWheel.addChangingListener(new MonthChangedListener(this));
		}
		
		// Example: min 3 and max 7 gives 5 labels, "3月" to "7月".
		int count = max - min + 1; // 月份的动态数量
		String[] monthStr = new String[count];
		for (int j = 0; j < count; j++) {
			monthStr[j] = String.valueOf( min+ j) + "月";
		}
		monthWheel.setAdapter(new ArrayWheelAdapter<String>(monthStr)); // 构造月份adapter
		if (monthWheel.getAdapter().getItemsCount() <= 1) {
			monthWheel.setCyclic(false);
		} else {
			monthWheel.setCyclic(true);
		}
		monthWheel.setCurrentItem(0, true);
	}
}
