/*
 * Shows the practice tab: a grid of question categories whose spacing and item height are scaled
 * from the content height. onViewCreated builds the views, sizes the grid, and wires the loading
 * view, the adapter and the item click listener. It then registers a broadcast receiver for
 * logout, login success and answer upload, and requests the categories. Categories are requested
 * again each time the tab is shown and on retry from the loading view, and each result goes to a
 * new QuestionCategoryCallback.
 */
package com.yy.android.easyoral;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.yy.android.easyoral.adapter.QuestionCategoryAdapter;
import com.yy.android.easyoral.common.CommonLoadingView;
import com.yy.android.easyoral.common.RetryCondition;
import com.yy.android.easyoral.common.activity.BaseTabFragment;
import com.yy.android.easyoral.datamgr.DataManager;
import com.yy.android.easyoral.datamgr.entity.QuestionCategoryData;

/**
 * 练习tab页面
 *
 */
public class PracticeTabFragment extends BaseTabFragment {

	private View headerView;
	private GridView gridView;
	/**
	 * Package-private so the helper classes in this package can reach them; the click listener
	 * reads categoryAdapter to look up the tapped category.
	 */
	QuestionCategoryData categoryData;
	QuestionCategoryAdapter categoryAdapter;
	
	/**
	 * Minimum height in pixels for each grid item, set by applyGridSpacing and zero until that
	 * runs.
	 */
	private int itemMinHeight = 0;


	/** 
	 * 重新加载数据
	 */
	private RetryCondition retryListener = new ReloadListener(this);
	
	/** 列表item点击监听器  */
	private AdapterView.OnItemClickListener itemClickListener = new CategoryItemClickListener(this);
	
	/** 登录/注销/上传广播接收器 */
	private BroadcastReceiver actionReceiver = new RefreshReceiver(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.practice_tab, null);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Nothing is set up if onCreateView left rootView null.
		if(rootView == null) {
			return;
		}
		
		initCommonService();
		initLogin();
		initNetwork();
		getTitleBar().setTitle(R.string.categories);
		getTitleBar().setBackVisible(false);
		
		headerView = rootView.findViewById(R.id.ce_head);
		gridView = (GridView)rootView.findViewById(R.id.categories_grid);
		// Must run before the adapter is built, because the adapter is given itemMinHeight.
		applyGridSpacing();
		
		//initialize the loading view
		loadingView = (CommonLoadingView) rootView.findViewById(R.id.common_loading);
		loadingView.setup(gridView, 2, retryListener);
		
		categoryAdapter = new QuestionCategoryAdapter(getContextOrApp(), itemMinHeight);
		gridView.setAdapter(categoryAdapter);
		gridView.setOnItemClickListener(itemClickListener);
		
		//注册广播接收器
		IntentFilter actionFilter = new IntentFilter();
		actionFilter.addAction("com.yy.android.easyoral.logout");
		actionFilter.addAction("com.yy.android.easyoral.login_success");
		actionFilter.addAction("com.yy.android.easyoral.upload_answer_success");
		// Paired with unregisterReceiver in onDestroyView, so the registration made here is undone
		// when the view goes away.
		registerReceiver(actionReceiver, actionFilter);

		//获取数据
		loadCategories();

	}
	
	/**
	 * 系统回调，销毁fragment视图
	 */
	@Override
	public void onDestroyView() {
		unregisterReceiver(actionReceiver);
		super.onDestroyView();
	}


	/**
	 * 应用网格间的间隔
	 */
	private void applyGridSpacing() {
		// Spacing is one 28th of the content height, and items are 8 of those units tall; for
		// example, a height of 1400 gives padding 50 and itemMinHeight 400.
		int screenHeight = MainActivity.contentHeight;
		// Integer division truncates: a height of 1410 also gives 50, and any height below 28
		// gives zero spacing and a zero minimum height.
		int paddingSize = screenHeight/28;
		itemMinHeight = paddingSize*8;
		headerView.setPadding(0, paddingSize, 0, paddingSize);
		gridView.setVerticalSpacing(paddingSize);
	}
	
	/**
	 * load the question categories
	 */
	final void loadCategories() {
		// Each call starts a new request, and its result is delivered to a new
		// QuestionCategoryCallback bound to this fragment.
		DataManager.getInstance().getQuestionCategories(getContextOrApp(), new QuestionCategoryCallback(this));
	}
	
	/**
	 * 重新加载数据
	 */
	@Override
	public void onShow() {
		super.onShow();
		// Reloads the categories each time the tab becomes visible, in addition to the load
		// started in onViewCreated.
		loadCategories();
	}

	@Override
	public void onHide() {
		super.onHide();
	}

	@Override
	public void onTabStop() {
		super.onTabStop();
	}

	@Override
	public void onTabDestroy() {
	}

	@Override
	protected String getLoadingMessage() {
		return "练习tab";
	}
}
