/*
 * Toggles a MediaPlayerView between play and pause on click, logging an analytics event named
 * after the player's title when a title is set.
 */
package com.yy.android.easyoral.common;

import android.view.View;

import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.common.util.ToastUtils;

class PlayButtonClickListener implements View.OnClickListener {
    final MediaPlayerView playerView;

    PlayButtonClickListener(MediaPlayerView view) {
        this.playerView = view;
    }

    @Override
    public void onClick(final View v) {
        // url must not be null here; an empty url means the file is not downloaded yet, so only a
        // toast is shown.
        if (playerView.url.equals("")) {
            ToastUtils.showToast("文件未下载完毕，请稍候重试！");
        } else if (playerView.player != null && playerView.player.isPlaying()) {
            if (playerView.title != null && !playerView.title.equals("")) {
                StatHelper.trackEvent(playerView.context, "事件统计", playerView.title + "-" + "暂停播放");
            }
            playerView.pause(true);
        } else {
            // This branch covers a player that is not created yet as well as one that is paused or
            // stopped; the event is logged after play starts.
            playerView.play();
            if (playerView.title != null && !playerView.title.equals("")) {
                StatHelper.trackEvent(playerView.context, "事件统计", playerView.title + "-" + "播放");
            }
        }
    }
}
