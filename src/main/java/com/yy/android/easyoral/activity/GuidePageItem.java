package com.yy.android.easyoral.activity;

import android.view.View;

/**
 * Holder linking a guide view to its image; view is null until assigned.
 */
class GuidePageItem
{
	final GuidePageActivity activity;

	public int imageResId;
	public View view;

	GuidePageItem(GuidePageActivity activity)
	{
		this.activity = activity;
		view = null;
	}
}
