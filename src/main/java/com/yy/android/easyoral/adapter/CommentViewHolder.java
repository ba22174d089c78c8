/*
 * Caches the row views that CommentAdapter looks up once per inflated comment row.
 */
package com.yy.android.easyoral.adapter;

import android.view.View;
import android.widget.TextView;

import com.yy.android.easyoral.common.MyNetworkImageView;

class CommentViewHolder {
	MyNetworkImageView avatarView;
	TextView nameView;
	View badgeView;
	View replyBlock;
	TextView replyView;
	TextView timeView;
	TextView contentView;
}
