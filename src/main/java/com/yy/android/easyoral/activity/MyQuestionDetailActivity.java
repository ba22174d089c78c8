/*
 * Shows one practice question with a recorder and two tabbed share lists: the user's own answers
 * and other learners' answer audio. onCreate reads the task and category from the launching intent
 * and finishes at once if the task is missing. Otherwise it builds both lists, loads locally saved
 * shares, then requests the first page of each list from DataManager. The callback classes feed
 * results back through updateShareList, which owns the per-list data, footer state and lowest
 * share id. The lifecycle methods stop recording and playback and release the adapters; the back
 * key is held back while a recording is running or unsubmitted.
 */
package com.yy.android.easyoral.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.activity.question.ShareDetailActivity;
import com.yy.android.easyoral.adapter.share.ShareListAdapter;
import com.yy.android.easyoral.adapter.share.ShareListAdapterListener;
import com.yy.android.easyoral.common.CommonLoadingView;
import com.yy.android.easyoral.common.CommonQuestionDetailView;
import com.yy.android.easyoral.common.Mp3RecorderView;
import com.yy.android.easyoral.common.MyListFooterView;
import com.yy.android.easyoral.common.MyListView;
import com.yy.android.easyoral.common.MyScrollView;
import com.yy.android.easyoral.common.OnLoadingRetryListener;
import com.yy.android.easyoral.common.activity.delegate.DelegateActivity;
import com.yy.android.easyoral.common.dialog.CommonAlertDialog;
import com.yy.android.easyoral.common.log.Logger;
import com.yy.android.easyoral.common.util.ToastUtil;
import com.yy.android.easyoral.datamgr.DataManager;
import com.yy.android.easyoral.datamgr.entity.QuestionDetailInfoData;
import com.yy.android.easyoral.datamgr.entity.QuestionShareList;
import com.yy.android.easyoral.datamgr.entity.TestTaskData;
import com.yy.android.easyoral.login.LoginManager;
import com.yy.android.easyoral.login.UserInfo;
import com.yy.android.easyoral.record.OnRecordFinishListener;
import com.yy.android.easyoral.stat.StatAgent;

/**
 *
 * 我的答题
 */
public class MyQuestionDetailActivity extends DelegateActivity {

	/**
	 * Uses the runtime class's simple name, so a subclass logs under its own name.
	 */
	protected String logTag = this.getClass().getSimpleName();

	// 滚动容器
	private MyScrollView scrollView;
	/**
	 * Deserialized from the "taskItem" intent extra; it stays null only when startup failed, and
	 * onDestroy relies on that to skip cleanup of things never set up.
	 */
	private TestTaskData.TaskItem taskItem;
	CommonQuestionDetailView questionDetailView;
	Mp3RecorderView recorderView;
	private MyListFooterView myListView2;

	private MyListFooterView audioListView2;

	MyListView myListView;// 我的答题列表
	MyListView audioListView;// 小伙伴的答题音频
	/**
	 * Used both as the request size and as the end-of-list test: a page returning fewer than 10
	 * shares marks that list as finished.
	 */
	private final int pageSize = 10;

	View myAnswerTab;
	View audioTab;
	private RadioGroup radioGroup;

	/**
	 * Stays null until local shares, a first page or a new recording supply a list;
	 * updateShareList treats null as "replace" and non-null as "append".
	 */
	QuestionShareList myShareList = null; // 我的分享
	private QuestionShareList audioShareList = null; // 朗读音频

	/**
	 * Starts above any real id so the first loaded id replaces it; updateShareList only ever
	 * lowers these values.
	 */
	int myMinShareId = 268435455; // 我的分享最小id
	private int audioMinShareId = 268435455; // 朗读音频最小id

	/**
	 * Page numbers sent with each loadShares request, one per list.
	 */
	int myPage = 1, audioPage = 1; // 页数
	ShareListAdapter myAdapter; // 我的答题用adapter
	ShareListAdapter audioAdapter; // 朗读音频用adapter

	QuestionDetailInfoData questionDetail = null; // 该题的问题和媒体资源

	/**
	 * Remembered after an item's detail screen is started.
	 */
	QuestionShareList.ShareInfo selectedShareInfo = null; // 选择的分享条目

	String categoryName;

	protected CommonLoadingView loadingView = null;// 加载界面

	/**
	 * 加载界面刷新监听
	 */
	private OnLoadingRetryListener shareListener = new DetailReloadListener(this);

	private ShareListAdapterListener adapterListener = new MyShareAdapterListener(this);

	private View.OnClickListener titleClickListener = new TitleClickListener(this);

