/*
 * Runs a swipeable guide made of four full-screen images, picked by distribution channel and
 * screen height, followed by an advertisement page. buildPages must run before layoutPages, which
 * skips its work while pages is null. layoutPages inflates a view for each image, shows and sizes
 * the button on the fourth image page, and appends the advertisement page. Only after that is the
 * adapter attached. Leaving by the start button or by the back key both finish with RESULT_OK.
 */
package com.yy.android.easyoral.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.common.activity.delegate.DelegateActivity;
import com.yy.android.easyoral.tools.ChannelUtils;
import com.yy.android.easyoral.tools.DeviceInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends DelegateActivity {

	List<GuidePageItem> pages = null;
	ViewPager pager;

	private final int selectedDotRes = R.drawable.page_control_icon_normal;
	private final int unselectedDotRes = R.drawable.page_control_icon_focus;

	// 当前页面索引
	int currentPage = 0;
	/**
	 * Created with the field initialisers, but attached to the pager only after the page list is
	 * complete in onCreate.
	 */
	PagerAdapter adapter = new GuidePagerAdapter(this);

	/**
	 * Reference screen size, 508 wide by 760 high, that the margins and button height below are
	 * measured against; layoutPages scales them by the real width and height.
	 */
	private int designHeight = 760;
	private int designWidth = 508;

	private int sideMargin = 96;
	private int bottomMargin = 45;
	private int buttonHeight = 64;

	private void buildPages() {
		pages = new ArrayList<GuidePageItem>();
		int[] screen = DeviceInfoUtils.getScreenSize(this);
		int height = screen[1];
		// The channel named here takes the xm set only at heights up to 2000, including exactly
		// 2000; any other device at 2000 or more gets the g_1920 set.
		if (ChannelUtils.getChannelName(this).equals("xiaomi")
				&& height <= 2000) {
			GuidePageItem page1 = new GuidePageItem(this);
			page1.imageResId = R.drawable.xm_i;
			pages.add(page1);

			GuidePageItem page2 = new GuidePageItem(this);
			page2.imageResId = R.drawable.xm_ii;
			pages.add(page2);

			GuidePageItem page3 = new GuidePageItem(this);
			page3.imageResId = R.drawable.xm_iii;
			pages.add(page3);

			GuidePageItem page4 = new GuidePageItem(this);
			page4.imageResId = R.drawable.xm_iv;
			pages.add(page4);
		} else {
			if (height >= 2000) {
				GuidePageItem page1 = new GuidePageItem(this);
				page1.imageResId = R.drawable.g_1920_i;
				pages.add(page1);

				GuidePageItem page2 = new GuidePageItem(this);
				page2.imageResId = R.drawable.g_1920_ii;
				pages.add(page2);

				GuidePageItem page3 = new GuidePageItem(this);
				page3.imageResId = R.drawable.g_1920_iii;
				pages.add(page3);

				GuidePageItem page4 = new GuidePageItem(this);
				page4.imageResId = R.drawable.g_1920_iv;
				pages.add(page4);
			} else if (height >= 1200 && height < 2000) {
				GuidePageItem page1 = new GuidePageItem(this);
				page1.imageResId = R.drawable.g_1280_i;
				pages.add(page1);

				GuidePageItem page2 = new GuidePageItem(this);
				page2.imageResId = R.drawable.g_1280_ii;
				pages.add(page2);

				GuidePageItem page3 = new GuidePageItem(this);
				page3.imageResId = R.drawable.g_1280_iii;
				pages.add(page3);

				GuidePageItem page4 = new GuidePageItem(this);
				page4.imageResId = R.drawable.g_1280_iv;
				pages.add(page4);
			} else {
				GuidePageItem page1 = new GuidePageItem(this);
				page1.imageResId = R.drawable.g_800_i;
				pages.add(page1);

				GuidePageItem page2 = new GuidePageItem(this);
				page2.imageResId = R.drawable.g_800_ii;
				pages.add(page2);

				GuidePageItem page3 = new GuidePageItem(this);
				page3.imageResId = R.drawable.g_800_iii;
				pages.add(page3);

				GuidePageItem page4 = new GuidePageItem(this);
				page4.imageResId = R.drawable.g_800_iv;
				pages.add(page4);
			}
		}
	}

	private void layoutPages() {
		if (pages != null) {
			currentPage = 0;

			LayoutInflater inflater = LayoutInflater.from(this);
			int[] screen = DeviceInfoUtils.getScreenSize(this);
			int width = screen[0];
			// The status bar is subtracted, so the button is scaled against the visible area.
			int height = screen[1] - DeviceInfoUtils.getStatusBarHeight(this);

			// Integer division truncates. For a 1080 by 1860 usable area: button height
			// 64*1860*2/760 = 313, side margin 96*1080/508 = 204, bottom margin 45*1860/760 = 110,
			// and button width 1080 - 2*204 = 672.
			int buttonH = (buttonHeight * height * 2) / designHeight;
			int pageSideMargin = (sideMargin * width) / designWidth;
			int pageBottomMargin = (bottomMargin * height) / designHeight;
			int buttonW = width - pageSideMargin * 2;
			// 更新页面
			View btnLoginByPhone;

			// Every image page inflates the same layout; its button is made visible only on the
			// last image page below.
			for (int i = 0; i < pages.size(); ++i) {
				GuidePageItem pageItem = pages.get(i);
				View guidePageView = inflater.inflate(
						R.layout.view_guide_page_image, null);
				pageItem.view = guidePageView;

				ImageView guidePageImage = (ImageView) guidePageView
						.findViewById(R.id.guide_page_image);
				guidePageImage.setImageResource(pageItem.imageResId);
			}

			// show the btnLoginByPhone of last page
			btnLoginByPhone = pages.get(pages.size() - 1).view
					.findViewById(R.id.btnLoginByPhone);
			btnLoginByPhone.setVisibility(View.VISIBLE);
			ViewGroup.LayoutParams btnLoginByPhoneLP = btnLoginByPhone.getLayoutParams();
			// Size and margins are applied only when the inflated layout puts the button in a
			// RelativeLayout; otherwise the layout's own dimensions stay.
			if (btnLoginByPhoneLP instanceof RelativeLayout.LayoutParams) {
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) btnLoginByPhoneLP;

				lp.width = buttonW;
				lp.height = buttonH;
				lp.setMargins(pageSideMargin, 0, pageSideMargin,
						pageBottomMargin);
			}

			// Added after the loop and the button setup, so this page gets no image and no button,
			// and pages ends with five entries.
			GuidePageItem guidePageItem = new GuidePageItem(this);
			guidePageItem.view = inflater.inflate(
					R.layout.view_page_src_advertisement, null);
			pages.add(guidePageItem);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide_page);
		pager = (ViewPager) findViewById(R.id.pager);
		buildPages();
		layoutPages();

		getPageStat().setPageName("引导页");
		this.pager.setOnPageChangeListener(new GuidePageChangeListener(this));
		this.pager.setAdapter(adapter);
	}

	public void startbutton(View v) {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back gives the same RESULT_OK as the start button.
		setResult(RESULT_OK);
		finish();
	}
}
