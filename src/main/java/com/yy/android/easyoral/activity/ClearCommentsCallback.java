/*
 * Handles the answer to a clear-comments request: it hides the loading dialog first, then on
 * success shows a toast, empties the list adapter and closes MyNewCommentListActivity, and on
 * failure only shows a toast.
 */
package com.yy.android.easyoral.activity;

import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.datamgr.ResultCallback;

class ClearCommentsCallback implements ResultCallback<Object>
{
	final ClearConfirmClickListener clickListener;

	ClearCommentsCallback(ClearConfirmClickListener clickListener)
	{
		this.clickListener = clickListener;
	}

	@Override
	public void onResult(boolean result, Object data, String error)
	{
		// Dismissed before branching, so the dialog opened by ClearConfirmClickListener closes on
		// both outcomes.
		clickListener.delegate.activity.dismissLoadingDialog();
		if (result)
		{
			ToastUtils.showToast("清除成功");
			clickListener.delegate.activity.adapter.clear();
			clickListener.delegate.activity.finish();
		}
		else
		{
			ToastUtils.showToast("清除失败");
		}
	}
}