	/**
	 * questionDetail must already be set, since it starts as null; the result is handled by
	 * QuestionDetailCallback.
	 */
	final void loadQuestionDetail() {

		questionDetailView.loadDetail(scrollView, questionDetail, categoryName, -1, null,
				new QuestionDetailCallback(this));
	}

	/**
	 * Builds one list: its own footer view, an adapter (mode 1 for the user's answers, 2 for
	 * others' audio), and item, footer and play-finish listeners; the footer is added before
	 * setAdapter, which older ListView versions require.
	 */
	private void initListView(final boolean isMyList) {

		if (isMyList) {
			myListView = (MyListView) findViewById(R.id.comm_share_list2);
			myListView2 = new MyListFooterView(this);
			myAdapter = new ShareListAdapter(this,
					categoryName, 1);
			myAdapter.setTitle("我的答题");
			// Only the user's own list gets the adapter listener.
			myAdapter.setAdapterListener(adapterListener);
			myListView.addFooterView(myListView2);
			myListView.setAdapter(myAdapter);
			myListView.setOnItemClickListener(new MyShareItemClickListener(this));
			myListView2.setOnFooterClickListener(new MyShareFooterListener(this, isMyList));

			myAdapter.setOnPlayFinishListener(new MyPlayFinishListener(this));
		} else {

			audioListView = (MyListView) findViewById(R.id.comm_share_list1);
			audioListView2 = new MyListFooterView(this);
			audioAdapter = new ShareListAdapter(this,
					categoryName, 2);
			audioAdapter.setTitle("小伙伴们的答题音频");
			audioListView.addFooterView(audioListView2);
			audioListView.setAdapter(audioAdapter);
			audioListView.setOnItemClickListener(new AudioShareItemClickListener(this));
			audioListView2.setOnFooterClickListener(new AudioShareFooterListener(this, isMyList));
			
			audioAdapter.setOnPlayFinishListener(new AudioPlayFinishListener(this));

		}

	}

	/**
	 * 分享列表的item事件
	 * 
	 * @param position
	 * @param adapter
	 * @param flag 是否为我的答题列表
	 */
	final void onShareListItemClick(int position, ShareListAdapter adapter, boolean flag) {

		Logger.debug(this.logTag, "onItemClick arg2=" + position);

		// Clicks are ignored while recording; isRecording also shows a toast.
		if (this.isRecording()) {
			return;
		}

		QuestionShareList.ShareInfo tmpItem = adapter.getShareInfo(position); // 获取当前item的信息
		// Only shares with status 0 open the detail screen; a locally added share starts at status
		// 1 and only logs a warning here.
		if (null != tmpItem && 0 == tmpItem.status) { // 从你的分享列表页面查看分享详情点击到的

			// 统计事件
			if (flag) {
				StatAgent.onEvent(this.context, "事件统计","进入【我的答题详情】");
			} else {
				StatAgent.onEvent(this.context, "事件统计","进入【答题详情】");
			}

			Intent it = new Intent();
			Bundle b = new Bundle();
			b.putSerializable("share_item", tmpItem);
			it.putExtras(b);
			it.putExtra("categoryName", this.categoryName);
			it.setClass(this, ShareDetailActivity.class);
			startActivity(it);
			selectedShareInfo = tmpItem;
		} else {
			Logger.warn(this.logTag, "onItemClick tmpItem="		+ tmpItem);
		}

	}
	
	/**
	 * Uploads as type 1 with the item's duration and file path; the item goes to the callback so
	 * the same list entry can be updated later.
	 */
	private void uploadShare(final QuestionShareList.ShareInfo item){
	    DataManager.getInstance().uploadShare(this, this.taskItem.id,
	    		1, item.duration, 
	    		item.filePath, new ShareUploadCallback(this, item));
	}
	
	
	private OnRecordFinishListener recordListener = new RecordFinishHandler(this);
	
	/**
	 * 添加一条本地分享
	 * @param filePath
	 * @param time
	 */
	private void addLocalShare(final  String filePath,final  int time){
		
		// Builds the share from the logged-in user; createTime is in seconds, e.g. 12,345,678 ms
		// becomes 12,345.
		QuestionShareList.ShareInfo item=new QuestionShareList.ShareInfo();
		UserInfo user=LoginManager.getInstance().getUserInfo();
		item.uid=user.uid;
		item.nickName=user.nickName;
		item.duration=time;
		item.type=1;
		item.createTime=(int) (System.currentTimeMillis()/1000);
		item.status=1;
		item.filePath=filePath;
		
		// With no list yet, an empty one is created and handed to the adapter so the insertion
		// below has somewhere to go; myAdapter must already exist.
		if(myShareList==null){
			myShareList=new QuestionShareList();
			myShareList.taskId=taskItem.id;
			myShareList.totalCount=0;
			myAdapter.setData(myShareList);
		}
		// Inserted at index 0 so the newest recording is listed first.
		myShareList.shares.add(0,item);
		
		// The bottom of the question view is where the list starts, so this scrolls the new entry
		// into view.
		int topY= findViewById(R.id.question_detail).getBottom();// 回滚目标
		scrollView.scrollTo(0, topY);// 直接定位到初始的题目位置
		myAdapter.notifyDataSetChanged();
		uploadShare(item);
	}
	
