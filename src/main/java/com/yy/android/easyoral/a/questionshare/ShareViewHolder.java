/*
 * Caches a row's child views, which QuestionShareAdapter.getView finds once at inflation and
 * stores as the row's tag, so rebinding a recycled row skips findViewById.
 */
package com.yy.android.easyoral.a.questionshare;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.android.easyoral.common.MyNetworkImageView;

class ShareViewHolder {
    MyNetworkImageView avatar;
    ImageView avatarBadge;
    LinearLayout playButton;
    TextView playTime;
    LinearLayout unreadContainer;
    TextView unreadCount;
    TextView durationText;
    TextView titleText;
    ImageView frameIcon;
    View infoBar, likeBar;
    TextView moreCount, likeCount;
    View replyBar, deleteBar, moreButton;
    TextView deleteButton, confirmButton;
}
