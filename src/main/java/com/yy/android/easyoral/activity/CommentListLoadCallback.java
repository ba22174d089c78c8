/*
 * Applies a page of new-comment data to MyNewCommentListActivity. A refresh replaces the adapter's
 * items, or closes the activity when the list comes back empty; any other load appends. Either
 * way, a page shorter than 10 turns paging off. On failure any error text is shown, and only a
 * refresh shows the error loading state.
 */
package com.yy.android.easyoral.activity;

import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.datamgr.ResultCallback;
import com.yy.android.easyoral.datamgr.entity.MyNewCommentInfo;

import java.util.ArrayList;

/**
 * 列表加载数据回调
 * 
 */
class CommentListLoadCallback implements
		ResultCallback<ArrayList<MyNewCommentInfo>>
{
	final MyNewCommentListActivity activity;

	final boolean refresh;

	/**
	 * refresh is true for a first or replacing load, false for an appended page.
	 */
	CommentListLoadCallback(MyNewCommentListActivity activity, boolean refresh)
	{
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void onResult(boolean result, ArrayList<MyNewCommentInfo> data,
			String error)
	{
		// A true result with null data is handled as a failure.
		if (result && data != null)
		{
			if (refresh)
			{
				if (data.size() <= 0)
				{
					// 新数据为空, 界面自动消失
					activity.finish();
					// The early return leaves the footer, hasMore and the minimum comment id
					// unchanged.
					return;
				}

				activity.adapter.setItems(data);
				activity.loadingView.setState(1);

				// 从Push进入时, 刷新push消息计数
				if (activity.fromPush)
				{
					String eid = activity.getIntent().getStringExtra("eid");
					if (eid != null)
					{
						// Integer.valueOf throws NumberFormatException if the extra is not a
						// decimal integer.
						Integer shareId = Integer.valueOf(eid);
						activity.reflashPushCount(shareId);
					}
				}
			}
			else
			{
				activity.adapter.addItems(data);
			}

			// Example: a page of 10 items sets footer state 3 and hasMore true; a page of 7 is
			// treated as the last one, so footer state 1 and hasMore false.
			if (data.size() < 10)
			{
				activity.footerView.setState(1);
				activity.hasMore = false;
			}
			else
			{
				activity.footerView.setState(3);
				activity.hasMore = true;
			}

			// Called after every successful load, replace or append, with the page just received.
			activity.updateMinCommentId(data);

		}
		else
		{
			if (error != null && !error.equals(""))
			{
				ToastUtils.showToast(error);
			}

			if (refresh)
			{
				activity.loadingView.setState(3);
			}

			// Failure sets hasMore to true even when the previous page had turned it off.
			activity.hasMore = true;
		}
	}
}
