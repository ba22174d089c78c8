/*
 * On a MediaPlayer error, this stops the recording playback view and logs the codes. Returning
 * false makes MediaPlayer also call its completion listener.
 */
package com.yy.android.easyoral.common;

import android.media.MediaPlayer;

import com.yy.android.easyoral.common.logging.Logger;

class RecordeErrorListener implements MediaPlayer.OnErrorListener {
    final RecordeSeekBarView recorderView;

    RecordeErrorListener(RecordeSeekBarView view) {
        this.recorderView = view;
    }

    @Override
    public boolean onError(final MediaPlayer mediaPlayer, final int what, final int extra) {
        recorderView.stop(true);
        Logger.error(RecordeSeekBarView.TAG, "mPlayer onError what=" + what + ",extra" + extra);
        return false;
    }
}
