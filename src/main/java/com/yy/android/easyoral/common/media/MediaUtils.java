package com.yy.android.easyoral.common.media;

import android.media.MediaMetadataRetriever;

/**
 * 媒体文件工具
 */
public class MediaUtils {
    /** 音频文件的时长（毫秒），读不出时为 0 */
    public static int getDurationMs(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
