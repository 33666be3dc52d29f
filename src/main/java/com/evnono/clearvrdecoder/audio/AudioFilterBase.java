package com.evnono.clearvrdecoder.audio;

import android.annotation.SuppressLint;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A base class for all audio filters
 */
abstract class AudioFilterBase implements AudioFilterInternalInterface {
    /**
     * Output queue read by the consumer; concurrent because pushes and polls may come from
     * different threads.
     */
    public ConcurrentLinkedQueue<AudioDecoderMediaCodec.PCMAudioSample> filteredPCMAudioSamples = new ConcurrentLinkedQueue<>();
    public final AudioTrackProperties audioTrackProperties;

    public AudioFilterBase(AudioTrackProperties audioTrackProperties) {
        this.audioTrackProperties = audioTrackProperties;
    }

    public abstract String getFilterConfigurationAsString();

    /**
     * The render timestamp and flags of a sample, kept until they are attached to filtered output.
     */
    public class CachedFlags {
        public final long renderTimestampInNanoseconds;
        public final long audioSampleFlags;
        public final long mediaContainerFlags;

        public CachedFlags(long renderTimestampInNanoseconds, long mediaContainerFlags, long audioSampleFlags) {
            this.renderTimestampInNanoseconds = renderTimestampInNanoseconds;
            this.mediaContainerFlags = mediaContainerFlags;
            this.audioSampleFlags = audioSampleFlags;
        }

        /**
         * Copies only the timing and flag fields; the sample itself is not retained.
         */
        public CachedFlags(AudioDecoderMediaCodec.PCMAudioSample pcmAudioSample) {
            this(pcmAudioSample.renderTimestampInNanoseconds, pcmAudioSample.mediaContainerFlags, pcmAudioSample.audioSampleFlags);
        }

        public long getDeltaRenderTimestampInNanoseconds(CachedFlags other) {
            return this.renderTimestampInNanoseconds - other.renderTimestampInNanoseconds;
        }

        /**
         * Checks whether this {@link CachedFlags}'s RTS is in the range given by startRTS and maxOutputDurationInNanoseconds.
         *
         * @param startRTS                      The target RTS start range to check against.
         * @param maxOutputDurationInNanoseconds The maximum duration of the sample we are trying to match,
         *                                      starting at startRTS.
         * @return 0 if after the range, 1 if within the range, 2 if before startRTS
         */
        public int getIsRenderTimestampInRange(long startRTS, long maxOutputDurationInNanoseconds) {
            // Upper bound is inclusive: an RTS exactly at start plus duration still counts as in
            // range (1).
            if (this.renderTimestampInNanoseconds > startRTS + maxOutputDurationInNanoseconds) {
                return 0;
            } else if (this.renderTimestampInNanoseconds < startRTS) {
                return 2;
            } else {
                return 1;
            }
        }

        @Override
        @SuppressLint("DefaultLocale")
        public String toString() {
            return String.format("RTS: %d, mediaContainerFlags: %d, audioSampleFlags: %d", this.renderTimestampInNanoseconds, this.mediaContainerFlags, this.audioSampleFlags);
        }
    }

    /**
     * Add the passed sample to the audioFilter's input buffer, pull any available data.
     * In passthrough the sample is added to the output unchanged.
     */
    @Override
    public void pushPCMAudioSample(AudioDecoderMediaCodec.PCMAudioSample pcmAudioSample) {
        // A configuration change is applied before this sample is handled, so the sample is
        // processed under the new settings.
        if (this.getDidConfigurationChange(pcmAudioSample)) {
            this.reconfigureFilter(pcmAudioSample);
        }

        if (this.getIsInPassthrough()) {
            // In passthrough the same sample object is queued and ownership moves to the consumer,
            // so it must not be recycled here.
            filteredPCMAudioSamples.add(pcmAudioSample);
        } else {
            this.queuePCMAudioSample(pcmAudioSample);
            // Recycled right after queueing: the filter is expected to have consumed the data, and
            // the sample object goes back to its pool.
            pcmAudioSample.recycle();
        }
    }
}
