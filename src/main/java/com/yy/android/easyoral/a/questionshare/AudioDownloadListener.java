/*
 * Receives the local path of a finished audio download, records it in the adapter's url-to-path
 * cache, and starts playback only if the row that asked for it is still the playing row. A
 * download that finishes after the user switched rows or stopped plays nothing.
 */
package com.yy.android.easyoral.a.questionshare;

import com.android.volley.Response;
import com.yy.android.easyoral.common.logging.Logger;

class AudioDownloadListener implements Response.Listener<String> {
    final QuestionShareAdapter adapter;
    public String url;
    public int position;

    public void onResponse(final String string) {
        this.onAudioDownloaded(string);
    }

    public AudioDownloadListener(final QuestionShareAdapter adapter, final String url, final int position) {
        this.adapter = adapter;
        this.url = url;
        this.position = position;
    }

    public void onAudioDownloaded(final String s) {
        /*保存所有下载到本地的资料*/
        this.adapter.downloadedPaths.put(this.url, s);

        Logger.info(this.adapter.TAG, "下载完毕 pos=" + this.position + ",mUrl" + this.url);

        if (this.position == this.adapter.playingPosition) {
        	this.adapter.player.setDataSource(s); // 设置播放路径
            this.adapter.player.play();
        }
    }
}
