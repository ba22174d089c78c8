/*
 * Shows the result of uploading a user's answer recording: avatar, nickname, teacher flag,
 * question title and a player for the recording. Success and failure panels are switched by
 * shareInfo.status, where 2 means failure. A receiver for the upload-end broadcast is registered
 * in onCreate and removed in onDestroy. The three buttons share one click listener, and the back
 * key only logs whether it left a failed or a successful upload.
 */
package com.yy.android.easyoral.activity.question;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.yy.android.easyoral.R;
import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.common.MediaPlayerView;
import com.yy.android.easyoral.common.MyNetworkImageView;
import com.yy.android.easyoral.common.VolleyManager;
import com.yy.android.easyoral.common.activity.delegate.DelegateActivity;
import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.datamgr.entity.QuestionDetailInfoData;
import com.yy.android.easyoral.datamgr.entity.QuestionShareList;
import com.yy.android.easyoral.datamgr.entity.TestTaskData;

public class ShareInfoUploadDetailActivity extends DelegateActivity {

	int categoryId;

	String categoryName;

	TestTaskData.TaskItem taskItem;

	QuestionShareList.ShareInfo shareInfo;

	private MyNetworkImageView avatarImage;
	private TextView contentText;
	private ImageView flagImage;
	private TextView detailText;
	private TextView badgeText;
	private MediaPlayerView mediaPlayer;

	int fromType;

	private View successView;
	private Button continueButton;

	private View failureView;
	private Button retryButton;
	private Button homeButton;

	private ImageLoader imageLoader;

	private QuestionDetailInfoData questionDetail = null;

	private View.OnClickListener buttonClickListener = new UploadDetailClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_info_upload_detail_activity);

		getTitleBar().setTitle("提交答题");
		getSubtitleBar().setText("答题结果");

		Intent intent = getIntent();

		categoryName = intent.getStringExtra("categoryName");
		// -1 means no category was passed; only 101 changes the screen, by showing the badge.
		categoryId = intent.getIntExtra("categoryId", -1);

		taskItem = (TestTaskData.TaskItem) intent.getSerializableExtra("taskItem");
		questionDetail = (QuestionDetailInfoData) getIntent().getSerializableExtra(
				"questionDetail");
		shareInfo = (QuestionShareList.ShareInfo) getIntent().getSerializableExtra("shareInfo");
		// Defaults to 1; only 3 changes the continue button's label.
		fromType = intent.getIntExtra("fromType", 1);
		// Checked before any view lookup or receiver registration, so onDestroy must skip teardown
		// when this is null.
		if (shareInfo == null) {
			ToastUtils.showToast("加载出错");
			finish();
			return;
		}

		imageLoader = VolleyManager.getInstance(this).getImageLoader();

		avatarImage = (MyNetworkImageView) findViewById(R.id.avatar);
		contentText = (TextView) findViewById(R.id.name_text);

		badgeText = (TextView) findViewById(R.id.badge);
		detailText = (TextView) findViewById(R.id.detail_text);
		mediaPlayer = (MediaPlayerView) findViewById(R.id.media_player);

		mediaPlayer.setTitle("答题录音");

		successView = findViewById(R.id.upload_success_layout);
		continueButton = (Button) findViewById(R.id.btn_continue);

		failureView = findViewById(R.id.upload_failed_layout);
		retryButton = (Button) findViewById(R.id.btn_retry);
		homeButton = (Button) findViewById(R.id.btn_cancel);

		flagImage = (ImageView) findViewById(R.id.flag);

		// 展示新数据
		if (shareInfo.isTeacher) {
			flagImage.setVisibility(View.VISIBLE);
		} else {
			flagImage.setVisibility(View.GONE);
		}

		avatarImage.setDefaultImageResource(R.drawable.defualt_face);
		avatarImage.setImageUrl(shareInfo.avatarUrl, true, imageLoader);
		contentText.setText(shareInfo.nickname);
		// The badge is only ever made visible here; for other categories it keeps its layout
		// visibility.
		if (categoryId == 101) {
			badgeText.setVisibility(View.VISIBLE);
		}
		detailText.setText(questionDetail.title);
		mediaPlayer.playUrl(shareInfo.audioUrl);

		updateResultView();

		// When fromType is 3 the continue button reads as a plain return instead of continuing to
		// answer; both labels use the same click listener.
		if (fromType == 3) {
			continueButton.setText("返回");
		} else {
			continueButton.setText("继续答题");
		}

		continueButton.setOnClickListener(buttonClickListener);
		retryButton.setOnClickListener(buttonClickListener);
		homeButton.setOnClickListener(buttonClickListener);

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.yy.android.easyoral.question_share_upload_end");
		// Registered only after the null check, which is why onDestroy unregisters only when
		// shareInfo is set.
		registerReceiver(uploadEndReceiver, filter);

		getTitleBar().setOnLeftClickListener(new UploadDetailBackClickListener(this));
	}

	/**
	 * Logs which outcome the user left from and never consumes the key, so back still closes the
	 * screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 上传状态 2 为失败
			if(shareInfo.status == 2){
				StatHelper.trackEvent(this, "事件统计", "用户答题上传失败-返回");
			}else{
				StatHelper.trackEvent(this, "事件统计", "用户答题上传成功-返回");
			}			
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Status 2 shows the failure panel with retry and home; any other status shows the success
	 * panel.
	 */
	final void updateResultView() {
		if (shareInfo.status == 2) {
			successView.setVisibility(View.GONE);
			failureView.setVisibility(View.VISIBLE);
		} else {
			successView.setVisibility(View.VISIBLE);
			failureView.setVisibility(View.GONE);
		}
	}

	/**
	 * Built at construction, so it exists before onCreate registers it.
	 */
	private BroadcastReceiver uploadEndReceiver = new ShareUploadEndReceiver(this);

	@Override
	protected void onDestroy() {
		// After the early finish in onCreate nothing was registered or set up.
		if (shareInfo == null) {
			super.onDestroy();
			return;
		}
		unregisterReceiver(uploadEndReceiver);
		mediaPlayer.release();
		super.onDestroy();
	}
}
