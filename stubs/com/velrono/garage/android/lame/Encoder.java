// Replacement for the LAME encoder wrapper the app was built against (not served by any registry):
// hands the PCM on to de.sciss:jump3r, a Java port of LAME. Only the members record/Mp3Encoder calls.
package com.velrono.garage.android.lame;

import de.sciss.jump3r.lowlevel.LameEncoder;

import javax.sound.sampled.AudioFormat;

public class Encoder {
    private final LameEncoder lame;
    private final int channels;

    private Encoder(Builder builder) {
        channels = builder.numChannels;
        AudioFormat source = new AudioFormat(builder.inSampleRate, 16, channels, true, false);
        lame = new LameEncoder(source, builder.outBitrate,
                channels == 1 ? LameEncoder.CHANNEL_MODE_MONO : LameEncoder.CHANNEL_MODE_JOINT_STEREO,
                LameEncoder.QUALITY_MIDDLE, false);
    }

    public static class Builder {
        final int inSampleRate;
        final int numChannels;
        final int outBitrate;

        /**
         * outSampleRate is ignored in this stub. LAME itself resamples to an output rate when one
         * is set.
         */
        public Builder(int inSampleRate, int numChannels, int outSampleRate, int outBitrate) {
            this.inSampleRate = inSampleRate;
            this.numChannels = numChannels;
            this.outBitrate = outBitrate;
        }

        public Encoder create() {
            return new Encoder(this);
        }
    }

    /** Mono: the left samples are encoded (right is the same buffer). */
    public int encode(short[] left, short[] right, int samples, byte[] mp3buf) {
        if (channels == 1) {
            return encodeShorts(left, samples, mp3buf);
        }
        short[] interleaved = new short[samples * 2];
        for (int i = 0; i < samples; i++) {
            interleaved[2 * i] = left[i];
            interleaved[2 * i + 1] = right[i];
        }
        return encodeShorts(interleaved, samples * 2, mp3buf);
    }

    public int encodeBufferInterleaved(short[] pcm, int samplesPerChannel, byte[] mp3buf) {
        return encodeShorts(pcm, samplesPerChannel * channels, mp3buf);
    }

    /** Returns the bytes written, or -1 when mp3buf is too small, as LAME does. */
    private int encodeShorts(short[] pcm, int count, byte[] mp3buf) {
        byte[] bytes = new byte[count * 2];
        for (int i = 0; i < count; i++) {
            bytes[2 * i] = (byte) pcm[i];
            bytes[2 * i + 1] = (byte) (pcm[i] >> 8);
        }
        try {
            return lame.encodeBuffer(bytes, 0, bytes.length, mp3buf);
        } catch (ArrayIndexOutOfBoundsException e) {
            return -1;
        }
    }

    public int flush(byte[] mp3buf) {
        return lame.encodeFinish(mp3buf);
    }

    public void close() {
        lame.close();
    }
}
