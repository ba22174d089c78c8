/*
 * Holds the views of one question detail item together with its DetailInfo, so the item's views
 * can be reached without looking them up again.
 */
package com.yy.android.easyoral.common;

import android.view.View;
import android.widget.TextView;

import com.yy.android.easyoral.datamgr.entity.QuestionDetailInfoData.DetailInfo;

/**
 * Used to hold some views.
 */
class ViewHolder {
    public TextView titleText;
    public TextView answerText;
    public FoldToggle foldToggle;

    public TextView subtitleText;
    public MediaPlayerView mediaPlayer;
    public TextView timeText;
    public TextView durationText;

    public DetailInfo detailInfo;
    public View rootView;
}
