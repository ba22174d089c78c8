/*
 * Shows one practice task: a header with the question detail, a list of users' recorded answers
 * beneath it, and a recorder for submitting a new answer. onCreate reads the task from the intent,
 * then fires two independent requests whose callbacks fill detailInfo and shareList. A new
 * recording goes through submitShare, which inserts a pending row at the top and uploads it, and
 * updateShareState re-sends a row by position. fromType picks between the public list and the
 * user's own history, and a receiver registered in onCreate and removed in onDestroy lets other
 * screens drive this one.
 */
package com.yy.android.easyoral.activity.question;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.a.questionshare.ItemActionCallback;
import com.yy.android.easyoral.a.questionshare.QuestionShareAdapter;
import com.yy.android.easyoral.record.RecordCallback;
import com.yy.android.easyoral.common.CommonLoadingView;
import com.yy.android.easyoral.common.CommonQuestionDetailView;
import com.yy.android.easyoral.common.Mp3RecorderView;
import com.yy.android.easyoral.common.MyListFooterView;
import com.yy.android.easyoral.common.RetryCondition;
import com.yy.android.easyoral.common.activity.delegate.DelegateActivity;
import com.yy.android.easyoral.common.dialog.CommonAlertDialog;
import com.yy.android.easyoral.common.logging.Logger;
import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.global.TestTaskState;
import com.yy.android.easyoral.datamgr.DataManager;
import com.yy.android.easyoral.datamgr.entity.QuestionDetailInfoData;
import com.yy.android.easyoral.datamgr.entity.QuestionShareList;
import com.yy.android.easyoral.datamgr.entity.QuestionShareList.ShareInfo;
import com.yy.android.easyoral.datamgr.entity.TestTaskData.TaskItem;
import com.yy.android.easyoral.login.LoginInfo;
import com.yy.android.easyoral.login.LoginManager;

public class QuestionDetailActivity extends DelegateActivity {
	protected String tag = this.getClass().getSimpleName();
	ListView listView;
	String categoryName;
	int categoryId;
	QuestionShareList shareList = null;
	private View headerView;
	CommonQuestionDetailView detailView;
	private TextView actionView;
	TextView emptyView;
	QuestionDetailInfoData detailInfo = null;
	TaskItem taskItem;
	MyListFooterView footerView;
	Mp3RecorderView recorder;
	QuestionShareAdapter adapter;
	ShareInfo selectedShare = null;
	protected CommonLoadingView loadingView = null;
	private RetryCondition loadingListener = new QuestionDetailBackListener(
			this);
	/**
	 * Launch mode from the intent: 2 hides the recorder and loads the user's own history, 4 passes
	 * true to the adapter and the list request, and 1 is the default.
	 */
	int fromType = 1;
	boolean needLoad = true;
	private ItemActionCallback adapterListener = new UploadFailureListener(this);
	int pageSize = 10;
	int maxCount = 0x0FFFFFFF;
	/**
	 * Page number sent with the public list request; history requests pass -1 in its place.
	 */
	int pageIndex = 1;
	/**
	 * -1 means unset; loadHistory fixes it to the time of its first request and reuses it
	 * afterwards.
	 */
	long loadTime = -1;
	private View.OnClickListener titleClickListener = new BackButtonClickListener(this);
	private RecordCallback recordListener = new RecordStateListener(this);
	private BroadcastReceiver finishReceiver = new QuestionDetailReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Intent intent = this.getIntent();
		categoryName = intent.getStringExtra("categoryName");
		categoryId = intent.getIntExtra("categoryId", -1);
		fromType = intent.getIntExtra("fromType", 1);
		taskItem = (TaskItem) intent.getSerializableExtra("taskItem");

		if (taskItem == null) {
			ToastUtils.showToast("加载出错");
			finish();
			return;
		}

		setContentView(R.layout.activity_question_detail);

