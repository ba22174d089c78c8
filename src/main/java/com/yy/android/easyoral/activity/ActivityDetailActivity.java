/*
 * Shows the detail of one activity item passed in the launching intent under the key ActivityItem.
 * onCreate binds the text views, hands the scroll view and a retry listener to the loading view,
 * then asks DataManager for the item's detail by its actId with a callback built around this
 * screen. fillDetail copies detailData into the views and does nothing while detailData is null.
 */
package com.yy.android.easyoral.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.common.CommonLoadingView;
import com.yy.android.easyoral.common.RetryCondition;
import com.yy.android.easyoral.common.activity.delegate.DelegateActivity;
import com.yy.android.easyoral.datamgr.DataManager;
import com.yy.android.easyoral.datamgr.entity.ActivityItemDetailData;
import com.yy.android.easyoral.datamgr.entity.ActivityListData;
import com.yy.android.easyoral.tools.DateFormatUtil;
import com.yy.android.easyoral.tools.TextFormatter;

public class ActivityDetailActivity extends DelegateActivity {

	protected String TAG = getClass().getSimpleName();

	protected CommonLoadingView loadingView = null;

	ActivityItemDetailData detailData;
	private ActivityListData.ActivityItem activityItem;

	private TextView contentText, summaryText, dateText, titleText;
	private ScrollView scrollView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_activity_detail);

		activityItem = (ActivityListData.ActivityItem) getIntent().getExtras()
				.getSerializable("ActivityItem");
		// Without an item there is no actId for loadDetail, so the screen closes before any view
		// is bound.
		if (activityItem == null) {
			finish();
			return;
		}

		getTitleBar().setTitle("活动");
		contentText = (TextView) findViewById(R.id.activity_content);
		summaryText = (TextView) findViewById(R.id.activity_detail);
		dateText = (TextView) findViewById(R.id.activity_date);
		titleText = (TextView) findViewById(R.id.activity_title);
		scrollView = (ScrollView) findViewById(R.id.activity_detail_scroll);

		loadingView = (CommonLoadingView) findViewById(R.id.loading_view);
		loadingView.setup(scrollView, 2,
				retryListener);
		loadDetail();
	}

	/**
	 * Built when the instance is constructed, so it already exists when onCreate passes it to the
	 * loading view.
	 */
	private RetryCondition retryListener = new ActivityDetailRefreshListener(
			this);

	final void fillDetail() {
		if (detailData != null) {
			// The time is shown as year-month-day using the yyyy-MM-dd pattern.
			String date = DateFormatUtil.formatDate(detailData.time, "yyyy-MM-dd");
			dateText.setText(date);
			// The title view is left blank; the item's title goes to contentText and its content
			// to summaryText, with a trailing line break added before formatting.
			titleText.setText("");
			contentText.setText(TextFormatter.format(detailData.title));
			summaryText.setText(TextFormatter.format(detailData.content + "<br>"));
		}
	}

	final void loadDetail() {
		DataManager.getInstance().getActivityDetail(this, activityItem.actId,
				new ActivityDetailCallback(this));
	}

	public void onClickBack(View view) {
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
