/*
 * Backs a list of shared answers or comments. Each row shows an avatar and text, and type 1 items
 * also get an audio button that plays through one shared AudioPlayer. The companion listener
 * classes read the row index from view tags and call back into playItem, stopPlayback or the
 * host's ItemActionCallback. Playback state is held in playingPosition, playedTime and animFrame.
 * A one-second RefreshTask re-renders the list while something plays, and getView draws the
 * playing row with the next animation frame and the elapsed time. Remote audio is downloaded and
 * its local path is cached by url.
 */
package com.yy.android.easyoral.a.questionshare;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.yy.android.easyoral.R;
import com.yy.android.easyoral.common.AudioPlayer;
import com.yy.android.easyoral.common.MyNetworkImageView;
import com.yy.android.easyoral.common.PlayerCallback;
import com.yy.android.easyoral.common.VoiceDownloadRequest;
import com.yy.android.easyoral.common.VolleyManager;
import com.yy.android.easyoral.common.logging.Logger;
import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.datamgr.entity.QuestionShareList;
import com.yy.android.easyoral.tools.DateFormatUtil;
import com.yy.android.easyoral.tools.TextFormatter;

import java.util.HashMap;
import java.util.Map;

public class QuestionShareAdapter extends BaseAdapter {
	protected String TAG = this.getClass().getName(); // 打印log用

	static final private int[] frameIcons = { R.drawable.yyedu_rec_wave0,
			R.drawable.yyedu_rec_wave1, R.drawable.yyedu_rec_wave2 }; // 播放动画3帧

	/**
	 * Starts as an empty list so getCount works before any data arrives; setAdapterData replaces
	 * it and addAdapterData appends to it.
	 */
	QuestionShareList shareList = new QuestionShareList(); // 所有数据
	private LayoutInflater inflater; // 组件生成器
	ItemActionCallback itemListener = null; // 重发 取消 回调
	private View.OnClickListener clickListener = null; // 更多 点击回传接口
	private boolean visible = true; // 是否显示

	int mode = 1; // 当前列表mode
	String eventName = ""; // 事件统计用

	private boolean showNumber = true; // 是否显示时间
	private ImageLoader imageLoader; // 通过volley加载图片类
	/**
	 * Field initializers run before the constructor body, so this exists when the constructor
	 * hands it to the AudioPlayer.
	 */
	private PlayerCallback callback = new ShareAdapterCallback(this); // 播放回调
	AudioPlayer player = null; // 播放器
	/**
	 * Filled by AudioDownloadListener and read by resolvePath, so a url that has finished
	 * downloading is played from its local path afterwards.
	 */
	Map<String, String> downloadedPaths = new HashMap<String, String>();  // 已下载资料path列表
																		// 	 key = url
																		//   value = path
	Handler handler = new Handler();	// tick关联Handler
	Runnable tickTask = new RefreshTask(this);	// 每秒刷新播放进度

	private int animFrame = 0; // 当前动画frame计数

	/**
	 * -1 means nothing plays; each row compares its position with this to pick the playing or idle
	 * look.
	 */
	int playingPosition = -1; // 当前播放对象
	/**
	 * Milliseconds as reported by the player callback; updateAnimation divides by 1000 for
	 * display.
	 */
	int playedTime = 0; // 当前播放时间

	Context context = null; // 上下文

	/**
	 * Only its emptiness matters: playItem records a play event when it is non-empty.
	 */
	private String eventCategory;

	/**
	 * 播放按钮监听回调
	 */
	private View.OnClickListener playListener = new PlayClickListener(this);

	@Override
	public Object getItem(int position) {
		return getShareInfo(position);
	}

	/**
	 * mode 1 lists answers, 2 lists comments (the delete prompt names which).
	 */
	public QuestionShareAdapter(Context context, String eventCategory,
			int mode, boolean showNumber) {
		this.eventCategory = eventCategory;
		this.mode = mode;

		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		VolleyManager volleyManager = VolleyManager.getInstance(context);
		imageLoader = volleyManager.getImageLoader();

		player = new AudioPlayer(context, callback); // 播放功能
		this.showNumber = showNumber;
	}

	public void setItemListener(ItemActionCallback itemListener) {
		this.itemListener = itemListener;
	}

