/*
 * Toggles audio for a row. Clicking the playing row stops it, and clicking another row stops the
 * current one before playing the new one, so one row plays at a time. Rows whose type is not 1 are
 * ignored.
 */
package com.yy.android.easyoral.a.questionshare;

import android.view.View;

import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.datamgr.entity.QuestionShareList;

class PlayClickListener implements View.OnClickListener {
    final QuestionShareAdapter adapter;
    PlayClickListener(final QuestionShareAdapter adapter) {
        this.adapter = adapter;
    }
    public void onClick(final View view) {
        final int position = (Integer) view.getTag();
        final QuestionShareList.ShareInfo shareInfo = adapter.shareList.shares.get(position);
        if (shareInfo != null && shareInfo.type == 1) {
            if (adapter.playingPosition == position) {
                // 点击当前播放项，停止播放
                adapter.stopPlayback();
            } else {
                // 新播放项，先停止再播放
                adapter.stopPlayback();

                if (adapter.mode == 1) {
                    StatHelper.trackEvent(adapter.context, "事件统计", adapter.eventName
                            + "-播放");
                } else {
                    StatHelper.trackEvent(adapter.context, "事件统计", adapter.eventName
                            + "-播放");
                }
                // stopPlayback resets playingPosition to -1, so it has to run before playItem sets
                // the new index.
                adapter.playItem(position, shareInfo);
            }
        }
    }
}
