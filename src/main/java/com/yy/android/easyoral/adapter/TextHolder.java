/*
 * Caches the title view of one subject child item.
 */
package com.yy.android.easyoral.adapter;

import android.widget.TextView;

class TextHolder {
	TextView titleView; //text
}
