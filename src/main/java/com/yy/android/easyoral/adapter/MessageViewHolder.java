/*
 * Caches the four views MessageAdapter fills for one message row.
 */
package com.yy.android.easyoral.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MessageViewHolder {
	TextView contentView;
	TextView scoreView;
	TextView dateView;
	ImageView flagView;
}
