package com.evnono.clearvrdecoder.audio;

import android.annotation.SuppressLint;

import com.evnono.clearvrdecoder.util.BitstreamDumper;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.ArrayList;

/**
 * An audio filter based on Sonic
 */
class AudioFilterSonic extends AudioFilterBase {
    private static final String TAG = "AudioFilterSonic";
    private final boolean DUMP_FILTER_OUTPUT = false;
    // Not the full configuration, but the parts of the configuration that might trigger a filter reconfigure
    private float configuredSpeedRatio = 1.0f;
    /**
     * -1 marks "not configured"; reset and flush restore it.
     */
    private long configuredSamplePlaybackDurationInNanoseconds = -1;
    // initialRTSAtReconfigure is needed to calculate normal playback RTS based on the audio filtered's output size in bytes
    private long initialRTSAtReconfigureInNanoseconds = -1;
    private long initialCTSAtReconfigureInNanoseconds = -1;
    private long configuredDecoderIndex = -1;
    // The normal PCM playback duration for 1x speed playback
    private long configuredNormalSamplePlaybackDurationInNanoseconds = 0;
    // Accumulated output sizes
    private long outputBytes;
    // How to convert output size in bytes to nanoseconds
    private long bytesToNanosecondsRatio;
    private AudioFilterSonicImpl filter;
    private ArrayList<CachedFlags> cachedFlags;
    private BitstreamDumper inputWriter;
    private BitstreamDumper outputWriter;

    public AudioFilterSonic(AudioTrackProperties audioTrackProperties) {
        super(audioTrackProperties);
        this.cachedFlags = new ArrayList<>();
    }

