/*
 * Plays decoded 16-bit PCM audio through an Android AudioTrack in streaming mode, as a concrete
 * engine on top of AudioPlaybackEngineBase. initialize sizes the track buffer from the device
 * minimum, capped at 750 ms and rounded to whole frames. It then allocates a playout buffer of the
 * same size, creates the track, records an estimated output latency and starts a background writer
 * thread. Samples arrive through pushPCMAudioSample, and the writer plays each ready playout
 * buffer with blocking writes, pausing and flushing the track when none is ready. The writer,
 * flush and stop share the audioTrack field and the isAudioTrackPaused flag; stop releases the
 * track and nulls the field, so later null-checked calls skip it.
 */
package com.evnono.clearvrdecoder.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.util.Log;

import com.evnono.clearvrcorewrapper.ClearVRCoreWrapperStatistics;
import com.evnono.clearvrcorewrapper.ClearVRMessage;
import com.evnono.clearvrdecoder.util.TimeModel;
import com.evnono.clearvrenums.ClearVRMessageCodes;
import com.evnono.clearvrenums.ClearVRMessageTypes;
import com.evnono.utils.ThreadManager;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Streaming AudioTrack engine; lifecycle is initialize, then start/stop/flush, with playout driven
 * by the writer thread started in initialize.
 */
public class AudioPlaybackEngineAudioTrack extends AudioPlaybackEngineBase {
    /**
     * Engine name passed to the base constructor; getProcessName returns TAG instead.
     */
    private static final String NAME = "AudioTrack";
    private static final String TAG = "APE-AudioTrack";
    /**
     * Event identifier passed with every emergency-exit callback raised from handleDecoderError.
     */
    private static final String TM_SDK_EVENT_ID_AUDIO_PLAYBACK_ENGINE_AUDIO_TRACK_ERROR = "tm_android_audio_playback_engine_audio_track_error";

    // The maximum acceptable playback buffer duration
    private static final long MAXIMUM_PLAYBACK_BUFFER_DURATION_IN_NANOSECONDS = TimeUnit.MILLISECONDS.toNanos(750);
    private static final long MINIMUM_PLAYBACK_BUFFER_DURATION_IN_NANOSECONDS = TimeUnit.MILLISECONDS.toNanos(250);

    // Threshold for enforcing the minimum buffer size.
    private static final long ENFORCE_MINIMUM_PLAYBACK_BUFFER_DURATION_THRESHOLD_IN_NANOSECONDS = TimeUnit.MILLISECONDS.toNanos(95);

    // The buffer size scaling factor
    private static final int BUFFER_MULTIPLICATION_FACTOR = 4;

    // AudioTrack object
    private AudioTrack audioTrack;

    // Flag used to determine whether we fired the callback process is running
    private boolean isProcessRunningCallbackFired = false;

    // Flag used to indicate whether we've currently paused PCM playout
    private boolean isAudioTrackPaused = true;

    /**
     * Passes NAME, the literal 1 and all collaborators unchanged to the base class; no AudioTrack
     * is created until initialize runs.
     */
    public AudioPlaybackEngineAudioTrack(AudioTrackProperties audioTrackProperties,
                                         AudioPlaybackEngineInterface audioPlaybackEngineInterface,
                                         TimeModel timeModel,
                                         Context context,
                                         ClearVRCoreWrapperStatistics clearVRCoreWrapperStatistics) {
        super(NAME,
                1,
                audioTrackProperties,
                audioPlaybackEngineInterface,
                timeModel,
                context,
                clearVRCoreWrapperStatistics);
    }

    /**
     * Creates an audio track for the given features.
     *
     * @param audioTrackProperties The audio track properties.
     * @param sanitizedBufferSizeInBytes The buffer size in bytes.
     * @return The audiotrack object.
     * @throws Exception if the audio track could not be created.
     */
    private static AudioTrack createAudioTrack(AudioTrackProperties audioTrackProperties,
                                               int sanitizedBufferSizeInBytes) throws Exception {

        // Create the audio format
        AudioAttributes.Builder audioAttributeBuilder = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA);
        // The encoding is fixed at 16-bit PCM, which is why every byte/duration conversion in this
        // class uses the "AssumingBitPCM" ratios.
        AudioFormat audioFormat = new AudioFormat.Builder()
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setSampleRate(audioTrackProperties.getSampleRate())
                .setChannelMask(AudioUtil.getAudioFormatChannelLayout(audioTrackProperties.getNumberOfChannels()))
                .build();

