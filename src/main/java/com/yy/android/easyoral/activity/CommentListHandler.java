package com.yy.android.easyoral.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 事件监听
 * 
 */
class CommentListHandler extends Handler
{
	final MyNewCommentListActivity activity;

	CommentListHandler(MyNewCommentListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		// Only what == 1 is handled; arg1 is the share id of the comments to remove.
		switch (msg.what)
		{
		case 1:

			int shareId = msg.arg1;

			activity.adapter.removeByShareId(shareId);
			// The screen closes once the last item is removed, so it is never left empty.
			if (activity.adapter.getCount() == 0)
			{
				activity.finish();
			}
			break;

		default:
			break;
		}
	}
}