    /**
     * Dequeue a piece of output from the audioFilter if it has any output ready
     *
     * @return True IFF some output was processed
     */
    private boolean dequeuePCMAudioSample() {
        if (this.filter == null) {
            return false; // No filter active, nothing to do
        }
        int availablePCMOutputSize = this.filter.getOutputSize(); // Amount of output we have ready

        if (availablePCMOutputSize <= 0) {
            return false; // Nothing to do (yet)
        }
        ByteBuffer outputData = ByteBuffer.allocateDirect(availablePCMOutputSize).order(ByteOrder.nativeOrder());

        ShortBuffer dataAsShortBuffer = outputData.asShortBuffer();
        this.filter.getOutput(dataAsShortBuffer);
        ((Buffer) dataAsShortBuffer).position(0);

        // Output timestamps are derived from bytes produced since the last reconfigure, e.g. with
        // a ratio of 5 ns per byte and 4000 bytes already emitted, RTS is initial RTS + 20000 ns.
        long renderTimestampInNanoseconds = this.initialRTSAtReconfigureInNanoseconds + this.bytesToNanosecondsRatio * this.outputBytes;
        long contentTimestampInNanoseconds = this.initialCTSAtReconfigureInNanoseconds + this.bytesToNanosecondsRatio * this.outputBytes;
        // Advanced before splitting, so the next call starts after all of this chunk.
        this.outputBytes += availablePCMOutputSize;
        ((Buffer) outputData).limit(availablePCMOutputSize);

        int remainingBytes = availablePCMOutputSize;

        while (remainingBytes > 0) {
            // We compute the max duration for this PCMSample based on which AudioSample (if any) comes directly after RTS
            long remainingOutputSizeInNanoseconds = this.bytesToNanosecondsRatio * (outputData.capacity() - outputData.position());
            long outputSizeInNanoseconds = remainingOutputSizeInNanoseconds;

            long mediaContainerFlags = 0; // Container flags, to be passed on to the newly formed PCMAudioSample
            long audioSampleFlags = 0; // AudioSample flags, to be passed on to the newly formed PCMAudioSample

            boolean hasHandledCachedFlag = false;

            // Discards cached flags older than the current RTS until one falls in or after the
            // window.
            while (this.cachedFlags.size() > 0 && !hasHandledCachedFlag) {
                int isRenderTimestampInRange = this.cachedFlags.get(0).getIsRenderTimestampInRange(renderTimestampInNanoseconds, remainingOutputSizeInNanoseconds);
                switch (isRenderTimestampInRange) {
                    // The cached AudioSample's RTS falls within this output range, so the output is split at that RTS
                    // and the cached flags are attached to the resulting PCMAudioSample.
                    case 1: {
                        // - If the next cached item is in range as well, we output until the next item's RTS.
                        // - Otherwise, if the RTS differs from the current one, we output up to the cached RTS.
                        if (cachedFlags.size() > 1 && cachedFlags.get(1).getIsRenderTimestampInRange(renderTimestampInNanoseconds, remainingOutputSizeInNanoseconds) == 1) {
                            // Both cached AudioSamples are in range, so the output spans the distance between their RTSs
                            outputSizeInNanoseconds = cachedFlags.get(1).getDeltaRenderTimestampInNanoseconds(cachedFlags.get(0));
                        } else {
                            // Flag exactly at current RTS: the whole remainder keeps the full
                            // duration but carries its flags.
                            if (cachedFlags.get(0).renderTimestampInNanoseconds != renderTimestampInNanoseconds) {
                                outputSizeInNanoseconds = cachedFlags.get(0).renderTimestampInNanoseconds - renderTimestampInNanoseconds;
                            }
                        }
                        mediaContainerFlags = this.cachedFlags.get(0).mediaContainerFlags;
                        audioSampleFlags = this.cachedFlags.get(0).audioSampleFlags;
                        cachedFlags.remove(0);
                        hasHandledCachedFlag = true;
                        break;
                    }
                    // The cached AudioSample's RTS lies before this range, so it can be discarded.
                    case 2: {
                        cachedFlags.remove(0);
                        break;
                    }
                    // The cached AudioSample's RTS lies after this range. This means we can process the full buffer.
                    case 0: {
                        hasHandledCachedFlag = true;
                        break;
                    }
                }
            }
            long outputSizeInBytes; // How many bytes correspond to outputSizeInNanoseconds
            int frameAlignedOutputSizeInBytes; // outputSizeInBytes rounded to the closest frame size multiple
            // Integer division truncates; a non-positive ratio from reset would divide by zero or
            // misbehave, so reconfigure must run first.
            outputSizeInBytes = outputSizeInNanoseconds / this.bytesToNanosecondsRatio;

            // Split points are rounded to whole frames so a channel interleave is never cut in
            // half.
            if (outputSizeInBytes != remainingBytes) {
                frameAlignedOutputSizeInBytes = AudioUtil.roundPCMSampleSizeInBytesToClosestFrameSizeMultiple((int) outputSizeInBytes, outputData.capacity(), audioTrackProperties);
            } else {
                frameAlignedOutputSizeInBytes = remainingBytes;
            }

            ((Buffer) outputData).limit(outputData.position() + frameAlignedOutputSizeInBytes);
            // Size 0 passed for the final piece; a non-zero size marks a partial slice of the
            // shared buffer.
            int sampleSizeInBytes = frameAlignedOutputSizeInBytes == remainingBytes ? 0 : frameAlignedOutputSizeInBytes;

            AudioDecoderMediaCodec.PCMAudioSample pcmOutputSample = AudioDecoderMediaCodec.PCMAudioSample.obtain(
                    outputData,
                    sampleSizeInBytes,
                    renderTimestampInNanoseconds,
                    contentTimestampInNanoseconds,
                    this.configuredDecoderIndex,
                    outputSizeInNanoseconds,
                    outputSizeInNanoseconds,
                    mediaContainerFlags,
                    audioSampleFlags);
            // Timestamps advance by the requested duration, not by the frame-aligned byte count.
            remainingBytes -= frameAlignedOutputSizeInBytes;
            renderTimestampInNanoseconds += outputSizeInNanoseconds;
            contentTimestampInNanoseconds += outputSizeInNanoseconds;

            filteredPCMAudioSamples.add(pcmOutputSample);
        }

        return true;
    }

    /**
     * Signals end of stream to the active filter, if any.
     */
    private void queueEndOfStream() {
        if (this.filter != null) {
            this.filter.queueEndOfStream();
        }
    }

    /**
     * Tears down the filter and invalidates the byte/time conversion; reconfigureFilter must run
     * before more input.
     */
    private void reset() {
        this.outputBytes = 0;
        this.bytesToNanosecondsRatio = -1;
        this.configuredSamplePlaybackDurationInNanoseconds = -1;
        this.configuredDecoderIndex = -1;
        if (this.filter != null) {
            filter.stop();
        }
        this.filter = null;
    }

    @Override
    public synchronized void flush() {
        // End of stream forces the filter to release buffered audio so it can be drained below.
        this.queueEndOfStream();
        boolean hasStuffToDo = true;

        // Drains until dequeue reports no output ready.
        while (hasStuffToDo) {
            hasStuffToDo = this.dequeuePCMAudioSample();
        }

        this.outputBytes = 0;
        this.configuredSamplePlaybackDurationInNanoseconds = -1;
        this.configuredDecoderIndex = -1;
    }

