package com.evnono.clearvrdecoder.audio;

import android.media.AudioFormat;
import android.media.AudioTrack;

import java.lang.reflect.Method;

public final class AudioUtil {

    private static Method getLatencyMethod;

    static {
        try {
            // AudioTrack.getLatency() is hidden API; where it is not reachable no latency is reported.
            getLatencyMethod = AudioTrack.class.getMethod("getLatency");
        } catch (NoSuchMethodException e) {
            getLatencyMethod = null;
        }
    }

    private AudioUtil() {
    }

    public static int getAudioFormatChannelLayout(int numberOfChannels) {
        switch (numberOfChannels) {
            case 1:
                return AudioFormat.CHANNEL_OUT_MONO;
            case 2:
                return AudioFormat.CHANNEL_OUT_STEREO;
            case 3:
                return AudioFormat.CHANNEL_OUT_STEREO | AudioFormat.CHANNEL_OUT_FRONT_CENTER;
            case 4:
                return AudioFormat.CHANNEL_OUT_QUAD;
            case 5:
                return AudioFormat.CHANNEL_OUT_QUAD | AudioFormat.CHANNEL_OUT_FRONT_CENTER;
            case 6:
                return AudioFormat.CHANNEL_OUT_5POINT1;
            case 7:
                return AudioFormat.CHANNEL_OUT_5POINT1 | AudioFormat.CHANNEL_OUT_BACK_CENTER;
            case 8:
                return AudioFormat.CHANNEL_OUT_7POINT1_SURROUND;
            default:
                return AudioFormat.CHANNEL_INVALID;
        }
    }

    /**
     * @param bytesPerSample 2 for 16 bit PCM.
     * @return AudioTrack's minimum buffer size in bytes for the track, or its negative error code.
     */
    public static int getMinBufferSizeFromAudioTrack(AudioTrackProperties audioTrackProperties, int bytesPerSample) {
        int encoding = bytesPerSample == 1 ? AudioFormat.ENCODING_PCM_8BIT
                : bytesPerSample == 4 ? AudioFormat.ENCODING_PCM_FLOAT : AudioFormat.ENCODING_PCM_16BIT;
        return AudioTrack.getMinBufferSize(audioTrackProperties.getSampleRate(),
                getAudioFormatChannelLayout(audioTrackProperties.getNumberOfChannels()), encoding);
    }

    /**
     * The latency AudioTrack reports covers its own buffer as well; that buffer's duration is
     * taken off.
     *
     * @return the latency of the audio stack below AudioTrack in nanoseconds, or -1 when it is not
     * reported.
     */
    public static long maybeGetReportedLatencyInNanoseconds(AudioTrack audioTrack, long bufferDurationInNanoseconds) {
        if (getLatencyMethod == null || audioTrack == null) {
            return -1;
        }
        try {
            Integer latencyInMilliseconds = (Integer) getLatencyMethod.invoke(audioTrack);
            if (latencyInMilliseconds == null) {
                return -1;
            }
            return Math.max(latencyInMilliseconds * 1_000_000L - bufferDurationInNanoseconds, 0L);
        } catch (Exception e) {
            return -1;
        }
    }

    public static int roundPCMSampleSizeInBytesToClosestFrameSizeMultiple(int sizeInBytes, int maximumSizeInBytes, AudioTrackProperties audioTrackProperties) {
        return (int) roundPCMSampleSizeInBytesToClosestFrameSizeMultiple((long) sizeInBytes, maximumSizeInBytes, audioTrackProperties);
    }

    /**
     * Rounds to the closest multiple of the frame size (channels * 2 bytes of 16 bit PCM), and
     * to no more than the largest multiple that fits in maximumSizeInBytes.
     */
    public static long roundPCMSampleSizeInBytesToClosestFrameSizeMultiple(long sizeInBytes, int maximumSizeInBytes, AudioTrackProperties audioTrackProperties) {
        long frameSize = Math.max(1, audioTrackProperties.getNumberOfChannels() * 2L);
        long rounded = ((sizeInBytes + frameSize / 2) / frameSize) * frameSize;
        long maximum = (maximumSizeInBytes / frameSize) * frameSize;
        if (rounded > maximum) {
            rounded = maximum;
        }
        return Math.max(rounded, 0);
    }
}
