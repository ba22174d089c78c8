/*
 * Caches the title view of one subject group header.
 */
package com.yy.android.easyoral.adapter;

import android.widget.TextView;

class GroupTextHolder {
	TextView titleView; //text
}
