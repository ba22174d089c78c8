/*
 * Pager adapter that shows the ready-made views in GuidePageActivity.pages instead of inflating
 * new ones. Each position maps to pages.get(position).view, which is added to the pager when
 * instantiated and removed when destroyed.
 */
package com.yy.android.easyoral.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class GuidePagerAdapter extends PagerAdapter
{
	final GuidePageActivity activity;

	GuidePagerAdapter(GuidePageActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public int getCount()
	{
		return activity.pages.size();
	}

	@Override
	public boolean isViewFromObject(final View view, final Object object)
	{
		// Identity comparison works because instantiateItem returns the page view itself as the
		// key object.
		return view == object;
	}

	@Override
	public void destroyItem(final ViewGroup container, final int position,
			final Object object)
	{
		ViewPager vp = (ViewPager) container;
		// Removes the stored view rather than the passed object; the two are the same, since
		// instantiateItem returned that view.
		vp.removeView(activity.pages.get(position).view);
	}

	@Override
	public Object instantiateItem(final ViewGroup container, final int position)
	{
		ViewPager vp = (ViewPager) container;
		// Each page's view must be set before the pager reaches that position, because
		// GuidePageItem starts with a null view.
		vp.addView(activity.pages.get(position).view);
		return activity.pages.get(position).view;
	}
}
