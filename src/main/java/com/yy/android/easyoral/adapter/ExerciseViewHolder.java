/*
 * Caches the views ExerciseListAdapter fills for one exercise row.
 */
package com.yy.android.easyoral.adapter;

import android.view.View;
import android.widget.TextView;

class ExerciseViewHolder {
	TextView titleView;
	View badgeView;
	TextView dateView;
	TextView scoreView;
	TextView hintView;
}
