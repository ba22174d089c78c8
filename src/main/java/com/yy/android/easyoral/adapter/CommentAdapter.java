/*
 * Turns the inherited list of MyNewCommentInfo entries into comment rows and tells the rest of the
 * app about removals by broadcast. getView fills a recycled CommentViewHolder for each row.
 * removeByShareId and clear both drop entries and then send the remove_new_comment action, whose
 * count extra holds the number of comments removed.
 */
package com.yy.android.easyoral.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.yy.android.easyoral.R;
import com.yy.android.easyoral.common.MyNetworkImageView;
import com.yy.android.easyoral.common.VolleyManager;
import com.yy.android.easyoral.datamgr.entity.MyNewCommentInfo;
import com.yy.android.easyoral.tools.DateFormatUtil;

import java.util.ArrayList;

public class CommentAdapter extends BaseListAdapter<MyNewCommentInfo> {
	/**
	 * Fetched once in the constructor and handed to every row's avatar view.
	 */
	private ImageLoader imageLoader;

	public CommentAdapter(Context context) {
		super(context);
		this.imageLoader = VolleyManager.getInstance(context).getImageLoader();
		this.context = context;
	}

	/**
	 * Removes every comment on the given share. The broadcast is sent even when nothing matched,
	 * with count 0.
	 */
	public void removeByShareId(int shareId) {
		// Matches are gathered first and removed afterwards. Removing inside the index loop would
		// shift later items and skip some: with matches at 2 and 3, removing index 2 moves the
		// second match to 2 while i moves on to 3.
		ArrayList<MyNewCommentInfo> newComments = new ArrayList<MyNewCommentInfo>();
		for (int i = 0; i < items.size(); i++) {
			MyNewCommentInfo item = items.get(i);
			if (item.shareId == shareId) {
				newComments.add(item);
			}
		}
		for (MyNewCommentInfo comment : newComments) {
			items.remove(comment);
		}

		notifyDataSetChanged();
		// 将移除的评论数广播出去
		Intent i = new Intent("com.yy.android.easyoral.remove_new_comment");
		i.putExtra("count", newComments.size());
		context.sendBroadcast(i);
	}

	@Override
	public void clear() {
		// Read before super.clear so the broadcast reports how many comments were present.
		int oldCount = getCount();
		super.clear();
		// 将移除的评论数广播出去
		Intent i = new Intent("com.yy.android.easyoral.remove_new_comment");
		i.putExtra("count", oldCount);
		context.sendBroadcast(i);
	}

	public View getView(int position, View view, ViewGroup parent) {
		CommentViewHolder holder;

		if (view == null) {
			view = inflater.inflate(R.layout.list_item_comment, null);
			holder = new CommentViewHolder();

			holder.avatarView = (MyNetworkImageView) view.findViewById(R.id.avatar_view);
			holder.nameView = (TextView) view.findViewById(R.id.username_view);
			holder.badgeView = view.findViewById(R.id.badge_view);
			holder.replyBlock = view.findViewById(R.id.reply_block);
			holder.replyView = (TextView) view.findViewById(R.id.reply_parent_view);
			holder.timeView = (TextView) view.findViewById(R.id.post_time_view);
			holder.contentView = (TextView) view.findViewById(R.id.post_content_view);
			view.setTag(holder);
		} else {
			holder = (CommentViewHolder) view.getTag();
		}

		final MyNewCommentInfo item = getItem(position);

		holder.avatarView.setImageUrl(item.avatarUrl, true, imageLoader);
		holder.nameView.setText(item.userName);

		// A flag of 1 shows the badge and hides the reply block. Any other value shows the quoted
		// reply text instead. Both visibilities are set in each branch because a recycled row
		// keeps its last item's state.
		if (item.flag == 1) {
			holder.badgeView.setVisibility(View.VISIBLE);
			holder.replyBlock.setVisibility(View.GONE);
		} else {
			holder.badgeView.setVisibility(View.GONE);
			holder.replyBlock.setVisibility(View.VISIBLE);

			holder.replyView.setText(item.replyContent);
		}

		// postTime is turned into a string and passed with a null pattern, which leaves the format
		// choice to DateFormatUtil.
		String postTime = DateFormatUtil.formatDate(String.valueOf(item.postTime), null);
		holder.timeView.setText(postTime);

		String content = item.content;

		holder.contentView.setText(content);

		return view;
	}
}
