/*
 * Caches title, count and divider views for one exercise task row.
 */
package com.yy.android.easyoral.adapter;

import android.view.View;
import android.widget.TextView;

class ExerciseTaskViewHolder {
	TextView titleView;
	TextView countView;
	View dividerView;
}
