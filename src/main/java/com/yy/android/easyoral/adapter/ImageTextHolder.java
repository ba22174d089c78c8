package com.yy.android.easyoral.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder with one icon and one text field.
 */
class ImageTextHolder {
	ImageView imageView; //item icon
	TextView textView;  //item text
}
