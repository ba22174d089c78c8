/*
 * Year-and-month picker driven by TestListDateMonthData, whose years each carry their own list of
 * months. onCreate builds the year wheel from the data, then the month wheel for the last year,
 * and wires both buttons to DateButtonClickListener. Wheel changes go to the year and month change
 * listeners, and the selection is reported through the OnDateSelectedListener passed in the
 * constructor.
 */
package com.yy.android.easyoral.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.datamgr.entity.TestListDateMonthData;

import java.util.List;

import kankan.wheel.widget.ArrayWheelAdapter;
import kankan.wheel.widget.WheelView;

/**
 * 
 * 报名日期选择前端页面dialog 与接口一致
 * 
 */
public class DateSelectDialogNew extends AlertDialog {
	
	static final String TAG = DateSelectDialogNew.class.getName();
	/**
	 * Supplied through the constructor; initMonthWheel reads years and months from it.
	 */
	TestListDateMonthData dateData = null; 
	private View.OnClickListener onClickListener=new DateButtonClickListener(this);// 按钮点击监听
	WheelView yearWheel = null, monthWheel = null; // 各种picker
	/**
	 * Receives the chosen date; stored here for the listener classes to use.
	 */
	OnDateSelectedListener callback; //选中后的回调
	
	/**
	 * 初始化
	 * 
	 * @param ctx
	 * @param theme
	 */
	public DateSelectDialogNew(Context ctx, int theme, TestListDateMonthData dateData,OnDateSelectedListener callback) {
		super(ctx, theme);
		this.dateData =dateData;
		this.callback=callback;
	}
	
	/**
	 * 初始化oncreate
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.dialog_date_select);
		
		this.initYearWheel(); // 年
		
		this.findViewById(R.id.dialog_positiveButton).setOnClickListener(this.onClickListener);
		this.findViewById(R.id.dialog_negativeButton).setOnClickListener(this.onClickListener);
		

	}

	private void initYearWheel() {
		
		// With null data or no years neither wheel is created, and monthWheel stays null.
		if (this.dateData != null && !this.dateData.years.isEmpty()) {
			// Each year becomes a label such as "2019 年" from its year field.
			int yearLength = this.dateData.years.size();
			String[] selectYears = new String[yearLength];
			
			for (int i = 0; i < selectYears.length; i++) {
				selectYears[i] = this.dateData.years.get(i).year+ " 年"; //标记出year
			}
			
			yearWheel = (WheelView) this.findViewById(R.id.year_wheel);
			yearWheel.setAdapter(new ArrayWheelAdapter<String>(selectYears)); // 构造年份adapter			
			yearWheel.setVisibleItems(3);
			yearWheel.VALUE_TEXT_SIZE = this.getContext().getResources().getDimensionPixelSize(R.dimen.default_s_text_size);
			yearWheel.VALUE_TEXT_COLOR = this.getContext().getResources().getColor(R.color.default_s_text_color);
			yearWheel.ITEMS_TEXT_SIZE = this.getContext().getResources().getDimensionPixelSize(R.dimen.wheel_items_text_size);
			yearWheel.ITEMS_TEXT_COLOR = this.getContext().getResources().getColor(R.color.common_context_list_back_color);
			// A wheel with one year or none does not wrap around.
			if(yearWheel.getAdapter().getItemsCount()<=1){
				yearWheel.setCyclic(false);
			}else{
				yearWheel.setCyclic(true);
			}
			yearWheel.setCurrentItem(-1);
			yearWheel.addChangingListener(new YearWheelChangedListener(this));
			
			//初始化该年的月份
			this.initMonthWheel(selectYears.length - 1);
			monthWheel.setCurrentItem(-1);
			
		}

		
	}
	
	/**
	 * 初始化某年份的月份
	 * @param yearIndex  年份的index
	 */
   final void initMonthWheel(int yearIndex){

   	// The wheel is created and styled once; each later call only swaps its adapter.
   	if (monthWheel == null) {
			monthWheel = (WheelView) this.findViewById(R.id.month_wheel);
			monthWheel.setVisibleItems(3);
			monthWheel.VALUE_TEXT_SIZE = this.getContext().getResources().getDimensionPixelSize(R.dimen.default_s_text_size);
			monthWheel.VALUE_TEXT_COLOR = this.getContext().getResources().getColor(R.color.default_s_text_color);
			monthWheel.ITEMS_TEXT_SIZE = this.getContext().getResources().getDimensionPixelSize(R.dimen.wheel_items_text_size);
			monthWheel.ITEMS_TEXT_COLOR = this.getContext().getResources().getColor(R.color.common_context_list_back_color);
			monthWheel.addChangingListener(new MonthWheelChangedListener(this));
		}
	// yearIndex must lie within dateData.years, and dateData must be non-null.
	List<String> month = this.dateData.years.get(yearIndex).months;
	int  monthLength=month.size();
	String[] monthStr=new String[monthLength];
	for (int i = 0; i < monthLength; i++) {
		monthStr[i] = month.get(i)+" 月"; //标记出月
	}			
		monthWheel.setAdapter(new ArrayWheelAdapter<String>(monthStr)); // 构造月份adapter
		// Wraps only above three months: e.g. months "3" and "4" give labels "3 月" and "4 月", 2
		// items, not cyclic.
		if (monthWheel.getAdapter().getItemsCount() <= 3) {
			monthWheel.setCyclic(false);
		} else {
			monthWheel.setCyclic(true);
		}
		monthWheel.setCurrentItem(0, true);
   }

	
}