	//上传失败的数据，点击重新上传
	private void retryUpload(final  int position){
		
		// position indexes myShareList.shares, so the list must be non-null; status goes back to 1
		// before uploading again.
		QuestionShareList.ShareInfo item=myShareList.shares.get(position);
		item.status=1;
		myAdapter.notifyDataSetChanged();
		uploadShare(item);
	}
	/**
	 * 调数据模块读取现有分享
	 */
	final void loadMyShares() {
		
		DataManager.getInstance().loadLocalShares(this,taskItem.id,new LocalSharesCallback(this)); // 加载本地的旧数据
	
	}
	
	/**
	 * tmp must be non-null; the first result for a list becomes its data and later non-empty
	 * results are appended.
	 */
	private void updateShareList(boolean isMy,QuestionShareList tmp){
		
		QuestionShareList listObj = tmp; // 存取的对象
		ShareListAdapter adapter = isMy ? myAdapter : audioAdapter; // 适配器
		MyListView listView = isMy ? myListView : audioListView; // 分享列表
		MyListFooterView lv2 = isMy ? myListView2 : audioListView2; // tips占位
		QuestionShareList adapterData = isMy ? myShareList : audioShareList; // 适配数据
		// Local copy of the list's lowest id, written back to the field after the scan below.
		int minShareId = isMy ? myMinShareId : audioMinShareId; // 最小分享id
		
		if (adapterData == null) { // 已有的列表为空
			if (isMy) {
				myShareList = listObj;
				adapter.setData(myShareList);
			} else {
				audioShareList = listObj;
				adapter.setData(audioShareList);
			}
		} else {
			if (listObj.shares.size() > 0) {
				adapter.appendData(listObj);
			} else {
				ToastUtil.show("没有更多的分享了");
			}
		}
		
		 // Example: 7 shares gives footer state 1 (no more pages); 10 shares gives state 3.
		 if (tmp.shares.size() < pageSize) { // 如果我的分享不足一页
			lv2.setState(1);
		} else {
			lv2.setState(3);
		}
		 	listView.refreshAdapter(adapter, null);
			// Example: with a stored minimum above all of them, ids 42, 17 and 30 leave minShareId
			// at 17.
			for (int i = 0; i < listObj.shares.size(); i++) { // 置为小的ID
				if (minShareId > listObj.shares.get(i).id) {
					minShareId = listObj.shares.get(i).id;
				}
			}
			if (isMy) {
				if (minShareId < myMinShareId) {
					myMinShareId = minShareId;
				}
			} else {
				if (minShareId < audioMinShareId) {
					audioMinShareId = minShareId;
				}
			}
	}
	
	/**
	 * 加载分享列表
	 * @param isMy
	 */
	private void loadShares(final boolean isMy) {
        // Each list sends its own page number and gets its own SharePageCallback, so the two
        // requests never share results.
        int page = isMy ? myPage : audioPage ;
		DataManager.getInstance().loadShares(this,taskItem.id,
				this.pageSize, page, isMy, true, new SharePageCallback(this, isMy));
	}
	
