/*
 * Tracks the guide pager's selected page in GuidePageActivity. Once the pager comes to rest on
 * item 4, it posts GuideScrollRunnable, which calls the activity's startbutton on the next
 * animation frame.
 */
package com.yy.android.easyoral.activity;

import android.support.v4.view.ViewPager;

class GuidePageChangeListener extends ViewPager.SimpleOnPageChangeListener
{
	final GuidePageActivity activity;

	GuidePageChangeListener(GuidePageActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position)
	{
		// Positions at or beyond pages.size() leave currentPage unchanged.
		if (position < activity.pages.size())
		{
			activity.currentPage = position;
		}
	}

	@Override
	public void onPageScrollStateChanged(int newState)
	{
		super.onPageScrollStateChanged(newState);
		// Fires only when scrolling has stopped with item 4 current, so dragging toward it does
		// not trigger.
		if (activity.pager != null && activity.pager.getCurrentItem() == 4
				&& newState == ViewPager.SCROLL_STATE_IDLE)
		{// 启动程序
			activity.pager.postOnAnimation(new GuideScrollRunnable(
					this));
		}
	}
}
