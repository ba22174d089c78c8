/*
 * Receives the chosen values as strings, which DateSelectClickListener passes in year, month, day
 * order.
 */
package com.yy.android.easyoral.dialog;

public interface DateSelectListener{
	void onSelect(String hour, String min, String day);
}
