package com.evnono.clearvrdecoder.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import com.evnono.clearvrcorewrapper.ClearVRCoreWrapperStatistics;
import com.evnono.clearvrcorewrapper.ClearVRMessage;
import com.evnono.clearvrdecoder.util.BitstreamDumper;
import com.evnono.clearvrdecoder.util.DecoderDebug;
import com.evnono.clearvrdecoder.util.ProcessInterface;
import com.evnono.clearvrdecoder.util.ProcessInternalInterface;
import com.evnono.clearvrdecoder.util.Stream;
import com.evnono.clearvrdecoder.util.TimeModel;
import com.evnono.clearvrenums.ClearVRMessageCodes;
import com.evnono.clearvrenums.ClearVRMessageTypes;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Base class for all AudioPlaybackEngines
 */
@SuppressWarnings("unused")
public abstract class AudioPlaybackEngineBase implements ProcessInternalInterface, AudioPlaybackEngineInternalInterface,
        AudioManager.OnAudioFocusChangeListener {
    private static final String TAG = "TM-APEBase";
    public static final ProcessInterface.ProcessTypes PROCESS_TYPE = ProcessInterface.ProcessTypes.TM_PROCESS_AUDIO_PLAYBACK_ENGINE;
    private static final String TM_SDK_EVENT_ID_AUDIO_QUEUE_RELEASE_RACE = "tm_android_audio_queue_release_race";
    private static final float DEFAULT_GAIN = 0.5f;
    public static final float MAX_GAIN = 1.0f;
    public static final float MIN_GAIN = 0.0f;
    /**
     * These gain and mute fields are static, so they are shared by all engine instances.
     */
    public static float currentGain = DEFAULT_GAIN;
    private static float gainPriorToMuting = DEFAULT_GAIN;
    private static final boolean DEFAULT_IS_MUTED = false;
    private static boolean isMuted = DEFAULT_IS_MUTED;
    private static float muteState = 0.0f;
    public final String name;
    private final int type;
    public final AudioPlaybackEngineInterface audioPlaybackEngineInterface;
    public final Context applicationContext;
    public boolean isEosReceived = false;

    /**
     * The audio track properties model.
     */
    public AudioTrackProperties audioTrackProperties;

    public ByteBuffer playoutBuffer = null;
    private final TimeModel timeModel;

    private ScheduledThreadPoolExecutor updateClearVRCoreWrapperStatisticsTimer =
            new ScheduledThreadPoolExecutor(1);
    private final ClearVRCoreWrapperStatistics clearVRCoreWrapperStatistics;
    private Stream stream = new Stream(Stream.StreamTypes.AUDIO);
    private boolean isFlushed = true;
    /**
     * Subtracted from each sample's start time before the time model is asked, so audio is
     * released earlier by this amount.
     */
    private long estimatedPlaybackLatencyInNanoseconds = 100000000L; // 100 ms default; caller may overwrite this using setEstimatedPlaybackLatencyInNanoseconds()

    public boolean didAudioPlaybackEngineBufferUnderrun = false;

    /**
     * The audio filter model. Null when there is no filter specified.
     */
    public AudioFilterBase filter;

    /**
     * A bounded queue of 450 samples. The producer side is handled in
     * pullPCMAudioSamplesFromFilterIntoQueue, which never blocks.
     */
    public final ArrayBlockingQueue<AudioDecoderMediaCodec.PCMAudioSample> pcmAudioSamplesQueue = new ArrayBlockingQueue<>(450);

    /**
     * True after a discontinuity until playout of the new samples has started.
     */
    private boolean isDiscontinuity = true;

    /**
     * Keeps track of the latest decoderIndex. PCM Samples with different indices shall be ignored.
     */
    private long currentDecoderIndex = -1;

    // The queue overflow SDK event is only signalled once
    private boolean isPCMAudioSamplesQueueOverflowSDKEventSignalled = false;

    private BitstreamDumper outputWriter;

    /**
     * Constructor
     *
     * @param name      The clientside descriptive name
     * @param type      The type of the audio playback engine implementation
     * @param timeModel The time model to use for A/V sync
     */
    public AudioPlaybackEngineBase(String name,
                                   int type,
                                   AudioTrackProperties audioTrackProperties, AudioPlaybackEngineInterface audioPlaybackEngineInterface, TimeModel timeModel, Context applicationContext, ClearVRCoreWrapperStatistics clearVRCoreWrapperStatistics) {
        this.name = name;
        this.type = type;
        this.audioTrackProperties = audioTrackProperties;
        this.timeModel = timeModel;
        this.audioPlaybackEngineInterface = audioPlaybackEngineInterface;
        this.applicationContext = applicationContext;
        this.clearVRCoreWrapperStatistics = clearVRCoreWrapperStatistics;

        if (audioPlaybackEngineInterface == null) {
            // Should always be specified
            throw new RuntimeException("No AudioPlaybackEngineInterface specified. This is a bug in your code.");
        }

        // Initialize filter. Default is using sonic.
        this.filter = new AudioFilterSonic(this.audioTrackProperties);

        if (DecoderDebug.WRITE_APE_OUTPUT_TO_FILE) {
            this.outputWriter = new BitstreamDumper(String.format("/storage/emulated/0/ape_output_%d_%d_s16_%s.pcm",
                    this.audioTrackProperties.getSampleRate(),
                    this.audioTrackProperties.getNumberOfChannels(),
                    ByteOrder.nativeOrder()));
            try {
                this.outputWriter.initialize();
            } catch (final FileNotFoundException e) {
                // Disable
                e.printStackTrace();
                // The static flag is turned off so later instances do not try to write the dump
                // either.
                DecoderDebug.WRITE_APE_OUTPUT_TO_FILE = false;
                this.outputWriter = null;
            }
        } else {
            this.outputWriter = null;
        }
    }

    /**
     * Allocates the playout buffer. This is the buffer that will be used for driving the audio
     * playback.
     */
    public void allocatePlayoutBuffer(final int bufferSize) {
        this.playoutBuffer = ByteBuffer.allocateDirect(bufferSize);
    }

    /**
     * Cleans up and prepares any allocated resources. Returns false upon any error.
     */
    @Override
    public abstract boolean initialize();

    /**
     * Configure the {@link AudioManager#requestAudioFocus(AudioManager.OnAudioFocusChangeListener, int, int)}
     * intent when starting a stream
     *
     * @return true if successful
     */
    private boolean configureAudioFocusListener() {
        // TODO: Consider making the audio stream type, duration hint, and focus handler configurable
        @SuppressWarnings("ConstantConditions") final int audioFocusRequestResult =
                ((AudioManager) this.applicationContext.getSystemService(Context.AUDIO_SERVICE)).requestAudioFocus(this,
                        AudioManager.USE_DEFAULT_STREAM_TYPE, AudioManager.AUDIOFOCUS_GAIN);
        // Playback continues even if focus is not granted; start() only logs a warning.
        return (audioFocusRequestResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
    }

    /**
     * Returns the current gain of the given stream
     *
     * @return float value of the current gain setting
     */
    public static float getGain() {
        return AudioPlaybackEngineBase.currentGain;
    }

    /**
     * Returns whether the given stream is muted or not
     *
     * @return true when muted, false otherwise
     */
    public static boolean getIsMuted() {
        return AudioPlaybackEngineBase.isMuted;
    }

    /**
     * Returns the current mute state. Values in range [-2, -1] imply the stream is muted, values
     * in range [1, 2] imply it is not; in both cases the gain prior to muting is encoded.
     *
     * @return float representing the mute state
     */
    public static float getMuteState() {
        // Encodes the saved gain g in [0, 1] into a range that also carries the muted flag: muted
        // gives g - 2 in [-2, -1], unmuted gives g + 1 in [1, 2]. Worked example: muted at gain
        // 0.5 gives -1.5.
        return AudioPlaybackEngineBase.isMuted ? gainPriorToMuting - 2.0f : gainPriorToMuting + 1.0f;
    }

    /**
     * Moves PCM Audio Samples from the filter into the queue, as far as the queue has room.
     *
     * @return the number of samples in the queue
     */
    @SuppressLint("DefaultLocale")
    private int pullPCMAudioSamplesFromFilterIntoQueue() {
        if (filter == null) {
            // Nothing to pull; return the queue fill level anyway.
            return pcmAudioSamplesQueue.size();
        }
        AudioDecoderMediaCodec.PCMAudioSample pcmAudioSample = null;
        while (pcmAudioSamplesQueue.remainingCapacity() == 0 || (pcmAudioSample = filter.getPCMAudioSample()) != null) {
            // Samples that do not fit stay in the filter and are pulled on a later call. The
            // overflow event is signalled once per instance.
            if (pcmAudioSamplesQueue.remainingCapacity() == 0) {
                if (!this.isPCMAudioSamplesQueueOverflowSDKEventSignalled) {
                    this.isPCMAudioSamplesQueueOverflowSDKEventSignalled = true;
                    this.audioPlaybackEngineInterface.cbProcessSignalSDKEvent(PROCESS_TYPE,
                            "tm_android_audio_playback_engine_queue_overflow",
                            new ClearVRMessage(ClearVRMessageTypes.Warning,
                                    ClearVRMessageCodes.UnspecifiedFailure,
                                    String.format("AudioPlaybackEngine PCMAudioSampleQueue overflow detected. Capacity: %d, remaining capacity: %d. Audio filter configuration: %s",
                                            pcmAudioSamplesQueue.size(),
                                            pcmAudioSamplesQueue.remainingCapacity(),
                                            this.filter != null ? this.filter.getFilterConfigurationAsString() : "filer == null"),
                                    false));
                }
                // Exit loop: we cannot add additional data
                break;
            }

            // Room left; add
            pcmAudioSamplesQueue.add(pcmAudioSample);
        }
        return pcmAudioSamplesQueue.size();
    }

    /**
     * Remove the {@link AudioManager#requestAudioFocus(AudioManager.OnAudioFocusChangeListener, int, int)}
     * intent listener when stopping a stream
     *
     * @return true if successful
     */
    private boolean removeAudioFocusListener() {
        @SuppressWarnings("ConstantConditions") final int audioFocusAbandonResult =
                ((AudioManager) this.applicationContext.getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(this);
        return (audioFocusAbandonResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
    }

    /**
     * Resets the gain and muting to default values shared by all AudioPlaybackEngine instances.
     */
    public static void resetGain() {
        currentGain = DEFAULT_GAIN;
        gainPriorToMuting = DEFAULT_GAIN;
        isMuted = DEFAULT_IS_MUTED;
        muteState = 0.0f;
    }

    /**
     * Restores the gain prior to muting and the muted flag from the saved mute state.
     */
    public static void restoreMuteState() {
        // Decode the mute state, if needed
        if (muteState >= 1.0f && muteState <= 2.0f) {
            gainPriorToMuting = muteState - 1.0f;
            isMuted = false;
        } else if (muteState >= -2.0f && muteState <= -1.0f) {
            gainPriorToMuting = muteState + 2.0f;
            isMuted = true;
        }
        // Set default state
        muteState = 0.0f;
    }

    /**
     * Sets the initial muted state and gain.
     *
     * @param _muteState shall be either 0 in case there was no muting, positive value for not muted,
     *                   negative value for muting. The logic here is the same as in
     *                   {@link AudioPlaybackEngineBase#getMuteState()} (but inverted for setting).
     */
    public static void setInitialGainAndMuteState(float _gain, float _muteState) {
        // Set gain, if it's not OoB
        if (shouldApplyNewAudioGain(_gain)) {
            currentGain = _gain;
        }
        // Stored raw; it only takes effect when restoreMuteState() is called.
        muteState = _muteState;
    }

    /**
     * Flush any buffered sample data
     */
    public synchronized void flush() {
        this.isFlushed = true;
        // Make sure any PCM Audio Samples in the queue are recycled:
        while (this.pcmAudioSamplesQueue.size() > 0) {
            // poll() cannot return null here while flush() and the playout path hold the same
            // monitor. Every removed sample is recycled so its buffer is returned.
            this.pcmAudioSamplesQueue.poll().recycle();
        }
        if (this.filter != null) {
            this.filter.flush();
        }
        if (this.playoutBuffer != null) {
            this.playoutBuffer.clear();
        }
    }

    /**
     * Fills the supplied playout buffer
     *
     * @param playoutBufferSizeInBytes How much bytes the playout buffer has to hold
     * @return true when data has been added, false otherwise
     */
    public synchronized boolean getAudioBufferReadyForPlayout(final int playoutBufferSizeInBytes) {
        if (this.playoutBuffer == null) {
            throw new RuntimeException("Playout buffer not allocated! Fix your code!");
        }

        // This check runs before the buffer's position and limit are reset below, so an early
        // return leaves the previous contents untouched.
        if (pullPCMAudioSamplesFromFilterIntoQueue() == 0) {
            return false;
        }
        this.playoutBuffer.position(0); // Start at the beginning.
        this.playoutBuffer.limit(this.playoutBuffer.capacity());

        final long bytesToNanosecondsRatio = this.audioTrackProperties.getBytesToNanosecondsRatioAssuming16BitPCM();
        // Worked example: a 4096-byte buffer at 10000 ns per byte gives 40.96 ms.
        final long playoutBufferDurationInNanoseconds = (long) ((float) playoutBufferSizeInBytes * bytesToNanosecondsRatio);
        long timeDeltaInNanoseconds;


        // Fills the playout buffer front to back from the queue head. It stops when the buffer is
        // full, the queue runs dry or EOS is set, so a partial fill is possible and is recorded as
        // an underrun afterwards.
        while (this.playoutBuffer.position() < this.playoutBuffer.capacity() && !this.isEosReceived) {
            if (pullPCMAudioSamplesFromFilterIntoQueue() <= 0) {
                // The queue is empty; we have read everything there is. Return and wait for more
                // data to arrive.
                break;
            }
            final AudioDecoderMediaCodec.PCMAudioSample sample = this.pcmAudioSamplesQueue.peek();
            final long sampleCurrentOffsetInNanoseconds = sample.data.position() * bytesToNanosecondsRatio;
            final long sampleStartTimestampInNanoseconds = sample.renderTimestampInNanoseconds + sampleCurrentOffsetInNanoseconds;
            // A discontinuity flag resets underrun tracking and re-arms the pre-buffer wait for
            // the new stream segment.
            if (sample.getHasAudioDiscontinuityFlag()) {
                this.didAudioPlaybackEngineBufferUnderrun = false;
                this.currentDecoderIndex = sample.decoderIndex;
                this.isDiscontinuity = true;
                this.isFlushed = false;
            }
            // Samples from a stale decoder index, or any sample arriving after a flush before a
            // new discontinuity flag, are dropped and recycled. Only a discontinuity-flagged
            // sample clears isFlushed and adopts a new index.
            if (this.currentDecoderIndex != sample.decoderIndex || this.isFlushed) {
                // This sample shall be discarded; decoderIndex has changed or this stream has just been flushed.
                AudioDecoderMediaCodec.PCMAudioSample pcmAudioSample = this.pcmAudioSamplesQueue.poll(); // FIFO
                pcmAudioSample.recycle();
                continue;
            }

            // Only continue playout when isDiscontinuity is false or when there is enough time buffered to start audio playback for this stream.
            if (this.isDiscontinuity && getTotalPCMAudioSampleDurationInQueueInNanoseconds() < 1.20 * playoutBufferDurationInNanoseconds) {
                // For safety add a 20% factor on top of the playout buffer duration.
                return false;
            }

            timeDeltaInNanoseconds = this.timeModel.getIsFrameReleaseRequired(
                    sample.contentTimestampInNanoseconds, sampleStartTimestampInNanoseconds - estimatedPlaybackLatencyInNanoseconds, this.stream);

            // Only during a discontinuity does playback wait for the clock. In steady state an
            // early sample is still played, so continuous playout is never throttled.
            if (timeDeltaInNanoseconds > 0 && this.isDiscontinuity) {
                // Time threshold not yet met; playback of this PCM Audio Sample has yet to commence.
                // Only the data up to the current position within the playoutBuffer is handed out.
                this.playoutBuffer.limit(this.playoutBuffer.position());
                this.playoutBuffer.position(0);
                this.isFlushed = false; // Just to be sure
                return false;
            }

            // A sample counts as missed only when the clock is later than its start by more than
            // its whole duration. A smaller lateness is played as is.
            if (timeDeltaInNanoseconds < -sample.samplePlaybackDurationInNanoseconds) {
                // We missed the timestamp for this sample.

                // The estimated timestamp for this audio sample is already calculated: simply add the
                // latency compensation to get "right now" -> "estimatedTimestamp".
                long estimatedTimestamp = sampleStartTimestampInNanoseconds + Math.abs(timeDeltaInNanoseconds);

                if (sample.renderTimestampInNanoseconds < estimatedTimestamp) {
                    // Now that we know that the current audio playout buffer has surpassed this sample, we have to check whether this particular audio sample holds data that needs to be rendered
                    if (!sample.getIsRenderTimestampInRange(estimatedTimestamp)) {
                        // This sample is a dud, discard
                        stream.incrementDroppedFrames();
                        try {
                            AudioDecoderMediaCodec.PCMAudioSample pcmAudioSample = this.pcmAudioSamplesQueue.poll(); // FIFO
                            pcmAudioSample.recycle();
                            continue;
                        } catch (Exception e) {
                            // Race if queue has shrunk in the meantime
                            if (!isEosReceived) {
                                this.audioPlaybackEngineInterface.cbProcessEmergencyExit(PROCESS_TYPE,
                                        TM_SDK_EVENT_ID_AUDIO_QUEUE_RELEASE_RACE,
                                        new ClearVRMessage(ClearVRMessageTypes.FatalError,
                                                ClearVRMessageCodes.AudioDecoderDecodingFailure,
                                                "A race was detected while releasing a pcmAudioSamplesQueue (1).",
                                                false));
                            }
                            break;
                        }
                    } else {
                        // How many bytes to skip?
                        final long estimatedSampleByteOffset = sample.data.position();
                        // -> after this line, offset will have different meaning
                        long offset = sample.data.position() * bytesToNanosecondsRatio;
                        // Converts the time gap between the sample's current position and the
                        // estimated playout moment back into bytes, then adds the bytes already
                        // consumed. Worked example: with a ratio of 10000 ns per byte, position
                        // 400 and a gap of 2 ms, this gives 200 + 400 = 600 bytes.
                        offset = (long) ((estimatedTimestamp - (sample.renderTimestampInNanoseconds + offset)) * 1.0 / bytesToNanosecondsRatio);
                        offset += estimatedSampleByteOffset;
                        // -> after this line, offset will have its original meaning
                        // Round the offset to the closest multiple of the frame size of this stream.
                        offset = AudioUtil.roundPCMSampleSizeInBytesToClosestFrameSizeMultiple(offset, sample.data.capacity(), this.audioTrackProperties);
                        // Clamped to capacity, so a sample that is fully overtaken ends up with
                        // nothing left to copy and is released below.
                        sample.data.position((int) Math.min(offset, sample.data.capacity()));
                    }
                }
            }

            // At this point:

            // - Either the most recent present timestamp is exactly what we have here,
            //      or
            // - We just saw a sample getting released in the previous iteration of
            //   the while loop, but the corresponding estimatedTimestamp is still ahead of the
            //   timestamp associated with the current sample.
            // Either way, since we are here, we ARE effectively releasing a sample, so register it.

            this.isDiscontinuity = false; // Reset, if necessary

            // Make sure not to read more bytes than are available.
            int bytesToCopy = Math.min(this.playoutBuffer.capacity() - this.playoutBuffer.position(), sample.data.capacity());
            bytesToCopy = Math.min(sample.data.position() + bytesToCopy, sample.data.capacity());
            sample.data.limit(bytesToCopy);

            // Copy byte data into playout buffer
            this.playoutBuffer.put(sample.data);

            // Have all data in the PCM Sample been fed into the playoutBuffer?
            if (sample.data.position() == sample.data.capacity()) {
                try {
                    AudioDecoderMediaCodec.PCMAudioSample s = this.pcmAudioSamplesQueue.poll(); // FIFO
                    s.recycle();
                } catch (final Exception e) { // Race if queue has shrunk in the meantime
                    if (isEosReceived) {
                        break;
                    }
                    this.audioPlaybackEngineInterface.cbProcessSignalSDKEvent(PROCESS_TYPE,
                            TM_SDK_EVENT_ID_AUDIO_QUEUE_RELEASE_RACE,
                            new ClearVRMessage(ClearVRMessageTypes.FatalError,
                                    ClearVRMessageCodes.AudioDecoderDecodingFailure,
                                    "A race was detected while releasing a pcmAudioSamplesQueue (2).",
                                    false));
                    // After a failed release, the loop resumes with the next peek instead of
                    // counting a rendered frame.
                    continue;
                }
                stream.incrementRenderedFrames();
            }
        }
        // A buffer that is not completely filled counts as an underrun. The flag stays set until
        // the next discontinuity-flagged sample.
        if (this.playoutBuffer.position() != this.playoutBuffer.capacity()) {
            this.didAudioPlaybackEngineBufferUnderrun = true;
        }
        // Correctly write audio to output file
        this.playoutBuffer.limit(this.playoutBuffer.position());
        this.playoutBuffer.position(0);
        if (DecoderDebug.WRITE_APE_OUTPUT_TO_FILE) {
            try {
                this.outputWriter.writeByteArray(this.playoutBuffer);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The dump write consumes the buffer, so the position is rewound for the real
            // consumer.
            this.playoutBuffer.position(0);
        }
        // Returns true whenever any bytes were filled, even if the buffer was underrun.
        return this.playoutBuffer.limit() > 0;
    }

    /**
     * Returns whether the audio buffer playback engine has been underrun. This returns true if the
     * engine contained less audio data than required for a playout buffer.
     *
     * @return true if underrun
     */
    public boolean getDidAudioPlaybackEngineBufferUnderrun() {
        return didAudioPlaybackEngineBufferUnderrun;
    }

    /**
     * Returns the estimated playback latency in nanoseconds
     *
     * @return long
     */
    public final long getEstimatedPlaybackLatencyInNanoseconds() {
        return this.estimatedPlaybackLatencyInNanoseconds;
    }

    /**
     * Returns the number of SDK internal underruns.
     *
     * @return int: the number of SDK internal underruns
     */
    public abstract int getUnderrunCount();

    /**
     * Returns the name of the audio playback engine
     *
     * @return The audio playback engine name
     */
    public String getName() {
        return this.name;
    }

    @Override
    public ProcessInterface.ProcessTypes getProcessType() {
        return AudioPlaybackEngineBase.PROCESS_TYPE;
    }

    public Stream getStream() {
        return stream;
    }

    /**
     * Returns the total PCM Audio Sample duration currently buffered in the pcmAudioSamplesQueue in
     * nanoseconds.
     *
     * @return long
     */
    public long getTotalPCMAudioSampleDurationInQueueInNanoseconds() {
        long duration = 0;
        // Iterates over a snapshot, so concurrent pushes do not disturb the sum. Returns 0 for an
        // empty queue.
        AudioDecoderMediaCodec.PCMAudioSample[] pcmAudioSamples = this.pcmAudioSamplesQueue.toArray(new AudioDecoderMediaCodec.PCMAudioSample[0]);
        final int length = pcmAudioSamples.length;
        for (int i = 0; i < length; i++) {
            duration += pcmAudioSamples[i].samplePlaybackDurationInNanoseconds;
        }
        return duration;
    }

    public int getType() {
        return this.type;
    }

    @Override
    public final boolean mute() {
        // The gain is saved before setGain(MIN_GAIN) overwrites currentGain. Muting twice
        // therefore keeps the original gain and never stores 0.
        if (!isMuted) {
            gainPriorToMuting = currentGain;
            setGain(MIN_GAIN);
            // setGain clears isMuted, so the flag must be set after that call.
            isMuted = true; // Invoke this AFTER setGain
        }
        return isMuted;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        final ClearVRMessage message;
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                message = new ClearVRMessage(ClearVRMessageTypes.Info, ClearVRMessageCodes.AudioFocusLost, "", true);
                audioPlaybackEngineInterface.cbProcessGenericMessage(this.getProcessType(), message);
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                message = new ClearVRMessage(ClearVRMessageTypes.Info, ClearVRMessageCodes.AudioFocusGained, "", true);
                audioPlaybackEngineInterface.cbProcessGenericMessage(this.getProcessType(), message);
                break;
        }
    }

    /**
     * Allows injection of the estimated playback latency. This will be used in the call to
     * getIsFrameReleaseRequired, so AV sync can be calibrated manually.
     *
     * @param estimatedPlaybackLatencyInNanoseconds the estimated playback latency in nanoseconds
     */
    public void setEstimatedPlaybackLatencyInNanoseconds(long estimatedPlaybackLatencyInNanoseconds) {
        this.estimatedPlaybackLatencyInNanoseconds = estimatedPlaybackLatencyInNanoseconds;
    }

    @Override
    public final void setGain(float newGain) {
        if (shouldApplyNewAudioGain(newGain)) {
            _setGain(currentGain = boundGain(newGain));
            // Any accepted gain change counts as unmuting. mute() relies on this order.
            isMuted = false; // AFTER _setGain
        }
    }

    @Override
    public void start() {
        if (this.updateClearVRCoreWrapperStatisticsTimer != null) {
            // The statistics object is refreshed every 500 ms from this engine's counters on the
            // executor's own thread.
            this.updateClearVRCoreWrapperStatisticsTimer.scheduleAtFixedRate(new Runnable() {
                public void run() {
                    // Updated twice per second
                    clearVRCoreWrapperStatistics.audioStatistics.framesDropped = stream.getNumberOfDroppedFrames();
                    clearVRCoreWrapperStatistics.audioStatistics.framesRendered = stream.getNumberOfRenderedFrames();
                    clearVRCoreWrapperStatistics.audioStatistics.playbackUnderrunCount = getUnderrunCount();
                }
            }, 0L, 500L, TimeUnit.MILLISECONDS);
        }

        // Configure the audio focus listener
        if (!configureAudioFocusListener()) {
            Log.w(TAG, "[ClearVR] Unable to configure the audio focus listener.");
        }
    }

    @Override
    public void stop() {
        this.isEosReceived = true;
        // The gain and mute flag are static, so they are stored for the next engine instance to
        // restore.
        muteState = getMuteState(); // Save for next AudioPlaybackEngineBase instantiation
        // stop the update timer
        if (this.updateClearVRCoreWrapperStatisticsTimer != null) {
            this.updateClearVRCoreWrapperStatisticsTimer.shutdown();
        }
        // Set to null because a shut-down executor cannot be started again. After this, start()
        // skips scheduling the statistics update.
        this.updateClearVRCoreWrapperStatisticsTimer = null;
        // Flushing recycles every queued sample and marks the stream as flushed, so later samples
        // are dropped until a discontinuity-flagged one arrives.
        flush();
        if (this.filter != null) {
            this.filter.stop();
        }
        if (!removeAudioFocusListener()) {
            Log.d(TAG, "[ClearVR] Unable to remove audio focus listener.");
        }
        if (DecoderDebug.WRITE_APE_OUTPUT_TO_FILE && this.outputWriter != null) {
            try {
                this.outputWriter.stop();
            } catch (IOException e) {
                e.printStackTrace();
            }
            this.outputWriter = null;
        }
    }

    @Override
    public final boolean unmute() {
        // setGain will set isMuted to false if we're allowed to unmute
        setGain(gainPriorToMuting);
        // but let's stay future proof
        isMuted = false;
        return true;
    }

    // Enqueue data
    public abstract void pushPCMAudioSample(AudioDecoderMediaCodec.PCMAudioSample sample);

    /* UTIL */

    /**
     * @param newGain Proposed new gain value
     * @return A new bounded value for newValue
     */
    public final float boundGain(float newGain) {
        if (newGain < MIN_GAIN) newGain = MIN_GAIN;
        return newGain > MAX_GAIN ? MAX_GAIN : newGain;
    }

    /**
     * Check if new gain is out of bounds
     */
    private static boolean shouldApplyNewAudioGain(float newGain) {
        // Rejects negative values, with -1 among them. Values above MAX_GAIN pass here and are
        // clamped by boundGain.
        return (newGain != -1.0f && newGain >= 0.0f);
    }

    /**
     * Update the AudioPlaybackEngine with the new audio track properties.
     *
     * @param audioTrackIndex The new track index for the AudioPlaybackEngine.
     */
    public void updateAudioTrackIndexOnAudioTrackProperties(int audioTrackIndex) {
        // A new object is created here; the other properties are copied over unchanged.
        this.audioTrackProperties = new AudioTrackProperties(
                audioTrackIndex, this.audioTrackProperties.getNumberOfChannels(),
                this.audioTrackProperties.getSampleRate(), this.audioTrackProperties.getAudioCodec(),
                this.audioTrackProperties.getIsHoa(), this.audioTrackProperties.getHoaChannelOrder(),
                this.audioTrackProperties.getHoaGain());
    }

}
