/*
 * Immutable description of one audio track: index, channel count, sample rate, codec name and HOA
 * settings, all fixed at construction. Besides its getters it derives 16-bit PCM timing ratios,
 * compares two tracks while ignoring the index, and builds a one-line description that toString
 * also returns.
 */
package com.evnono.clearvrdecoder.audio;

import java.util.Locale;
import java.util.Objects;

/**
 * The properties of an audio track as needed by the audio decoder and the playback engine.
 */
public class AudioTrackProperties {
    private final int audioTrackIndex;
    private final int numberOfChannels;
    private final int sampleRate;
    private final String audioCodec;
    private final boolean isHoa;
    private final String hoaChannelOrder;
    private final float hoaGain;

    public AudioTrackProperties(int audioTrackIndex, int numberOfChannels, int sampleRate, String audioCodec, boolean isHoa, String hoaChannelOrder, float hoaGain) {
        this.audioTrackIndex = audioTrackIndex;
        this.numberOfChannels = numberOfChannels;
        this.sampleRate = sampleRate;
        this.audioCodec = audioCodec;
        this.isHoa = isHoa;
        this.hoaChannelOrder = hoaChannelOrder;
        this.hoaGain = hoaGain;
    }

    public int getAudioTrackIndex() {
        return audioTrackIndex;
    }

    public int getNumberOfChannels() {
        return numberOfChannels;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public String getAudioCodec() {
        return audioCodec;
    }

    public boolean getIsHoa() {
        return isHoa;
    }

    public String getHoaChannelOrder() {
        return hoaChannelOrder;
    }

    public float getHoaGain() {
        return hoaGain;
    }

    /**
     * @return the duration of one byte of 16 bit PCM of this track, in nanoseconds (truncated).
     */
    public long getBytesToNanosecondsRatioAssuming16BitPCM() {
        // Divides one second by the byte rate of 16-bit PCM; for example, 48000 Hz stereo gives
        // 48000 * 2 * 2 = 192000 bytes per second and 1e9 / 192000 = 5208 ns after truncation. The
        // long cast keeps the product from overflowing int, and a zero sample rate or channel
        // count throws ArithmeticException.
        return 1_000_000_000L / ((long) sampleRate * numberOfChannels * 2);
    }

    /**
     * @return the number of bytes of 16 bit PCM per nanosecond, the inverse of the truncated
     * {@link #getBytesToNanosecondsRatioAssuming16BitPCM()}.
     */
    public double getNanosecondsToBytesRatioAssuming16BitPCMRounded() {
        // With the 5208 above this gives 1 / 5208 ≈ 0.000192 bytes per ns, slightly above the
        // exact value because the divisor was truncated; a ratio truncated to 0 yields Infinity
        // rather than an exception.
        return 1.0 / getBytesToNanosecondsRatioAssuming16BitPCM();
    }

    public boolean isEqualIgnoreAudioTrackIndex(AudioTrackProperties other) {
        if (other == null) {
            return false;
        }
        // Float.compare treats NaN gains as equal and tells 0.0 from -0.0, and Objects.equals lets
        // a null codec or channel order match another null.
        return numberOfChannels == other.numberOfChannels
                && sampleRate == other.sampleRate
                && isHoa == other.isHoa
                && Float.compare(hoaGain, other.hoaGain) == 0
                && Objects.equals(audioCodec, other.audioCodec)
                && Objects.equals(hoaChannelOrder, other.hoaChannelOrder);
    }

    public String getDescription() {
        // Locale.US keeps the decimal point in the gain whatever the default locale; the HOA part
        // is appended only when isHoa is set.
        return String.format(Locale.US, "index: %d, codec: %s, channels: %d, sample rate: %d Hz%s",
                audioTrackIndex, audioCodec, numberOfChannels, sampleRate,
                isHoa ? String.format(Locale.US, ", HOA (order: %s, gain: %f)", hoaChannelOrder, hoaGain) : "");
    }

    @Override
    public String toString() {
        return getDescription();
    }
}