    /**
     * Checks whether the playback rate changed flag or the discontinuity flag is set on the sample
     *
     * @param pcmAudioSample The PCM audio sample to check
     */
    @Override
    public boolean getDidConfigurationChange(AudioDecoderMediaCodec.PCMAudioSample pcmAudioSample) {
        if (pcmAudioSample.getHasAudioPlaybackRateChangedFlag() || pcmAudioSample.getHasAudioDiscontinuityFlag()) {
            return true;
        }
        return false;
    }

    @Override
    public String getFilterConfigurationAsString() {
        return String.format("Filter config: speed ratio: %.02f (passthrough: %s), initial RTS: %d, initial CTS: %d, decoder index: %d.", configuredSpeedRatio, getIsInPassthrough(), initialRTSAtReconfigureInNanoseconds, initialCTSAtReconfigureInNanoseconds, configuredDecoderIndex);
    }

    @Override
    public boolean getIsInPassthrough() {
        // A small tolerance treats float speed ratios near 1.0 as passthrough.
        return this.configuredSpeedRatio > 0.99999 && this.configuredSpeedRatio < 1.00001;
    }

    @Override
    public AudioDecoderMediaCodec.PCMAudioSample getPCMAudioSample() {
        if (filteredPCMAudioSamples.size() > 0) {
            return filteredPCMAudioSamples.poll();
        } else {
            return null;
        }
    }

    @Override
    public void pushPCMAudioSample(AudioDecoderMediaCodec.PCMAudioSample pcmAudioSample) {
        super.pushPCMAudioSample(pcmAudioSample);
    }

    @Override
    public synchronized void queuePCMAudioSample(AudioDecoderMediaCodec.PCMAudioSample pcmAudioSample) {
        if (this.filter == null) {
            throw new RuntimeException("[ClearVR] No audio filter active. Cannot filter audio.");
        }

        // Empty samples are skipped entirely, including their flags.
        if (pcmAudioSample.data.hasRemaining()) {
            // Only samples carrying audio-related flags are cached; their RTS later decides where
            // output is split.
            if (pcmAudioSample.getHasAnyAudioRelatedFlag()) { // No point storing any default samples
                cachedFlags.add(new CachedFlags(pcmAudioSample));
            }
            // Despite the name, this holds the remaining byte count; the position is then advanced
            // past everything handed to the filter.
            int savedPosition = pcmAudioSample.data.remaining();
            this.filter.queueInput(pcmAudioSample.data);

            ((Buffer) pcmAudioSample.data).position(pcmAudioSample.data.position() + savedPosition);
            // Pulls any output the new input made available, so output keeps pace with input.
            this.dequeuePCMAudioSample();
        }
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void reconfigureFilter(AudioDecoderMediaCodec.PCMAudioSample pcmAudioSample) {
        // Existing filter output is drained under the old timing before the state is reset.
        this.flush();
        this.reset();

        pcmAudioSample.computeSpeedupRatio();

        this.configuredSamplePlaybackDurationInNanoseconds = pcmAudioSample.samplePlaybackDurationInNanoseconds;
        // Speed ratio is taken from the sample; exactly 1.0 within tolerance means passthrough.
        this.configuredSpeedRatio = pcmAudioSample.computeSpeedupRatio();
        this.configuredNormalSamplePlaybackDurationInNanoseconds = pcmAudioSample.normalSamplePlaybackDurationInNanoseconds;
        this.initialRTSAtReconfigureInNanoseconds = pcmAudioSample.renderTimestampInNanoseconds;
        this.initialCTSAtReconfigureInNanoseconds = pcmAudioSample.contentTimestampInNanoseconds;
        this.configuredDecoderIndex = pcmAudioSample.decoderIndex;
        this.filter = new AudioFilterSonicImpl(
                this.audioTrackProperties.getSampleRate(),
                this.audioTrackProperties.getNumberOfChannels(),
                this.configuredSpeedRatio,
                1f, // pitch
                audioTrackProperties.getSampleRate());
        // Nanoseconds per byte for 16-bit PCM: e.g. 2 channels at 48000 Hz gives 1e9 / 192000 ≈
        // 5208 after truncation.
        this.bytesToNanosecondsRatio = (long) ((1f / (this.audioTrackProperties.getNumberOfChannels() * 2f * this.audioTrackProperties.getSampleRate())) * 1000000000f);
    }

    @Override
    public synchronized void stop() {
        this.flush();
        this.reset();
        // Queued output samples are recycled rather than just dropped, returning them to their
        // pool.
        while (filteredPCMAudioSamples.size() > 0) {
            AudioDecoderMediaCodec.PCMAudioSample pcmAudioSample = filteredPCMAudioSamples.poll();
            if (pcmAudioSample != null) {
                pcmAudioSample.recycle();
            }
        }
        this.filter = null;
    }
}
