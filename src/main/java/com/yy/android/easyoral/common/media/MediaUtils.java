/*
 * Estimates an MP3 file's play time. It reads the whole file into memory with readAll and skips
 * any leading ID3v2 tag. It then walks the MPEG audio frame headers and adds up each frame's
 * sample duration. Bytes that do not form a valid Layer III header are skipped one at a time until
 * the next sync. A read failure yields 0.
 */
package com.yy.android.easyoral.common.media;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 媒体文件工具
 */
public class MediaUtils {
    /**
     * Layer III bitrates in kbps, indexed by the 4-bit bitrate field. Index 0 (free format) and
     * index 15 are rejected before lookup.
     */
    private static final int[] MPEG1_KBPS = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] MPEG2_KBPS = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    /**
     * MPEG1 sample rates. MPEG2 halves them and MPEG2.5 quarters them, so index 0 gives 22050 or
     * 11025 Hz.
     */
    private static final int[] MPEG1_RATES = {44100, 48000, 32000};

    /** MP3 录音文件的时长（毫秒）：逐帧累加采样数；读不出时为 0 */
    public static int getDurationMs(String path) {
        byte[] data;
        try {
            data = readAll(new File(path));
        } catch (IOException e) {
            return 0;
        }
        int pos = 0;
        if (data.length > 10 && data[0] == 'I' && data[1] == 'D' && data[2] == '3') {
            // The ID3v2 size is four 7-bit bytes at offsets 6 to 9 and excludes the 10-byte
            // header, so scanning starts just past the tag. A size beyond the file leaves the loop
            // unentered and the result 0.
            pos = 10 + ((data[6] & 0x7f) << 21 | (data[7] & 0x7f) << 14 | (data[8] & 0x7f) << 7 | (data[9] & 0x7f));
        }
        double ms = 0;
        while (pos + 4 <= data.length) {
            int header = (data[pos] & 0xff) << 24 | (data[pos + 1] & 0xff) << 16 | (data[pos + 2] & 0xff) << 8 | (data[pos + 3] & 0xff);
            int version = (header >> 19) & 3; // 3 MPEG1, 2 MPEG2, 0 MPEG2.5
            int layer = (header >> 17) & 3; // 1 Layer III
            int bitrateIndex = (header >> 12) & 15;
            int rateIndex = (header >> 10) & 3;
            // Requires the 11 sync bits. Rejects the reserved version, any layer other than III,
            // free or bad bitrate indexes, and the reserved rate index.
            if ((header >>> 21) != 0x7ff || version == 1 || layer != 1 || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
                pos++;
                continue;
            }
            boolean mpeg1 = version == 3;
            int sampleRate = MPEG1_RATES[rateIndex] / (mpeg1 ? 1 : version == 2 ? 2 : 4);
            int kbps = (mpeg1 ? MPEG1_KBPS : MPEG2_KBPS)[bitrateIndex];
            int samples = mpeg1 ? 1152 : 576;
            // Frame length is samples / 8 * bitrate / rate plus the padding bit. For example,
            // MPEG1 at 128 kbps and 44100 Hz gives 144 * 128000 / 44100 = 417, or 418 when padded,
            // and each such frame adds 1152000 / 44100, about 26.1 ms.
            pos += samples / 8 * kbps * 1000 / sampleRate + ((header >> 9) & 1);
            ms += samples * 1000.0 / sampleRate;
        }
        return (int) ms;
    }

    private static byte[] readAll(File file) throws IOException {
        // The array is sized from file.length(). The loop stops at end of stream, so any unread
        // tail stays zero.
        byte[] data = new byte[(int) file.length()];
        FileInputStream in = new FileInputStream(file);
        try {
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
        } finally {
            in.close();
        }
        return data;
    }
}
