/*
 * Caches the title and check-mark views for one SceneAdapter row.
 */
package com.yy.android.easyoral.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SceneViewHolder {
	TextView titleView;
	ImageView checkView;
}
