/*
 * Shows one shared answer with its audio and author in a list header, and lets the signed-in user
 * add text or voice comments under it. onCreate wires the views, then starts the detail request
 * and the first comment page. Text submits and finished recordings both go through addComment,
 * which puts a local item at the top of the adapter's list and uploads it. The item's object is
 * the one retryUpload sends again. lastRecordTime is shared by both input modes to enforce a
 * five-second gap between comments, and the recorder and the header player are stopped when the
 * screen pauses or ends.
 */
package com.yy.android.easyoral.activity.question;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.yy.android.easyoral.R;
import com.yy.android.easyoral.a.questionshare.ItemActionCallback;
import com.yy.android.easyoral.a.questionshare.QuestionShareAdapter;
import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.common.CommonLoadingView;
import com.yy.android.easyoral.common.MediaPlayerView;
import com.yy.android.easyoral.common.MyListFooterView;
import com.yy.android.easyoral.common.MyNetworkImageView;
import com.yy.android.easyoral.common.RetryCondition;
import com.yy.android.easyoral.common.VolleyManager;
import com.yy.android.easyoral.common.activity.delegate.DelegateActivity;
import com.yy.android.easyoral.common.dialog.CommonAlertDialog;
import com.yy.android.easyoral.common.logging.Logger;
import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.datamgr.DataManager;
import com.yy.android.easyoral.datamgr.entity.QuestionShareList;
import com.yy.android.easyoral.dialog.Mp3RecordDialog;
import com.yy.android.easyoral.login.LoginInfo;
import com.yy.android.easyoral.login.LoginManager;
import com.yy.android.easyoral.activity.MyNameSettingActivity;
import com.yy.android.easyoral.record.RecordCallback;
import com.yy.android.easyoral.record.RecordController;

public class ShareDetailActivity extends DelegateActivity {

	/**
	 * Tag for Logger messages; it takes the runtime class name, so a subclass logs under its own
	 * name.
	 */
	protected String logTag = getClass().getSimpleName();

	/**
	 * Stays null until the first comment page arrives or addComment creates it; it is the same
	 * object handed to the adapter, so edits here show after notifyDataSetChanged.
	 */
	QuestionShareList shareList = null;

	/**
	 * 记录分享id
	 */
	QuestionShareList.ShareInfo shareInfo;

	/**
	 * 用来显示全部内容，比如语音时长
	 */
	QuestionShareList.ShareInfo detailInfo = null;

	private String categoryName;

	/**
	 * 显示时间从外面传进来
	 * */
	private boolean showCreateTime = true;

	private String title;

	private TextView contentText;
	private ImageView flagImage;
	private TextView statusText;
	private MediaPlayerView mediaPlayer;
	private MyNetworkImageView avatarImage;
	private TextView countText;
	TextView commentCountView;
	TextView goodCountText;

	TextView emptyTip;

	private View actionArea;

	// listview
	private ListView listView;
	private View headerView;
	MyListFooterView footerView;
	QuestionShareAdapter adapter;
	protected CommonLoadingView loadingView = null;

	RecordController recorder = null;

	private Button textModeButton;
	private Button voiceModeButton;

	LinearLayout recordButtonLayout;
	TextView recordLabel;

	private EditText commentInput;

	private ImageLoader imageLoader;

	private ItemActionCallback adapterListener = new ShareDetailItemListener(this);

	private RecordCallback recorderListener = new ShareDetailRecordListener(this);

	private RetryCondition loadMoreListener = new ShareDetailBackListener(this);