		recorder = (Mp3RecorderView) this.findViewById(R.id.recorder);
		// Task 1 and Task 2 allow 45 s of recording and every other type 60 s; the match ignores
		// case.
		if (taskItem.type.equalsIgnoreCase("Task 1")
				|| taskItem.type
						.equalsIgnoreCase("Task 2")) {
			recorder.setMaxSeconds(45);
		} else {
			recorder.setMaxSeconds(60);
		}
		recorder.setAutoHideDelay(5);
		recorder.setRecordListener(recordListener);
		// Mode 2 is read-only: the recorder is hidden and loadShares fetches history instead of
		// the public list.
		if (fromType == 2) {
			recorder.setVisibility(View.GONE);
		}
		initViews();
		loadingView = (CommonLoadingView) findViewById(R.id.loading_view);
		loadingView.setup(listView, 2,
				loadingListener);
		getTitleBar().setOnLeftClickListener(titleClickListener);
		// Two independent requests: loadDetail fetches the question detail, loadShares the answer
		// list.
		loadDetail();
		// The header shows a loading label with no click action until a list callback replaces it.
		setActionText("加载中...", null);
		loadShares();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.yy.android.easyoral.finish_last_question_detail_activity");
		filter.addAction("com.yy.android.easyoral.retry_upload_share");
		filter.addAction("com.yy.android.easyoral.finish_all_question");
		filter.addAction("com.yy.android.easyoral.question_share_cancel");
		filter.addAction("com.yy.android.easyoral.question_share_comment_upload_success");
		filter.addAction("com.yy.android.easyoral.action.good_count_success");
		this.registerReceiver(finishReceiver, filter);
		if (fromType == 1) {
			getSubtitleBar().setText("练习详情");
		} else {
			getSubtitleBar().setText("我的答题-练习详情");
		}
	}

	@Override
	protected void onPause() {
		// A recording still running when the screen leaves the foreground is stopped instead of
		// being left to continue behind another screen.
		if (recorder.getRecorder().isRecording()) {
			recorder.getRecorder().stopRecord();
			// 录音不足10秒时提示重试
			if (recorder.getRecorder().getRecordSeconds() < 10) {
				CommonAlertDialog dialog = new CommonAlertDialog(this,
						R.style.CommonAlertDialog, "", "录音时间过短，请重试", "确定", "");
				dialog.setConfirmListener(new QuestionDetailClickListener(this));
				dialog.show();
			}
		}
		// Playback in the header and in the list is paused too, so no audio keeps playing after
		// the screen is covered.
		detailView.setPlayerPaused(true);
		recorder.showSeekBar();
		super.onPause();
		if (adapter != null) {
			adapter.stopPlayback();
		}
	}

	@Override
	protected void onDestroy() {
		// onDestroy also runs after the early finish in onCreate, when the receiver, recorder and
		// detailView were never set up: then there is nothing to release.
		if (taskItem == null) {
			super.onDestroy();
			return;
		}
		this.unregisterReceiver(finishReceiver);
		recorder.destroyRecorderView();
		super.onDestroy();
		recorder.hidePopup();
		detailView.stopAllPlayers();
		if (adapter != null) {
			adapter.stopPlayback();
			adapter.pausePlayback();
		}
		// Runs CacheRefreshRunnable on a new thread after teardown; that runnable holds this
		// activity while it runs.
		new Thread(new CacheRefreshRunnable(this)).start();
	}

	void setActionText(String text, View.OnClickListener clickListener) {
		// Null or empty text hides the action label and shows the empty label; for example
		// submitShare passes null, so the share count text appears.
		if (TextUtils.isEmpty(text)) {
			actionView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			actionView.setText(text);
			actionView.setOnClickListener(clickListener);
			actionView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
	}

	final void updateTitle() {
		detailView.showDetail(this.detailInfo, this.categoryName, this.categoryId,
				this.taskItem, new SceneTaskLaunchClickListener(this));
		String title = "";
		// The title depends on categoryId: 101 joins the current group name and task type, 102
		// puts the selected date in front of that and shrinks the title to 16 sp for the longer
		// text, and 103 or any other id uses the task title.
		if (this.categoryId == 101) {
			title = TestTaskState.getCurrentGroup().name + " "
					+ this.taskItem.type;
		}else if (this.categoryId == 103) {
			title = this.taskItem.title;
		}  else if (this.categoryId == 102) {
			this.getTitleBar().getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			title = TestDateStyleActivity.selectedDate + " "
					+ TestTaskState.getCurrentGroup().name + " "
					+ this.taskItem.type;
		} else {
			title = this.taskItem.title;
		}
		getTitleBar().setTitle(title);
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.list);
		headerView = LayoutInflater.from(this).inflate(
				R.layout.header_question_detail, null);
		detailView = (CommonQuestionDetailView) headerView
				.findViewById(R.id.header_question_detail);
		actionView = (TextView) headerView.findViewById(R.id.header_action);
		emptyView = (TextView) headerView.findViewById(R.id.header_empty);

		footerView = new MyListFooterView(this);
		// Header and footer are added before setAdapter; older Android versions throw if
		// addHeaderView is called after an adapter is set.
		listView.addHeaderView(headerView);
		listView.addFooterView(footerView);
		footerView.setStateListener(new QuestionDetailBackCallback(this));
		this.setOnScrollBottomListener(this.listView,
				new QuestionDetailResumeDelegate(this));
		// The last flag is true only in mode 4, matching the flag sent with the list request.
		adapter = new QuestionShareAdapter(this, categoryName,
				1, this.fromType == 4);
		adapter.setEventName("用户答题音频");
		adapter.setItemListener(adapterListener);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new QuestionItemClickListener(this));
		adapter.setClickListener(new QuestionTagClickListener(this));

	}

	void showItemDetail(int position) {
		Logger.debug(tag, "onItemClick arg2=" + position);
		// position indexes shareList.shares directly, so callers must remove the header offset
		// first; while recording, isRecording shows a toast and nothing opens.
		if (!isRecording()) {
			ShareInfo tmpItem = shareList.shares.get(position);
			// Only status 0 rows open; rows added by submitShare or re-sent by updateShareState
			// carry status 1 while uploading, so they cannot be opened.
			if (tmpItem != null && tmpItem.status == 0) {
				if (fromType == 1 ||
						fromType == 4) {
					StatHelper.trackEvent(
							this,
							"事件统计",
							"进入【用户答题详情】");
				} else {
					StatHelper.trackEvent(
							this,
							"事件统计",
							"进入【答题详情】");
				}
				Intent intent = new Intent();
				intent.putExtra("share_item", tmpItem);
				intent.putExtra("categoryName", categoryName);
				intent.putExtra("showCreateTime", adapter.isShowNumber());
				intent.setClass(this, ShareDetailActivity.class);
				startActivity(intent);
				this.selectedShare = tmpItem;
			} else {
				Logger.warn(tag, "onItemClick tmpItem=" + tmpItem);
			}
		}
	}

	// ---------------------------------------------------------------
	void submitShare(String filePath, int duration) {
		// Clears the loading label so the empty-state count shows while the new row is pending.
		setActionText(null, null);
		ShareInfo item = new ShareInfo();
		LoginInfo loginInfo = LoginManager.getInstance().getLoginInfo();
		item.avatarUrl = loginInfo.logo;
		item.nickname = loginInfo.nick;
		item.duration = duration;
		item.type = 1;
		// Seconds, not milliseconds: 12345678 ms becomes 12345; status 1 marks the row as
		// uploading.
		item.createTime = (int) (System.currentTimeMillis() / 1000);
		item.status = 1;
		item.audioPath = filePath;
		// The local file path is the row's key, which the retry and cancel broadcasts match on.
		item.key = filePath;
		// shareList stays null until a list callback sets it, so the first local share creates an
		// empty list with totalCount 0 and hands it to the adapter.
		if (shareList == null) {
			shareList = new QuestionShareList();
			shareList.taskId = taskItem.id;
			shareList.totalCount = 0;
			adapter.setAdapterData(shareList);
		}
		shareList.shares.add(0, item);
		// The new row goes first and the list scrolls to the first row after the header views, so
		// the pending upload is in view.
		listView.setSelection(listView.getHeaderViewsCount());
		adapter.notifyDataSetChanged();
		updateEmptyState();

		uploadShare(item, taskItem.id, new ShareInfoUploadListener(this));
	}

	// ---------------------------------------------------------------
	private void uploadShare(final ShareInfo item, int taskId,
			final ShareInfoListener listener) {
		// The type argument is fixed at 1, the same value submitShare stores in item.type; the
		// callback gets the row and the listener so it can update that row.
		DataManager.getInstance().shareQuestionAnswer(this, taskId,
				1, item.duration, item.audioPath,
				new ShareUploadCallback(this, item, listener));
	}

	void updateShareState(int position, boolean needRetry) {
		// Sets the row back to uploading before re-sending; with needRetry false the upload runs
		// with no listener.
		ShareInfo item = this.shareList.shares.get(position);
		item.status = 1;
		adapter.notifyDataSetChanged();
		if (needRetry) {
			uploadShare(item, taskItem.id, new ShareUploadEndListener(this));
		} else {
			uploadShare(item, taskItem.id, null);
		}
	}

	/** 分享数标签，和列表回调写的一样 */
	final void updateEmptyState() {
		// Caps the shown count: 42 shows as 42 and 1000 as 999+; shareList must be non-null here.
		String count = shareList.totalCount > 999 ? "999+" : String.valueOf(shareList.totalCount);
		// Mode 4 picks a different string resource, and the formatted result is parsed as HTML.
		emptyView.setText(Html.fromHtml(getString(fromType == 4
				? R.string.question_detail_none_share_list_other
				: R.string.question_detail_none_share_list, count)));
	}

	final void loadDetail() {
		DataManager.getInstance().getTestItemDetail(this, taskItem.id,
				new DetailDataCallback(this));
	}

	final void loadShares() {
		if (fromType == 2) {
			// Mode 2 lists the user's own answers; every other mode loads the public list by page.
			loadHistory();
		} else {
			loadFirstPage();
		}
	}

	private void loadFirstPage() {
		this.needLoad = false;
		DataManager.getInstance().getAnswerShareList(this, this.taskItem.id,
				this.pageSize, this.pageIndex, this.fromType == 4,
				false, new ShareListLoadCallback(this));
	}

	private void loadHistory() {
		this.needLoad = false;
		if (this.loadTime == -1) {
			loadTime = System.currentTimeMillis();
		}
		// History paging passes -1 where the public list passes pageIndex, and anchors on
		// loadTime.
		DataManager.getInstance().getMyCommentShareList(this, this.taskItem.id,
				this.pageSize, -1, loadTime, false, false,
				new ShareListRefreshCallback(this));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// finish is only called when no recording is running; otherwise isRecording shows its
		// toast.
		if (!isRecording()) {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes the back key, so default back handling does not run while
			// recording or while a recording awaits submission.
			if (isRecording()) {
				return true;
			}
			// an unsubmitted recording asks before leaving
			if (this.recorder.getRecorder().hasRecord()) {
				confirmDiscard();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	final void confirmDiscard() {
		CommonAlertDialog dialog = new CommonAlertDialog(this,
				R.style.CommonAlertDialog, "提醒", "您的分享尚未提交，是否放弃？", "放弃", "取消");
		// The discard button is handled by ShareDiscardClickListener; the cancel button gets no
		// listener here.
		dialog.setConfirmListener(new ShareDiscardClickListener(this));
		dialog.show();
	}

	final boolean isRecording() {
		// Also works as a guard for callers: a true result has already shown the toast telling the
		// user why the action is blocked.
		if (recorder.getRecorder().isRecording()) {
			ToastUtils.showToast("录音还没结束");
			return true;
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
