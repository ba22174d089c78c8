/*
 * Pairs a success flag with the news list data it came with.
 */
package com.yy.android.easyoral;

import com.yy.android.easyoral.datamgr.entity.NewsListData;

class NewsListResult {
	boolean success;
	NewsListData data;
}
