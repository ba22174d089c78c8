/*
 * Caches the title view of one tile in LessonAdapter.
 */
package com.yy.android.easyoral.adapter;

import android.widget.TextView;

class LessonViewHolder {
	TextView titleView;
}
