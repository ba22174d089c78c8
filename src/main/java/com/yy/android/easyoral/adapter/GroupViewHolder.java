/*
 * Caches a task group header's title text and its indicator icon.
 */
package com.yy.android.easyoral.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 分类ViewHolder
 *
 */
class GroupViewHolder {
	TextView titleView; //text
	ImageView iconView; //icon
}
