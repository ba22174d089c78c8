/*
 * Caches the date, source, title and summary views of one news row.
 */
package com.yy.android.easyoral.adapter;

import android.widget.TextView;

class NewsViewHolder {
	TextView dateView;
	TextView sourceView;
	TextView titleView;
	TextView summaryView;
}