	/**
	 * The listener is attached only when a row view is first inflated, so rows created before this
	 * call keep the earlier listener.
	 */
	public void setClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}

	/**
	 * 显示列表初始化资料
	 * 包括数据获取完成时
	 * @param shareList
	 */
	public void setAdapterData(QuestionShareList shareList) {
		// A null list is only logged; the current data stays and no refresh happens.
		if (shareList == null) {
			Logger.error(TAG, "setAdapterData null data"); // error
		} else {
			this.shareList = shareList;
			// adapter广播更新
			notifyDataSetChanged();
		}
	}

	/**
	 *
	 * 添加资料
	 * （上拉）分割资料
	 * @param shareList 额外添加资料
	 */
	public void addAdapterData(QuestionShareList shareList) {
		if (shareList == null) {
			Logger.error(TAG, "addAdapterData null data");
		} else {
			// Appends in place, so when the list came from setAdapterData it is that same caller
			// object that grows.
			this.shareList.shares.addAll(shareList.shares);
			// adapter广播更新
			notifyDataSetChanged();
		}
	}

	/**
	 * 设置列表是否显示
	 * @param visible
	 */
	public void setVisible(boolean visible) {
		// While hidden, getCount returns 0 and no rows are drawn, but the data is kept.
		this.visible = visible;
		// adapter广播更新
		notifyDataSetChanged();
	}

	/**
	 * list是否显示item时间
	 */
	public boolean isShowNumber() {
		return showNumber;
	}

	/**
	 * 设置事件统计名
	 * @param eventName
	 */
	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	/**
	 * adapter标准数据count
	 */
	public int getCount() {
		return visible ? shareList.shares.size() : 0;
	}

	/**
	 * 以position获取分享列表
	 * @param position
	 * @return
	 */
	public QuestionShareList.ShareInfo getShareInfo(int position) {
		return shareList.shares.get(position);
	}

	/**
	 * Uses the position as the id, so ids change when rows are inserted or deleted.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 判断本地是否有该url缓存，有就返回本地path，否则下载
	 * @param url
	 * @param position
	 * @return
	 */
	private String resolvePath(String url, int position) {
		// Returns a playable path or null. It returns a cached path if there is one, or the url
		// itself when it does not start with "http". Otherwise it queues a download and returns
		// null, so a remote url yields null on first play and its cached path later.
		String dir = null;
		if (downloadedPaths.containsKey(url)) {
			dir = downloadedPaths.get(url);
		} else {
			if (url.startsWith("http")) {
				// http 走下载流程

				// 下载完成后若仍为当前播放项则播放
				downloadAudio(url, position);
			} else {
				// local 本地文件
				dir = url;
			}
		}
		return dir;
	}

	/**
	 * 音频资料下载
	 * @param url
	 * @param position
	 */
	private void downloadAudio(final String url, final int position) {
		// On success the listener caches the path and plays if the row is still current; on
		// failure playback stops and a toast appears.
		final AudioDownloadListener listener = new AudioDownloadListener(this, url, position);
		final Response.ErrorListener errorlister = new ShareErrorListener(this);

		final VoiceDownloadRequest request = new VoiceDownloadRequest(context, url, listener, errorlister);
		final RequestQueue requestQueue = VolleyManager.getInstance(context).getRequestQueue();
		requestQueue.add(request);
	}

	/**
	 * 修改已初始化完成item播放图标frame
	 * @param v
	 * @param resId
	 */
	private void setFrameImage(View v, int resId) {
		ImageView iv = (ImageView) v.findViewById(R.id.play_frame);
		if (iv != null) {
			iv.setImageResource(resId);
		}
	}

	/**
	 * 播放器关联handler计数器，一秒一次tick
	 */
	private void startTimer() {
		// Posts one tick; RefreshTask reposts itself while playingPosition stays at 0 or above.
		handler.postDelayed(tickTask, 1000);
	}

	/**
	 * 停止计时，移除待执行的tick
	 */
	final void stopTimer() {
		// Removing the pending tick ends the chain, since each tick only schedules the next one.
		handler.removeCallbacks(tickTask);
	}

	/**
	 * 监听播放按钮播放
	 * @param position
	 * @param shareInfo
	 */
	public void playItem(int position, QuestionShareList.ShareInfo shareInfo) {
		// An empty url only shows a toast and leaves playingPosition unset.
		if (shareInfo.type == 1) {
			// 音频，播放动作

			if (TextUtils.isEmpty(shareInfo.audioUrl)) {
				ToastUtils.showToast("录音url不存在");
			} else {
				// Set before resolvePath so that a pending download's listener finds this position
				// still current when it completes.
				playingPosition = position; // 设置当前播放position
				animFrame = 0; // 初始化动画

				final String audioPath = resolvePath(shareInfo.audioUrl, position);
				if (audioPath != null) {
					player.setDataSource(audioPath); // 调用播放器
					player.play();
				}
				// Runs even while the download is pending, so the row animates before any audio
				// starts.
				startTimer(); // Timer启动
				if (!TextUtils.isEmpty(eventCategory)) // 分类不为空时统计
				{
					StatHelper
							.trackEvent(context, "录音统计", "评论录音播放");
				}
			}
		}
	}

	/**
	 * 停止播放并重置状态
	 */
	public void stopPlayback() {
		// RefreshTask would also stop on seeing -1, but removing the tick here avoids one more
		// redraw.
		stopTimer();

		player.stop(true);
		playingPosition = -1; // 当前position无效
		animFrame = 2; // 初始化frame动画
		playedTime = 0; // 当前时间

		// Redraws every row so the previously playing one returns to its static icon and full
		// duration.
		refresh(); // 刷新列表数据
	}

	/**
	 * 暂停播放
	 */
	public void pausePlayback() {
		player.pause();
	}

	/**
	 * 刷新列表
	 */
	public void refresh() {
		notifyDataSetChanged();
	}

	/**
	 * 播放动画处理
	 * @param v
	 */
	private void updateAnimation(View v) {
		if (v != null) {
			// Runs once per getView of the playing row, normally once per tick. After playItem
			// resets it to 0, the frames shown are 1, 2, 0, 1 and so on.
			animFrame++; // 当前动画计数（与3取模）
			setFrameImage(v, frameIcons[animFrame % 3]); // 显示当前动画帧
			
			TextView text = (TextView) v.findViewById(R.id.play_time); // 时间显示text
			if (text != null) {
				// For example, a playedTime of 65300 ms passes 65 seconds to the formatter.
				text.setText(TextFormatter.formatDuration(playedTime / 1000));
			}
		}
	}
	
	/**
	 * 生成列表项，复用convertView
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ShareViewHolder holder = null;
		// Listeners are attached only here, once per inflated row. They read the row index from
		// tags set on every bind, so a recycled row routes clicks to its current position.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.share_comment_list_item, null);
			
			holder = new ShareViewHolder();
			holder.avatar = (MyNetworkImageView) convertView.findViewById(R.id.ic_portrait);
			holder.avatarBadge = (ImageView) convertView.findViewById(R.id.host_icon);
			holder.playButton = (LinearLayout) convertView.findViewById(R.id.play_button);
			holder.playTime = (TextView) convertView.findViewById(R.id.play_time);
			holder.unreadContainer = (LinearLayout) convertView.findViewById(R.id.unread_container);
			holder.unreadCount = (TextView) convertView.findViewById(R.id.unread_count);
			holder.durationText = (TextView) convertView.findViewById(R.id.duration_text);
			holder.titleText = (TextView) convertView.findViewById(R.id.title_text);
			holder.frameIcon = (ImageView) convertView.findViewById(R.id.play_frame);
			
			// 绑定音频播放
			holder.playButton.setOnClickListener(playListener);
			holder.avatar.setDefaultImageResource(R.drawable.defualt_face);
        		
			holder.infoBar = convertView.findViewById(R.id.info_bar);
			holder.moreButton = convertView.findViewById(R.id.more_button);
			holder.moreCount = (TextView) convertView.findViewById(R.id.more_count);
			holder.moreButton.setOnClickListener(clickListener);
			holder.likeBar = convertView.findViewById(R.id.like_bar);
			holder.likeCount = (TextView) convertView.findViewById(R.id.like_count);
			holder.replyBar = convertView.findViewById(R.id.reply_bar);
			holder.deleteBar = convertView.findViewById(R.id.delete_bar);
			holder.deleteButton = (TextView) convertView.findViewById(R.id.delete_button);
			holder.deleteButton.setOnClickListener(new DeleteClickListener(this));
			holder.confirmButton = (TextView) convertView.findViewById(R.id.confirm_button);
			holder.confirmButton.setOnClickListener(new MoreClickListener(this));
			
			convertView.setTag(holder);
		} else {
			holder = (ShareViewHolder) convertView.getTag();
		}
		
		// Recycled views still carry the tags of the row they last showed, so these must be reset
		// on every bind.
		holder.deleteButton.setTag(position);
		holder.confirmButton.setTag(position);
		holder.moreButton.setTag(position);
		QuestionShareList.ShareInfo shareInfo = shareList.shares.get(position);
		
   	if (shareInfo == null) {
   		convertView = null;
   	} else {
   		holder.avatar.setImageUrl(shareInfo.avatarUrl, true, imageLoader);
   		
       	if (shareInfo.isTeacher) {
       		holder.avatarBadge.setVisibility(View.VISIBLE);
       	} else {
       		holder.avatarBadge.setVisibility(View.GONE);
       	}
       	
       	// 绑定position
	       holder.playButton.setTag(position);
	       
	       // status 1 (uploading) shows the reply bar, 2 (failed) shows the delete bar, and any other value shows
	       // the normal counts and time.
	       if (shareInfo.status == 1) {
	       	// 回复
       		holder.infoBar.setVisibility(View.VISIBLE);
       		holder.durationText.setVisibility(View.GONE);
       		holder.moreButton.setVisibility(View.GONE);
       		holder.likeBar.setVisibility(View.GONE);
       		holder.replyBar.setVisibility(View.VISIBLE);
       		holder.deleteBar.setVisibility(View.GONE);
	       } else if (shareInfo.status == 2) {
	       	// 草稿
       		holder.infoBar.setVisibility(View.VISIBLE);
       		holder.durationText.setVisibility(View.GONE);
       		holder.moreButton.setVisibility(View.GONE);
       		holder.likeBar.setVisibility(View.GONE);
       		holder.replyBar.setVisibility(View.GONE);
       		holder.deleteBar.setVisibility(View.VISIBLE);
	       } else {
	       	// 正常
       		holder.infoBar.setVisibility(View.GONE);
       		if (showNumber) {
       			holder.durationText.setVisibility(View.VISIBLE);
       		} else {
       			holder.durationText.setVisibility(View.GONE);
       		}
           	holder.replyBar.setVisibility(View.GONE);
           	holder.deleteBar.setVisibility(View.GONE);

           // A count of -4097 hides the more button; any other value, including 0, is shown as
           // text.
           if (shareInfo.commentCount == -4097) {
	       			holder.moreButton.setVisibility(View.GONE);
	       		} else {
	       			holder.moreCount.setText(String.valueOf(shareInfo.commentCount));
	       			holder.moreButton.setVisibility(View.VISIBLE);
	       		}
	       	
	       		if (shareInfo.likeCount == -4097) {
	       			holder.likeBar.setVisibility(View.GONE);
	       		} else {
	       			holder.likeCount.setText(String.valueOf(shareInfo.likeCount));
		           	holder.likeBar.setVisibility(View.VISIBLE);
	       		}
	       		
	           	// createTime is passed to the formatter as its decimal string.
	           	String timeStr = DateFormatUtil.formatDate(String.valueOf(shareInfo.createTime), null);
	           	holder.durationText.setText(timeStr);
	           }
        	
        	holder.titleText.setText(shareInfo.content);
        	if (shareInfo.type == 1) {
        		holder.playButton.setVisibility(View.VISIBLE);
        		holder.unreadContainer.setVisibility(View.GONE);
        	
        		// The playing row gets the active background and updateAnimation's frame and
        		// elapsed time. Other rows get the static wave2 frame and the item's full
        		// duration.
        		if (playingPosition == position) {
        			// 是当前播放对象，更新动画
        			updateAnimation(holder.playButton);
        			holder.playButton.setBackgroundResource(R.drawable.yyedu_rec_soundbox1);
        		} else {
        			// 非当前播放对象，静态显示
        			holder.playButton.setBackgroundResource(R.drawable.yyedu_rec_soundbox);
        			holder.frameIcon.setImageResource(R.drawable.yyedu_rec_wave2);
        			
        			holder.playTime.setText(TextFormatter.formatDuration(shareInfo.duration));
        		}
        	
        	} else {
        		// Non-audio items hide the play button and show textTime in the unread container
        		// instead.
        		holder.playButton.setVisibility(View.GONE);
        		holder.unreadContainer.setVisibility(View.VISIBLE);
                	holder.unreadCount.setText(TextFormatter.formatDuration(shareInfo.textTime));
        	}
       	}

		return convertView;
	}
}
