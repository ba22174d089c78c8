/*
 * Runnable posted by GuidePageChangeListener; when run, it calls startbutton on the guide
 * activity, passing its pager.
 */
package com.yy.android.easyoral.activity;

class GuideScrollRunnable implements Runnable
{
	final GuidePageChangeListener parent;

	GuideScrollRunnable(GuidePageChangeListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void run()
	{
		parent.activity.startbutton(parent.activity.pager);
	}
}