	/**
	 * Millisecond timestamp of the last recording start, recording stop or comment add; -1 means
	 * nothing yet, which isRecordIntervalOk treats as allowed.
	 */
	long lastRecordTime = -1;
	Mp3RecordDialog recordDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 取消休眠
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.share_detail_activity);

		// The recorder is built before the shareInfo check, so onDestroy can rely on it whenever
		// shareInfo is set; its 120-second limit matches the elapsed value given to the record
		// dialog.
		recorder = new RecordController(this);
		recorder.setMaxSeconds(120);
		recorder.setCallback(recorderListener);

		shareInfo = (QuestionShareList.ShareInfo) getIntent()
				.getSerializableExtra("share_item");
		if (shareInfo == null) {
			// finish() does not stop onCreate, so the return is what keeps the views from being
			// bound; onDestroy checks the same null to skip teardown.
			finish();
			Logger.warn(logTag, " empty mInputItem");
			return;
		}
		showCreateTime = getIntent().getBooleanExtra("showCreateTime",
				showCreateTime);
		title = getIntent().getStringExtra("title");
		categoryName = getIntent().getStringExtra("categoryName");

		imageLoader = VolleyManager.getInstance(this).getImageLoader();

		if (title == null || title.equals("")) {
			getTitleBar().setTitle("答题分享");
		} else {
			getTitleBar().setTitle(title);
		}
		getSubtitleBar().setText("答题详情");

		commentInput = (EditText) findViewById(R.id.comment_input);

		textModeButton = (Button) findViewById(R.id.text_mode_button);
		voiceModeButton = (Button) findViewById(R.id.voice_mode_button);

		recordLabel = (TextView) findViewById(R.id.record_label);
		recordButtonLayout = (LinearLayout) findViewById(R.id.record_button);

		recordButtonLayout.setOnTouchListener(new ShareDetailTouchListener(this));

		initListView();

		loadDetail();
		// The header shows this loading text until a callback replaces it or addComment clears it.
		setStatusText("加载中...", null);
		loadNextPage();

		getTitleBar().setOnLeftClickListener(new ShareDetailExitListener(this));
	}

	/**
	 * A null or empty status hides the status line and shows the empty tip instead. Otherwise the
	 * text is shown with the given click listener, for example a retry handler after a failed
	 * load.
	 */
	void setStatusText(String status, View.OnClickListener listener) {
		if (status == null || status.equals("")) {
			statusText.setVisibility(View.GONE);
			emptyTip.setVisibility(View.VISIBLE);
		} else {
			statusText.setText(status);
			statusText.setOnClickListener(listener);
			statusText.setVisibility(View.VISIBLE);
			emptyTip.setVisibility(View.GONE);
		}
	}

	/**
	 * Allows a new comment when none was made yet or when at least 5000 ms have passed. Example:
	 * with the last stamp at 10000 and the clock at 14000, 10000 <= 9000 fails and the comment is
	 * refused; at 15000, 10000 <= 10000 passes.
	 */
	private boolean isRecordIntervalOk() {
		return lastRecordTime == -1
				|| (lastRecordTime <= System.currentTimeMillis()
						- 5000L);
	}

	/**
	 * Checks run in order: login, then the is100User check (which opens the name setting screen),
	 * then the five-second gap, then whether a recording is already running. Only a successful
	 * startRecord changes the UI, stamps the time and opens the dialog.
	 */
	final void startRecording() {
		if (!LoginManager.getInstance().isLoggedIn()) {
			LoginManager.getInstance().startLoginActivity((Activity) context);
			return;
		}

		if (!LoginManager.getInstance().is100User(this)) {
			Intent intent = new Intent();
			intent.setClass(this, MyNameSettingActivity.class);
			startActivity(intent);
			return;
		}

		if (!isRecordIntervalOk()) {
			StatHelper.trackEvent(this,
					"事件统计",
					"语音点评-过快【少于5秒】");
			ToastUtils.showToast("点评频率太快，请稍后重试");
			return;
		}

		if (recorder != null && recorder.isRecording()) {
			return;
		} else if (recorder.startRecord()) {
			// 控制唯一
			textModeButton.setEnabled(false);
			voiceModeButton.setEnabled(false);
			listView.setEnabled(false);
			recordButtonLayout.setBackgroundResource(R.drawable.yyedu_rec_speakbtn2);
			recordLabel.setText("松开结束");
			// 添加时间间隔
			lastRecordTime = System.currentTimeMillis();
			// Stops the header audio so it does not play over the microphone while recording.
			mediaPlayer.stop(true);

			recordDialog = new Mp3RecordDialog(this);
			recordDialog.setCancelable(true);
			recordDialog.setCanceledOnTouchOutside(false);
			recordDialog.show();
			recordDialog.setElapsed(120);

		}
	}

	/**
	 * Restores the controls that startRecording disabled and restarts the five-second gap from the
	 * release time. stopRecord runs before commitRecord, so the recording is closed before it is
	 * handed on.
	 */
	final void stopRecording() {
		if (recorder != null) {
			textModeButton.setEnabled(true);
			voiceModeButton.setEnabled(true);
			listView.setEnabled(true);

			recordButtonLayout
					.setBackgroundResource(R.drawable.yyedu_rec_speakbtn);
			recordLabel.setText("按住说话");
			// 添加时间间隔
			lastRecordTime = System.currentTimeMillis();

			if (recordDialog != null && recordDialog.isShowing()) {
				recordDialog.dismiss();
			}

			recorder.stopRecord();
			recorder.commitRecord();
		}
	}

	/**
	 * Wires the header and footer views around the list. Header and footer are added before
	 * setAdapter, which older ListView versions require; the header is inflated with no parent, so
	 * the list supplies its layout params.
	 */
	public void initListView() {

		listView = (ListView) findViewById(R.id.listview);
		loadingView = (CommonLoadingView) findViewById(R.id.loading_view);
		loadingView.setup(listView, 2, loadMoreListener);

		headerView = LayoutInflater.from(this).inflate(
				R.layout.share_detail_header, null);

		contentText = (TextView) headerView.findViewById(R.id.content);
		flagImage = (ImageView) headerView.findViewById(R.id.flag);
		statusText = (TextView) headerView.findViewById(R.id.text_status);
		mediaPlayer = (MediaPlayerView) headerView
				.findViewById(R.id.media_player);

		mediaPlayer.setTitle("用户答题音频");

		avatarImage = (MyNetworkImageView) headerView.findViewById(R.id.avatar);
		avatarImage.setDefaultImageResource(R.drawable.defualt_face);

		emptyTip = (TextView) headerView.findViewById(R.id.empther_status);
		actionArea = headerView.findViewById(R.id.share_action_area);
		actionArea.setOnClickListener(new ShareDetailLikeListener(this));
		countText = (TextView) headerView.findViewById(R.id.comment_count);
		commentCountView = (TextView) headerView.findViewById(R.id.commont_count);
		goodCountText = (TextView) headerView.findViewById(R.id.good_count);

		footerView = new MyListFooterView(this);
		listView.addHeaderView(headerView);
		listView.addFooterView(footerView);

		footerView.setStateListener(new ShareDetailBackPressListener(this));

		adapter = new QuestionShareAdapter(this, categoryName,
				2, false);
		adapter.setEventName("用户答题音频");
		adapter.setItemListener(adapterListener);

		listView.setAdapter(adapter);
		setOnScrollBottomListener(listView, new ShareDetailLifecycleListener(this));
	}

	final void bindDetail() {
		if (detailInfo == null) {
			return;
		}
		// The nickname goes through Html.fromHtml, so markup in it is rendered rather than shown
		// as text.
		contentText.setText(Html.fromHtml(detailInfo.nickname));
		if (detailInfo.isTeacher) {
			flagImage.setVisibility(View.VISIBLE);
		} else {
			flagImage.setVisibility(View.GONE);
		}
		mediaPlayer.playUrl(detailInfo.audioUrl);
		// The server duration is in seconds and the player takes milliseconds, for example 35
		// becomes 35000.
		mediaPlayer.setDuration(detailInfo.duration * 1000);
		avatarImage.setDefaultImageResource(R.drawable.defualt_face);
		avatarImage.setImageUrl(detailInfo.avatarUrl, true, imageLoader);
		countText.setText("" + detailInfo.commentCount);
		goodCountText.setText("" + detailInfo.likeCount);
	}

	final void loadDetail() {
		DataManager.getInstance().getTestItemShareDetail(this,
				shareInfo.id, new ShareInfoLoadCallback(this));
	}

	int pageSize = 10;
	int pageIndex = 0;

	boolean canLoadMore = true;

	/**
	 * canLoadMore is cleared before the request so a second scroll-to-bottom does not send the
	 * same page twice. pageIndex goes up first, so the first request asks for page 1 with 10
	 * items.
	 */
	final void loadNextPage() {
		canLoadMore = false;
		pageIndex++;

		DataManager.getInstance().getShareComments(this, shareInfo.id,
				pageIndex, pageSize, 0, new ShareListCallback(this));
	}

	public void onSwitchBtnClick(View v) {
		switch (v.getId()) {
		case R.id.text_mode_button:
			switchInputMode(false);
			break;
		case R.id.voice_mode_button:
			switchInputMode(true);
			break;
		case R.id.submit_button:
			submitTextComment();
			break;
		default:
			break;
		}
	}

	/**
	 * Voice mode hides the soft keyboard and text mode focuses the input and shows it; each mode
	 * shows its own input bar and hides the other.
	 */
	public void switchInputMode(boolean isVoiceMode) {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (isVoiceMode) {
			inputManager.hideSoftInputFromWindow(
					commentInput.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} else {
			commentInput.requestFocus();
			inputManager.showSoftInput(commentInput, 0);

		}
		findViewById(R.id.comment_voice_input).setVisibility(
				isVoiceMode ? View.VISIBLE : View.GONE);
		findViewById(R.id.comment_text_input).setVisibility(
				isVoiceMode ? View.GONE : View.VISIBLE);
	}

	/**
	 * Empty text and text shorter than 10 chars are rejected before the login checks, so a
	 * signed-out user sees the length message first. On success the input is cleared and the
	 * keyboard hidden after the comment is queued.
	 */
	private void submitTextComment() {
		String content = commentInput.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			StatHelper.trackEvent(this,
					"事件统计",
					"文字点评-无效【少于10汉字】");
			ToastUtils.showToast("请输入评论内容");
			return;
		} else if (content.length() < 10) {
			StatHelper.trackEvent(this,
					"事件统计",
					"文字点评-无效【少于10汉字】");
			ToastUtils.showToast("评论内容不能少于10个汉字");
			return;
		}
		if (!LoginManager.getInstance().isLoggedIn()) {
			LoginManager.getInstance().startLoginActivity((Activity) context);
			return;
		}

		if (!LoginManager.getInstance().is100User(this)) {
			Intent intent = new Intent();
			intent.setClass(this, MyNameSettingActivity.class);
			startActivity(intent);
			return;
		}

		if (!isRecordIntervalOk()) {
			StatHelper.trackEvent(this,
					"事件统计",
					"文字点评-过快【少于5秒】");
			ToastUtils.showToast("点评频率太快，请稍后重试");
			return;
		}

		addComment(2, content, 0);

		commentInput.setText("");

		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(
				commentInput.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Builds a local item from the login info so the comment shows at once. Type 1 stores content
	 * as the audio URL with its duration; submitTextComment passes type 2 with the text.
	 * createTime is in seconds since the epoch.
	 */
	final void addComment(int type, String content, int duration) {
		setStatusText(null, null);

		QuestionShareList.ShareInfo item = new QuestionShareList.ShareInfo();
		LoginInfo info = LoginManager.getInstance().getLoginInfo();
		item.avatarUrl = info.logo;
		item.nickname = info.nick;
		// 类型 1 为语音点评
		if (type == 1) {
			item.duration = duration;
			item.audioUrl = content;
		}

		item.status = 1;
		item.type = type;
		item.content = content;
		item.likeCount = -4097;
		item.commentCount = -4097;
		item.createTime = (int) (System.currentTimeMillis() / 1000);

		// With no page loaded yet, a new list is made and given to the adapter. Its share id comes
		// from detailInfo, so this path needs the detail to have loaded.
		if (shareList == null) {
			shareList = new QuestionShareList();
			shareList.totalCount = 0;
			shareList.shareId = detailInfo.id;
			adapter.setAdapterData(shareList);
		}

		shareList.shares.add(0, item);
		adapter.notifyDataSetChanged();
		// Scrolls to the new first comment, which sits just below the header rows.
		listView.setSelection(listView.getHeaderViewsCount());
		lastRecordTime = System.currentTimeMillis();

		uploadComment(item);
	}

	private void uploadComment(QuestionShareList.ShareInfo item) {
		DataManager.getInstance().sendCommentShare(this, shareInfo.id, item.type,
				item.content, item.duration, new CommentUploadCallback(this, item));
	}

	/**
	 * position indexes shareList.shares, not the ListView, so header rows are not counted. The
	 * same item object is sent again.
	 */
	void retryUpload(int position) {
		QuestionShareList.ShareInfo item = shareList.shares.get(position);
		uploadComment(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Stops both the header player and any item playing in the list, so no audio continues
		// once the screen is not in front.
		mediaPlayer.stop(false);
		adapter.stopPlayback();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// After the early finish in onCreate the player and the list were never set up.
		if (shareInfo == null) {
			super.onDestroy();
			return;
		}
		recorder.stopRecord();
		mediaPlayer.release();
		adapter.stopPlayback();
		adapter.pausePlayback();
		super.onDestroy();
	}


	/**
	 * Returns true when the back key should be consumed: while the record dialog is showing, or
	 * when typed text exists and a discard dialog was opened. It returns false only when the input
	 * is empty, so back then behaves normally.
	 */
	final boolean confirmDiscardComment() {
		boolean yes = true;
		if (recordDialog != null && recordDialog.isShowing()) {
		} else {
			String content = commentInput.getText().toString().trim();
			if (TextUtils.isEmpty(content)) {
				yes = false;
			} else {
				CommonAlertDialog dialog = new CommonAlertDialog(context, R.style.MyDialogStyle, null,
						"确定要放弃点评吗？", "确定", "取消");
				dialog.setConfirmListener(new ShareDetailCloseListener(this));
				dialog.show();
			}
		}
		return yes;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (confirmDiscardComment()) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
