/*
 * Caches a task list child's title text and its check icon.
 */
package com.yy.android.easyoral.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 子项ViewHolder
 *
 */
class ChildViewHolder {
	TextView titleView; //text
	ImageView iconView; //icon
}
