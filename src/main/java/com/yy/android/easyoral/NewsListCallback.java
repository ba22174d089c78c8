/*
 * Handles one page of news results for NewsListFragment. On success it appends the items to the
 * adapter and the fragment, then sets hasMore and the footer state by comparing the page with
 * pageSize.
 */
package com.yy.android.easyoral;

import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.datamgr.ResultCallback;
import com.yy.android.easyoral.datamgr.entity.NewsListData;

class NewsListCallback implements ResultCallback<NewsListData>{
	final NewsListFragment owner;
	
	NewsListCallback(NewsListFragment f) {
		owner = f;
	}


	@Override
	public void onResult(boolean success, NewsListData data, String message) {
		if(success && data != null) {
			owner.newsAdapter.addData(data, false);
			owner.appendNewsItems(data);
			
			// 不足10条时没有更多数据
			if(data.items.size() < owner.pageSize){
				owner.hasMore = false;
				owner.footerView.setState(1);
			} else {
				owner.hasMore = true;
				owner.footerView.setState(3);
			}
		} else {
			if(message != null && !message.equals("")) {
				ToastUtils.showToast(message);
			}
			// A failed load still sets hasMore to true, and the footer state is not changed.
			owner.hasMore = true;
		}
	}
}
