/*
 * Turns AudioPlayer messages into adapter state: an error or a stop ends playback, and a progress
 * message stores the elapsed time.
 */
package com.yy.android.easyoral.a.questionshare;

import com.yy.android.easyoral.common.PlayerCallback;
import com.yy.android.easyoral.common.util.ToastUtils;

class ShareAdapterCallback implements PlayerCallback {
    final QuestionShareAdapter adapter;

    ShareAdapterCallback(final QuestionShareAdapter adapter) {
        this.adapter = adapter;
    }
	@Override
	public void onMessage(final int what, final int arg1, final int arg2,
			final String obj)
    {
		switch (what) {
		// No break here: after the optional toast, control falls into case 1 and stops playback.
		case -1: // 出错，提示后停止
			if (obj != null) {
				ToastUtils.showToast(obj);
			}
		case 1: // 停止播放
			adapter.stopPlayback();
			break;

		case 2: // 更新播放时间
			adapter.playedTime = arg2;
			break;
		default:
			break;
		}
	}
}
