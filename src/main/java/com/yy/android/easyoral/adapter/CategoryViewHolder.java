/*
 * Caches the icon, title, description and count views of one category grid cell.
 */
package com.yy.android.easyoral.adapter;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class CategoryViewHolder {
	NetworkImageView iconView; //icon
	TextView titleView;  //title
	TextView descView; //desc
	TextView countView; //count text
}