	/**
	 * 页面初次显示时调用(onCreate)
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置不锁屏
		getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		Intent it = getIntent();
		categoryName = it.getStringExtra("categoryName");
		taskItem = (TestTaskData.TaskItem) it.getSerializableExtra("taskItem");
		setContentView(R.layout.activity_question_detail);

		if (taskItem == null) {
			ToastUtil.show("加载出错");
			finish();
		} else {

			// recorderView
			recorderView = (Mp3RecorderView) findViewById(R.id.mp3_record);
			// Tasks named "Task 1" or "Task 2" (any case) allow 45 seconds and others 60; name
			// must be non-null.
			if (taskItem.name.equalsIgnoreCase("Task 1")	|| taskItem.name.equalsIgnoreCase("Task 2")) {
				recorderView.setMaxDuration(45); // 最长录音
			} else {
				recorderView.setMaxDuration(60);
			}
			recorderView.setMinDuration(5); // 最短录音
			recorderView.setOnRecordFinishListener(recordListener);
			// questionDetail view
			questionDetailView = (CommonQuestionDetailView) findViewById(R.id.question_detail);

			scrollView = (MyScrollView) findViewById(R.id.common_scrollview2);
			scrollView.init();

			// Both lists must be built before the visibility calls and the footer setState calls
			// below, which use the fields created here.
			initListView(true); // 初始化
			initListView(false); // 初始化
			// The audio list is hidden and the user's list shown until a tab changes it.
			audioListView.setVisibility(8);// 一开始显示我的分享
			myListView.setVisibility(0);// 一开始显示我的分享
			myAnswerTab = (View) findViewById(R.id.my_answer_tab);// tab标签
			audioTab = (View) findViewById(R.id.audio_tab);// tab标签
			radioGroup = (RadioGroup) findViewById(R.id.tabSetting);
			radioGroup.setOnCheckedChangeListener(new TabCheckedListener(this));

			loadingView = (CommonLoadingView) findViewById(R.id.base_loading_layout);
			loadingView.setup(scrollView, 2, shareListener);
			getTitleBar().setTitle(R.string.my_question_list_title); // 把我的答题放进去
			getTitleBar().setOnTitleClickListener(titleClickListener);

			// Local shares load first, then both footers are set to state 3 before the network
			// page requests go out.
			loadMyShares(); // 加载本地的旧数据
			myListView2.setState(3);
			audioListView2.setState(3);
			loadShares(true);// 加载我的分享音频
			loadShares(false); // 加载其他分享音频

			// The receiver is registered only on this branch, which matches onDestroy
			// unregistering it only when taskItem is non-null.
			IntentFilter filter = new IntentFilter(); // 向系统注册分享成功时用
			filter.addAction("com.android.easyoral.question_share_comment_upload_success");
			registerReceiver(shareUploadReceiver, filter);

			 getStatHelper().setPageName("我的答题-练习详情");
		}// else

	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * 停止录音
	 */
	@Override
	protected void onPause() {

		// Recording and playback stop before super.onPause, and the adapters are released on every
		// pause.
		this.questionDetailView.setActive(false);
		recorderView.getRecorder().stop(); // 停录音
		recorderView.stopPlay(); // 释放播放
		super.onPause();
		releaseAdapters(); // 释放资源
	}

	/**
	 * 页面销毁
	 */
	@Override
	protected void onDestroy() {

		if (taskItem == null) { // 加载出错时未注册广播、未初始化控件
			super.onDestroy();
			return;
		}

		// Pairs with the registration in onCreate.
		unregisterReceiver(shareUploadReceiver);

		recorderView.stopRecord();

		super.onDestroy();

		// 退出释放资源
		this.recorderView.release();
		this.questionDetailView.release(false);
		
		releaseAdapters(); // 释放资源
	}

	/**
	 * 释放资源
	 */
	final void releaseAdapters() {
		if (this.myAdapter != null) {
			this.myAdapter.release(); // 释放adapter
		}
		if (this.audioAdapter != null) {
			this.audioAdapter.release(); // 释放adapter
		}
	}

	private BroadcastReceiver shareUploadReceiver = new ShareUploadReceiver(this);

	/**
	 * 点击返回
	 * 
	 * @param v
	 */
	public void onClickBack(View v) {
	}

	/**
	 * 点击back按钮时处理
	 */
	@Override
	public void onBackPressed() {

		// finish is called only when no recording is running.
		super.onBackPressed();

		if (!this.isRecording()) {
			this.finish();
		}
	}

	/**
	 * 处理是否有录音
	 * 
	 * @param keyCode
	 * @param keyEvent
	 */
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent keyEvent) {

		// Back while recording is swallowed; with an unsubmitted recording a discard dialog is
		// shown instead; otherwise the default handling runs.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			if (this.isRecording()) {
				return true;
			}

			if (this.recorderView.getRecorder().hasRecord()) {
				this.showDiscardDialog(false); // back
				return true;
			}
		}

		return super.onKeyDown(keyCode, keyEvent);
	}

	/**
	 * 显示取消分享的dialog
	 */
	final void showDiscardDialog(final boolean isMy) {

		// The chosen button is handled by DiscardDialogListener, which receives isMy.
		CommonAlertDialog dialog = new CommonAlertDialog(this, R.style.common_dialog_style, "提醒", "您的分享尚未提交，是否放弃？","放弃", "取消");
		dialog.setOnButtonClickListener(new DiscardDialogListener(this, isMy));
		dialog.show();
	}

	/**
	 * 是否录音 return 是否录音
	 */
	final boolean isRecording() {

		// Has a side effect: when true it also shows a "not finished" toast, so callers need not
		// show their own.
		if (this.recorderView.getRecorder().isRecording()) {
			ToastUtil.show("录音还没结束");
			return true;
		} else {
			return false;
		}
	}
}