        // Using "modern" Builder-driven interface for higher supported API
        AudioTrack audioTrack;
        // Both branches create a MODE_STREAM track with the same attributes, format and buffer
        // size, so samples must be pushed with write() and the track starts out not playing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Available on API level 26 and higher
            audioTrack = new AudioTrack.Builder()
                    .setAudioFormat(audioFormat)
                    .setAudioAttributes(audioAttributeBuilder.build())
                    .setTransferMode(AudioTrack.MODE_STREAM)
                    .setBufferSizeInBytes(sanitizedBufferSizeInBytes)
                    .build();
        } else {
            // Below API 26 the deprecated constructor is used, asking the system to generate a new
            // audio session id.
            @SuppressWarnings("deprecation") // This is just for older API levels
                    AudioTrack newInstance = new AudioTrack(
                    audioAttributeBuilder.build(),
                    audioFormat,
                    sanitizedBufferSizeInBytes,
                    AudioTrack.MODE_STREAM,
                    AudioManager.AUDIO_SESSION_ID_GENERATE);

            audioTrack = newInstance;
        }

        // Never returns null on the shown paths; construction failures surface as exceptions to
        // the caller.
        return audioTrack;
    }

    /**
     * This function returns the audio track buffer size to use in bytes. It is based on the minimum required
     * buffer size, capped at MAXIMUM_PLAYBACK_BUFFER_DURATION_IN_NANOSECONDS and rounded to a multiple of the frame size.
     *
     * @param audioTrackProperties The audiotrack properties we are interested in.
     * @return The recommended AudioTrack buffer size in bytes, or a negative error code.
     */
    private static int getRequiredRoundedAudioTrackBufferSizeInBytes(AudioTrackProperties audioTrackProperties) {
        // Negative results are AudioTrack error codes such as ERROR_BAD_VALUE and are passed
        // straight through so initialize can report which one occurred.
        int minimumPlaybackBufferSizeInBytes = AudioUtil.getMinBufferSizeFromAudioTrack(audioTrackProperties, 2);
        if (minimumPlaybackBufferSizeInBytes < 0) return minimumPlaybackBufferSizeInBytes;

        // Converts the device minimum from bytes to a duration; for stereo 48 kHz 16-bit (192000
        // bytes per second) a 3840-byte minimum is about 20 ms.
        long playbackBufferDurationInNanoseconds = minimumPlaybackBufferSizeInBytes * audioTrackProperties.getBytesToNanosecondsRatioAssuming16BitPCM();
        // Caps the duration at 750 ms; for example a 200000-byte minimum at 192000 bytes per
        // second is about 1042 ms and is cut to 750 ms, roughly 144000 bytes.
        if (playbackBufferDurationInNanoseconds > MAXIMUM_PLAYBACK_BUFFER_DURATION_IN_NANOSECONDS) {
            playbackBufferDurationInNanoseconds = MAXIMUM_PLAYBACK_BUFFER_DURATION_IN_NANOSECONDS;
        }

        // Converts the possibly capped duration back to bytes with the rounded ratio, so the
        // result may not be a whole number of frames yet.
        int bufferSizeInBytesToUse = (int) (playbackBufferDurationInNanoseconds * audioTrackProperties.getNanosecondsToBytesRatioAssuming16BitPCMRounded());

        // Rounds to the nearest whole frame with no upper bound; because this happens after the
        // cap, the result can land slightly above 750 ms.
        return AudioUtil.roundPCMSampleSizeInBytesToClosestFrameSizeMultiple(bufferSizeInBytesToUse,
                Integer.MAX_VALUE,
                audioTrackProperties);
    }

    /**
     * Returns the audio latency as reported by the audio framework stack.
     *
     * @param audioTrack The AudioTrack object.
     * @return Latency in nanoseconds.
     */
    private static long getRoundedAndBoundedReportedAudioStackLatencyInNanosecond(AudioTrack audioTrack,
                                                                                  long minimumPlaybackBufferDurationInNanoSeconds,
                                                                                  long recommendedPlaybackBufferDurationInNanoSeconds) {
        // We use a default value of at least minimumPlaybackBufferDurationInNanoSeconds
        long estimatedAudioStackLatencyInNanoSeconds = AudioUtil.maybeGetReportedLatencyInNanoseconds(audioTrack, recommendedPlaybackBufferDurationInNanoSeconds);
        // A zero or negative reported latency is treated as unknown and replaced by the duration
        // of the device minimum buffer.
        if (estimatedAudioStackLatencyInNanoSeconds <= 0) {
            estimatedAudioStackLatencyInNanoSeconds = minimumPlaybackBufferDurationInNanoSeconds;
        }

        // Make sure the estimated latency is at least 40 msec
        if (estimatedAudioStackLatencyInNanoSeconds < TimeUnit.MILLISECONDS.toNanos(40)) {
            // Floor of 40 ms; for example an unknown latency with a 20 ms minimum buffer becomes
            // 20 ms and is then raised to 40 ms.
            estimatedAudioStackLatencyInNanoSeconds = TimeUnit.MILLISECONDS.toNanos(40);
        }

        // Avoid insane values
        if (estimatedAudioStackLatencyInNanoSeconds > minimumPlaybackBufferDurationInNanoSeconds * 3 &&
                estimatedAudioStackLatencyInNanoSeconds > ENFORCE_MINIMUM_PLAYBACK_BUFFER_DURATION_THRESHOLD_IN_NANOSECONDS) {
            // This runs after the 40 ms floor, so the replacement value is returned as is and can
            // be below 40 ms.
            estimatedAudioStackLatencyInNanoSeconds = minimumPlaybackBufferDurationInNanoSeconds;
        }

        return estimatedAudioStackLatencyInNanoSeconds;
    }

    /**
     * This method can be run without having created an AudioPlaybackEngine object to retrieve the worst case playback buffer duration the device requires.
     * This method probes the more common audio track formats for their required playback buffer size and reported audio stack latency.
     *
     * @return The highest required playback buffer duration times BUFFER_MULTIPLICATION_FACTOR plus the highest reported latency, in nanoseconds.
     */
    public static long getWorstCasePlaybackBufferDurationInNanoseconds() {
        // List of channel counts that we would like to verify
        int[] lut_channelCount = new int[]{1, 2, 4, 6};

        // Sample rates to probe
        int[] lut_sampleRate = new int[]{44100, 48000};

        // Create all probing configurations
        ArrayList<AudioTrackProperties> audioTrackPropertiesArrayList = new ArrayList<>();
        // Builds 8 probe configurations: channel counts 1, 2, 4 and 6, each at 44100 and 48000 Hz.
        for (int i : lut_channelCount) {
            for (int j : lut_sampleRate) {
                audioTrackPropertiesArrayList.add(new AudioTrackProperties(0, i, j, "", false, "", 0));
            }
        }

        // Probe highest values for computed required buffer size and reported audio stack latency across all configurations
        long highestEstimatedAudioPlaybackHardwareLatencyInNanoSeconds = 0;
        long highestRequiredPlaybackBufferDurationInNanoseconds = 0;
        for (AudioTrackProperties audioTrackProperties : audioTrackPropertiesArrayList) {
            // Sizes are queried per configuration; a configuration the device rejects returns a
            // non-positive size and is skipped below.
            int minimumPlaybackBufferSizeInBytes = AudioUtil.getMinBufferSizeFromAudioTrack(audioTrackProperties, 2);

            long minimumPlaybackBufferDurationInNanoSeconds = minimumPlaybackBufferSizeInBytes * audioTrackProperties.getBytesToNanosecondsRatioAssuming16BitPCM();
            long recommendedPlaybackBufferDurationInNanoSeconds = getRequiredRoundedAudioTrackBufferSizeInBytes(audioTrackProperties) * audioTrackProperties.getBytesToNanosecondsRatioAssuming16BitPCM();
            // Skipping happens before any track is created, so rejected configurations contribute
            // to neither maximum.
            if (minimumPlaybackBufferSizeInBytes <= 0) continue;

            // Keeps the largest recommended buffer duration, which is already capped near 750 ms
            // by the sizing method.
            if (recommendedPlaybackBufferDurationInNanoSeconds > highestRequiredPlaybackBufferDurationInNanoseconds) {
                highestRequiredPlaybackBufferDurationInNanoseconds = recommendedPlaybackBufferDurationInNanoSeconds;
            }

            AudioTrack audioTrack;
            try {
                // The probe track uses the plain device minimum size rather than the recommended
                // size; creation failures just drop this configuration from the latency maximum.
                audioTrack = createAudioTrack(audioTrackProperties, minimumPlaybackBufferSizeInBytes);
            } catch (Exception exception) {
                // Not relevant - just continue the loop.
                continue;
            }

            // The latency is read while the probe track exists, and the track is released
            // immediately afterwards so probing leaves no open tracks behind.
            long estimatedAudioStackLatencyInNanoSeconds = getRoundedAndBoundedReportedAudioStackLatencyInNanosecond(audioTrack, minimumPlaybackBufferDurationInNanoSeconds, recommendedPlaybackBufferDurationInNanoSeconds);
            stopAndReleaseAudioTrackSafely(audioTrack);

            if (estimatedAudioStackLatencyInNanoSeconds > highestEstimatedAudioPlaybackHardwareLatencyInNanoSeconds) {
                highestEstimatedAudioPlaybackHardwareLatencyInNanoSeconds = estimatedAudioStackLatencyInNanoSeconds;
            }
        }

        // Example: a largest recommended buffer of 100 ms and a largest latency of 40 ms give 100
        // × 4 + 40 = 440 ms, returned in nanoseconds; if every configuration is skipped the result
        // is 0.
        return highestRequiredPlaybackBufferDurationInNanoseconds * BUFFER_MULTIPLICATION_FACTOR + highestEstimatedAudioPlaybackHardwareLatencyInNanoSeconds;
    }

    /**
     * Routes a playback failure to the app: an emergency exit only while EOS has not been received
     * and a track exists, so errors after stop or at end of stream are not escalated.
     */
    private void handleDecoderError(ClearVRMessage clearVRMessage) {
        // Nudge the app at an appropriate time only
        if (!this.isEosReceived && this.audioTrack != null) {
            this.audioPlaybackEngineInterface.cbProcessEmergencyExit(PROCESS_TYPE,
                    TM_SDK_EVENT_ID_AUDIO_PLAYBACK_ENGINE_AUDIO_TRACK_ERROR,
                    clearVRMessage);
        }

        // If the running callback has not fired yet, the error is also delivered as the running
        // result so a caller waiting for that callback receives it; the flag itself is not set
        // here.
        if (!this.isProcessRunningCallbackFired) {
            this.audioPlaybackEngineInterface.cbProcessIsRunning(PROCESS_TYPE,
                    clearVRMessage);
        }
    }

    /**
     * Stop and release are attempted independently so a failing stop still lets release run; only
     * the release outcome is returned.
     */
    private static boolean stopAndReleaseAudioTrackSafely(AudioTrack audioTrack) {
        try {
            audioTrack.stop();
        } catch (Exception exception) {
            // Squash
        }

        boolean audioTrackDidReleaseCorrectly = false;
        try {
            audioTrack.release();
            audioTrackDidReleaseCorrectly = true;
        } catch (Exception exception) {
            //squash
        }

        return audioTrackDidReleaseCorrectly;
    }

    /**
     * Starts a thread that writes the PCM samples to the AudioTrack until EOS is received.
     */
    private void writeAudioSamplesToAudioTrackAsync() {

        // The writer runs until isEosReceived is set; it is the only place where samples are
        // written to the track.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String workerThreadName = "WriteAudioSamplesToAudioTrack";
                Thread.currentThread().setName("TM-" + workerThreadName);

                // Negative niceness follows the Linux convention of a higher scheduling priority
                // than the default for this writer thread.
                ThreadManager.setCurrentThreadPriorityNiceness(-16);

                // State management: when transitioning from paused->playing etc
                isAudioTrackPaused = true;

                // Loop until EOS
                while (!isEosReceived) {

                    // Check if enough audio samples are available
                    if (getAudioBufferReadyForPlayout(playoutBuffer.capacity())) {

                        // Update play/pause state if needed
                        if (isAudioTrackPaused) {
                            // We were previously paused

                            try {
                                // Because the track is created stopped, the first ready buffer
                                // after start, flush or a pause always passes through play() here.
                                synchronized (AudioPlaybackEngineAudioTrack.this) {
                                    if (audioTrack != null) {
                                        audioTrack.play();
                                    }
                                }
                            } catch (Exception e) {
                                // A failed play() ends the writer thread entirely, so no further
                                // audio is written for this engine after this error.
                                handleDecoderError(new ClearVRMessage(ClearVRMessageTypes.FatalError,
                                        ClearVRMessageCodes.AudioPlaybackEngineFailure,
                                        String.format("Unable to set audiotrack back to play. Error: %s", e.toString()),
                                        false));
                                return;
                            }
                            isAudioTrackPaused = false;
                        }

                        // A limit below capacity means the ready buffer was only partly filled,
                        // which triggers the short sleep after writing.
                        boolean justWroteLessThanFullBufferToTrack = (playoutBuffer.limit() != playoutBuffer.capacity());

                        // Write audio samples to AudioTrack
                        while (playoutBuffer.position() < playoutBuffer.limit() && !isEosReceived && !isAudioTrackPaused) {

                            // The running callback fires once, on the first write attempt, not
                            // when the thread starts.
                            if (!isProcessRunningCallbackFired) {
                                audioPlaybackEngineInterface.cbProcessIsRunning(PROCESS_TYPE, ClearVRMessage.getGenericOKMessage());
                                isProcessRunningCallbackFired = true;
                            }
                            try {
                                synchronized (AudioPlaybackEngineAudioTrack.this) {
                                    if (audioTrack == null || isAudioTrackPaused) break;
                                    audioTrack.write(playoutBuffer, playoutBuffer.remaining(), AudioTrack.WRITE_BLOCKING);
                                }

                            } catch (Exception e) {
                                // A write failure only leaves the inner loop; the outer loop keeps
                                // running and tries again on the next ready buffer.
                                handleDecoderError(new ClearVRMessage(ClearVRMessageTypes.FatalError,
                                        ClearVRMessageCodes.AudioPlaybackEngineFailure,
                                        String.format("Unable to write to audio track. AudioTrack != null: %s. Error: %s",
                                                audioTrack != null, e.toString()),
                                        false));
                                break;
                            }
                        }

                        // If we have wrote less than a full buffer to the AudioTrack,
                        // sleep a bit to avoid tight-looping
                        if (justWroteLessThanFullBufferToTrack) {
                            // The 10 ms sleep prevents spinning when only partial buffers keep
                            // arriving.
                            try {
                                // Sleep a short duration before resuming
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                // Ignore
                            }
                        }

                    } else {

                        // Pause AudioTrack if not paused
                        if (!isAudioTrackPaused) {
                            // With no ready data, the track is paused and its queued audio
                            // discarded, so playback resumes from fresh data instead of stale
                            // samples.
                            try {
                                synchronized (AudioPlaybackEngineAudioTrack.this) {
                                    if (audioTrack != null) {
                                        audioTrack.pause();
                                        audioTrack.flush();
                                    }
                                }
                            } catch (Exception e) {
                                // As with play(), a failed pause or flush ends the writer thread.
                                handleDecoderError(new ClearVRMessage(ClearVRMessageTypes.FatalError,
                                        ClearVRMessageCodes.AudioPlaybackEngineFailure,
                                        String.format("Unable to pause and/or flush audiotrack. Error: %s", e.toString()),
                                        false));
                                return;
                            }
                            // Marking paused makes the next ready buffer call play() again;
                            // clearing the buffer discards any partly written data.
                            isAudioTrackPaused = true;
                            playoutBuffer.clear();
                        }
                        // Polls for new data every 10 ms while nothing is ready or while already
                        // paused.
                        try {
                            // Sleep a short duration before resuming
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            // Ignore
                        }

                    }
                } // end while(!isEosReceived)
            }
        }).start();
    }

    /**
     * Applies one volume to all channels of the track; does nothing before initialize or after
     * stop, when the track is null.
     */
    @Override
    public void _setGain(float newGain) {
        if (audioTrack != null) {
            try {
                audioTrack.setVolume(newGain);
            } catch (Exception e) {
                // A failure raises the same error path as playback failures, including a possible
                // emergency exit.
                handleDecoderError(new ClearVRMessage(ClearVRMessageTypes.FatalError,
                        ClearVRMessageCodes.AudioPlaybackEngineFailure,
                        String.format("Unable to change volume on audiotrack. Error: %s", e.toString()),
                        false));
            }
        }
    }

    @Override
    public int getUnderrunCount() {
        int underrunCount = 0;

        // getUnderrunCount exists only on API 24 and later; earlier devices always report 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // After stop the track is null, the resulting exception is swallowed and 0 is
                // returned.
                underrunCount = audioTrack.getUnderrunCount();
            } catch (Exception exception) {
                // Squash
            }
        }
        return underrunCount;
    }


    /**
     * Every failure path reports a FatalError through cbProcessIsInitialized and returns false;
     * success reports OK only after the writer thread has been started.
     */
    @Override
    public boolean initialize() {

        // Get some information about the audio format and the configured playback buffer size
        int minimumPlaybackBufferSizeInBytes = AudioUtil.getMinBufferSizeFromAudioTrack(audioTrackProperties, 2);
        // This minimum duration feeds only the latency estimate; the actual track size is the
        // recommended size computed next.
        long minimumPlaybackBufferDurationInNanoSeconds = minimumPlaybackBufferSizeInBytes * audioTrackProperties.getBytesToNanosecondsRatioAssuming16BitPCM();

        int recommendedPlaybackBufferSizeInBytes = getRequiredRoundedAudioTrackBufferSizeInBytes(audioTrackProperties);
        long recommendedPlaybackBufferDurationInNanoSeconds = recommendedPlaybackBufferSizeInBytes * audioTrackProperties.getBytesToNanosecondsRatioAssuming16BitPCM();

        // Either size being negative means the device query failed; the message tells an invalid
        // parameter (ERROR_BAD_VALUE) apart from any other query failure.
        if (minimumPlaybackBufferSizeInBytes < 0 || recommendedPlaybackBufferSizeInBytes < 0) {
            audioPlaybackEngineInterface.cbProcessIsInitialized(PROCESS_TYPE,
                    new ClearVRMessage(ClearVRMessageTypes.FatalError,
                            ClearVRMessageCodes.AudioPlaybackEngineNotInitialized,
                            String.format("Cannot configure audio playback engine for audio track: %s (minimumPlaybackBufferSizeInBytes: %d, configuredAudioTrackBufferSizeInBytes: %d). Error: %s",
                                    audioTrackProperties.toString(),
                                    minimumPlaybackBufferSizeInBytes,
                                    recommendedPlaybackBufferSizeInBytes,
                                    (minimumPlaybackBufferSizeInBytes == AudioTrack.ERROR_BAD_VALUE) ? "invalid audio track parameter provided." : "unable to query device capabilities."),
                            false));
            return false;
        }

        // Only logs; the size is not changed here, since capping and frame rounding already
        // happened in the sizing method.
        if (recommendedPlaybackBufferDurationInNanoSeconds > MAXIMUM_PLAYBACK_BUFFER_DURATION_IN_NANOSECONDS) {
            Log.w(TAG, String.format("[ClearVR] Insane recommended playout buffer size %d bytes (%d msec) detected. Audio/video might go out of sync.", recommendedPlaybackBufferSizeInBytes, TimeUnit.NANOSECONDS.toMillis(recommendedPlaybackBufferDurationInNanoSeconds)));
        }

        // The playout buffer gets the same byte size as the track buffer, so one full playout
        // buffer fills roughly the whole track buffer.
        allocatePlayoutBuffer(recommendedPlaybackBufferSizeInBytes);

        try {
            // On failure the playout buffer stays allocated but no track or writer thread exists.
            audioTrack = createAudioTrack(audioTrackProperties, recommendedPlaybackBufferSizeInBytes);
        } catch (Exception exception) {
            audioPlaybackEngineInterface.cbProcessIsInitialized(PROCESS_TYPE,
                    new ClearVRMessage(ClearVRMessageTypes.FatalError,
                            ClearVRMessageCodes.AudioPlaybackEngineNotInitialized,
                            String.format("Cannot initialize audio playback engine. Error: %s", Log.getStackTraceString(exception)),
                            false));
            return false;
        }

        if (audioTrack == null) {
            audioPlaybackEngineInterface.cbProcessIsInitialized(PROCESS_TYPE,
                    new ClearVRMessage(ClearVRMessageTypes.FatalError,
                            ClearVRMessageCodes.AudioPlaybackEngineNotInitialized,
                            String.format("Cannot initialize audio playback engine."),
                            false));
            return false;
        }

        // The bounded latency estimate is handed to the base class so it can account for audio
        // still queued in the output stack.
        long estimatedAudioStackLatencyInNanoSeconds = getRoundedAndBoundedReportedAudioStackLatencyInNanosecond(audioTrack, minimumPlaybackBufferDurationInNanoSeconds, recommendedPlaybackBufferDurationInNanoSeconds);
        setEstimatedPlaybackLatencyInNanoseconds(estimatedAudioStackLatencyInNanoSeconds);

        // Gain and mute state are reapplied after the track exists because setVolume needs a live
        // track.
        setGain(currentGain);
        restoreMuteState();

        // Writer starts before the OK callback, so it may already be waiting for data when the
        // caller learns initialization succeeded.
        writeAudioSamplesToAudioTrackAsync();
        audioPlaybackEngineInterface.cbProcessIsInitialized(PROCESS_TYPE, ClearVRMessage.getGenericOKMessage());
        return true;
    }

    @Override
    public void pushPCMAudioSample(AudioDecoderMediaCodec.PCMAudioSample pcmAudioSample) {
        // With a filter installed, samples go to the filter instead of the queue; put blocks while
        // the queue is full.
        try {
            if (filter != null) {
                filter.pushPCMAudioSample(pcmAudioSample);
            } else {
                pcmAudioSamplesQueue.put(pcmAudioSample);
            }
        } catch (InterruptedException e) {
            // On interrupt the sample is dropped, a stack trace is printed and the interrupt
            // status is restored for the caller.
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public String getProcessName() {
        return TAG;
    }

    @Override
    public void start() {
        // After EOS, start is ignored.
        if (isEosReceived) return;
        super.start();
    }

    @Override
    public void stop() {
        // After EOS, stop is ignored entirely, including releasing the track and the stopped
        // callback.
        if (isEosReceived) return;
        super.stop();

        // Stays true when no track exists, so stopping an engine whose track was never created
        // still reports OK.
        boolean audioTrackDidStopAndReleaseCorrectly = true;
        synchronized (this) {
            if (audioTrack != null) {
                // flush pauses and empties the track first so stop and release run on a drained
                // track.
                flush();
                audioTrackDidStopAndReleaseCorrectly = stopAndReleaseAudioTrackSafely(audioTrack);
                // Nulling the field makes later gain changes and the writer's null checks skip the
                // released track.
                audioTrack = null;
            }
        }

        // The stopped callback always fires once past the EOS check, with OK or a FatalError
        // depending on whether release succeeded.
        if (audioTrackDidStopAndReleaseCorrectly) {
            audioPlaybackEngineInterface.cbProcessIsStopped(PROCESS_TYPE, ClearVRMessage.getGenericOKMessage());
        } else {
            audioPlaybackEngineInterface.cbProcessIsStopped(PROCESS_TYPE,
                    new ClearVRMessage(ClearVRMessageTypes.FatalError,
                            ClearVRMessageCodes.AudioPlaybackEngineFailure,
                            "An error was reported while stopping and/or releasing AudioTrack.",
                            false));
        }


    }

    @Override
    public void flush() {
        synchronized (this) {
            // Base flush runs first, then the track is paused and emptied; the inner synchronized
            // block re-enters the same lock.
            super.flush();
            try {
                synchronized (this) {
                    if (audioTrack != null) {
                        audioTrack.pause();
                        audioTrack.flush();
                        // Marking paused makes the writer thread call play() again on its next
                        // ready buffer.
                        isAudioTrackPaused = true;
                        // Clearing the playout buffer drops any partly written data so stale audio
                        // is not written after the flush.
                        playoutBuffer.clear();
                    }
                }
            } catch (Exception e) {
                // Squash
            }
        }
    }
}
