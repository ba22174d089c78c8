/*
 * Applies an activity-detail load result to ActivityDetailActivity: success stores the data, has
 * the activity fill its views and sets the loading view to state 1, while failure sets state 3.
 */
package com.yy.android.easyoral.activity;

import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.datamgr.ResultCallback;
import com.yy.android.easyoral.datamgr.entity.ActivityItemDetailData;

class ActivityDetailCallback implements ResultCallback<ActivityItemDetailData>
{
	final ActivityDetailActivity activity;

	ActivityDetailCallback(ActivityDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResult(boolean result, ActivityItemDetailData data,
			String error)
	{
		// A true result with null data takes the failure branch, so fillDetail never runs without
		// detailData set.
		if (result && data != null)
		{
			activity.detailData = data;
			activity.fillDetail();
			activity.loadingView.setState(1);
		}
		else
		{
			// A null or empty error skips the toast but still reaches state 3.
			if (error != null && !error.equals(""))
			{
				ToastUtils.showToast(error);
			}
			activity.loadingView.setState(3);
		}
	}

}
