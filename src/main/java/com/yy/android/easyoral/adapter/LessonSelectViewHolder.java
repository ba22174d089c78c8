/*
 * Caches the title view of one tile in LessonSelectAdapter.
 */
package com.yy.android.easyoral.adapter;

import android.widget.TextView;

class LessonSelectViewHolder {
	TextView titleView;
}
