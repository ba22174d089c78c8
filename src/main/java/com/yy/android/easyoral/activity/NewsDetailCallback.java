/*
 * Applies a news-detail load result to NewsDetailActivity: on success it stores the detail, has
 * the activity bind it and sets the loading view to state 1. On failure or null data, it shows any
 * non-empty error and sets state 3.
 */
package com.yy.android.easyoral.activity;

import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.datamgr.ResultCallback;
import com.yy.android.easyoral.datamgr.entity.NewsItemDetailData;

class NewsDetailCallback implements ResultCallback<NewsItemDetailData>
{
	final NewsDetailActivity activity;

	NewsDetailCallback(NewsDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResult(boolean result, NewsItemDetailData data, String error)
	{
		if (result && data != null)
		{
			// detail must be assigned before bindDetail, which runs right after.
			activity.detail = data;
			activity.bindDetail();
			activity.loadingView.setState(1);
		}
		else
		{
			if (error != null && !error.equals(""))
			{
				ToastUtils.showToast(error);
			}

			activity.loadingView.setState(3);
		}
	}
}
