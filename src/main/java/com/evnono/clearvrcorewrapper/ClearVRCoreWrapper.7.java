package com.evnono.clearvrcorewrapper;

import android.annotation.SuppressLint;
import android.os.Handler;

import androidx.annotation.Keep;

import com.evnono.clearvrdecoder.audio.AudioDecoderBase;
import com.evnono.clearvrdecoder.audio.AudioDecoderInterface;
import com.evnono.clearvrdecoder.audio.AudioPlaybackEngineBase;
import com.evnono.clearvrdecoder.audio.AudioPlaybackEngineInterface;
import com.evnono.clearvrdecoder.audio.AudioTrackProperties;
import com.evnono.clearvrdecoder.util.CancelableCountDownLatch;
import com.evnono.clearvrdecoder.util.DRMManager;
import com.evnono.clearvrdecoder.util.DRMSession;
import com.evnono.clearvrdecoder.util.DecoderDebug;
import com.evnono.clearvrdecoder.util.ProcessInterface;
import com.evnono.clearvrdecoder.video.VideoDecoderBase;
import com.evnono.clearvrdecoder.video.VideoDecoderInterface;
import com.evnono.clearvrenums.AudioReconfigureAction;
import com.evnono.clearvrenums.ClearVRMessageCodes;
import com.evnono.clearvrenums.ClearVRMessageTypes;
import com.evnono.clearvrenums.VideoDecoderReconfigureAction;
import com.evnono.clearvrparameters.AudioTrackAndPlaybackParameters;
import com.evnono.clearvrparameters.ClearVRCoreWrapperConstructorParameters;
import com.evnono.clearvrparameters.ContentSupportedTesterParameters;
import com.evnono.clearvrparameters.InitializeParameters;
import com.evnono.utils.ThreadManager;
import java.util.concurrent.TimeUnit;

@Keep
public class ClearVRCoreWrapper implements AudioDecoderInterface, VideoDecoderInterface, AudioPlaybackEngineInterface, Runnable {

    private boolean isClearVRCoreRunning = false;
    private boolean isStoppingClearVRCoreWrapper = false;
    private CancelableCountDownLatch requiredVideoProcessesInitializedLatch;
    private CancelableCountDownLatch requiredAudioProcessesInitializedLatch;
    private CancelableCountDownLatch decoderTest;

    // Audio
    private AudioDecoderBase audioDecoder;
    private AudioPlaybackEngineBase audioPlaybackEngine;
    private boolean isSwitchingAudioDecoderAndAudioPlaybackEngine;

    // Video
    private VideoDecoderBase videoDecoder;
    private boolean isSwitchingVideoDecoder; // true while new videoDecoder is being created or destroyed.

    private InitializeParameters initializeParameters;
    private CancelableCountDownLatch requiredContentPreparedLatch;
    private final ClearVRCoreWrapperConstructorParameters clearVRCoreWrapperConstructorParameters;

    private final Handler asyncActionMessageHandler;
    private DRMManager drmManager;

    /**
     * Flushes the current audio decoder and audio playback engine, if present.
     */
    private synchronized void maybeFlushAudioDecoderAndPlaybackEngine() {

        if (audioDecoder != null) audioDecoder.flush();
        if (audioPlaybackEngine != null) audioPlaybackEngine.flush();
    }

    /**
     * Flushes the current video decoder, if present.
     */
    private synchronized void maybeFlushVideoDecoder() {
        if (videoDecoder != null) videoDecoder.flush();
    }

    /**
     * Switches the audio decoder and playback engine when the given parameters and audioSample require it; otherwise only the
     * audio track index is updated. When a new decoder and playback engine are created, this function blocks until both are
     * initialized, the wait times out or this ClearVRCoreWrapper is being stopped.
     */
    @SuppressLint("DefaultLocale")
    private synchronized void maybeSwitchAudioDecoderAndPlaybackEngineSync(AudioTrackAndPlaybackParameters parameters, AsyncAction action,
            ByteMessageParser.AudioSample audioSample) {

        // A locally created action has no requester, which lets the rest of the method call
        // updateAndSend unconditionally.
        if (action == null) action = new AsyncAction(null, null, asyncActionMessageHandler, null);

        // Guards against re-entry while the flag is still set by a switch that returned early.
        if (isSwitchingAudioDecoderAndAudioPlaybackEngine) {
            action.updateAndSend(ClearVRMessageCodes.InvalidState, "Cannot switch audio, still switching audio decoder/playback engine.", false);
            return;
        }

        // This stays null when the track index is -1 or when no audioSample was given. Decoders
        // then keep their current track index unchanged.
        AudioTrackProperties audioTrackProperties = null;

        if (parameters.getAudioTrackIndex() != -1) {
            if (audioSample != null) {
                audioTrackProperties =
                        new AudioTrackProperties(audioSample.trackIdx, audioSample.numChannels, audioSample.sampleRate, "aac_lc_adts",
                                false, "", 0.0f);
            } else {
                signalSDKEvent("tm_android_audio_stack_switch_issue", new ClearVRMessage(ClearVRMessageTypes.Warning,
                        ClearVRMessageCodes.GenericWarning,
                        String.format("Unable to complete "
                                + "maybeSwitchAudioDecoderAndPlaybackEngineSync(). AudioTrackAndPlaybackParameters = %s while audioSample == null. This is a " + "bug " + "and needs " + "fixing.",
                                parameters), false));
            }
        }

        // The DRM session is looked up by the sample's contentID. Without a sample no session is
        // passed.
        AudioReconfigureAction reconfigureAction =
                getSwitchAudioDecoderAndPlaybackEngineAction(audioTrackProperties, parameters, (audioSample != null) ? drmManager.getDRMSession(audioSample.contentID) : null);

        if (reconfigureAction == AudioReconfigureAction.KeepCurrentButTrackIndexChanged || reconfigureAction == AudioReconfigureAction.KeepCurrent) {
            if (audioDecoder != null && audioTrackProperties != null) {
                audioDecoder.updateAudioTrackIndexOnAudioTrackProperties(audioTrackProperties.getAudioTrackIndex());
            }
            if (audioPlaybackEngine != null && audioTrackProperties != null) {
                audioPlaybackEngine.updateAudioTrackIndexOnAudioTrackProperties(audioTrackProperties.getAudioTrackIndex());
            }
        } else {
            isSwitchingAudioDecoderAndAudioPlaybackEngine = true;

            // Niceness 10 lowers the priority of the calling thread for the rest of this call.
            // Nothing here restores it afterwards.
            ThreadManager.setCurrentThreadPriorityNiceness(10);

            // Both old processes must stop successfully before anything new is created. A failed
            // stop clears the switching flag so a later call can retry.
            ClearVRMessage audioDecoderStopMessage = stopProcessSync(audioDecoder);
            if (!audioDecoderStopMessage.getIsSuccess()) {
                isSwitchingAudioDecoderAndAudioPlaybackEngine = false;
                action.updateAndSend(audioDecoderStopMessage);
                return;
            }

            ClearVRMessage audioEngineStopMessage = stopProcessSync(audioPlaybackEngine);
            if (!audioEngineStopMessage.getIsSuccess()) {
                isSwitchingAudioDecoderAndAudioPlaybackEngine = false;
                action.updateAndSend(audioEngineStopMessage);
                return;
            }

            // With a track index below 0 the old processes are stopped but none are created, which
            // leaves audio switched off.
            if (reconfigureAction == AudioReconfigureAction.DestroyAndCreate) {
                if (parameters.getAudioTrackIndex() >= 0) {
                    requiredAudioProcessesInitializedLatch = new CancelableCountDownLatch(2);
                    try {
                        boolean bSuccess = initializeAudioPlaybackEngine(parameters.getAudioPlaybackEngineType(), audioTrackProperties);
                        if (!bSuccess) {
                            throw new RuntimeException("An unknown error was thrown in initializeAudioPlaybackEngine().");
                        }
                        if (audioPlaybackEngine != null) {
                            audioPlaybackEngine.setGain(parameters.getAudioGain());
                        }
                    } catch (Exception e) {
                        isSwitchingAudioDecoderAndAudioPlaybackEngine = false;
                        action.updateAndSend(ClearVRMessageCodes.CannotSwitchAudioTrack,
                                String.format("An error occurred while initializing audio playback engine: %s for audio track: %s. " + "Error: %s",
                                        parameters.toString(), (audioTrackProperties != null) ? audioTrackProperties.toString() : "unspecified", e.toString()), false);
                        return;
                    }

                    try {
                        // audioSample is dereferenced here without a null check, so this line is
                        // reached only when a track index of 0 or more came with an audioSample.
                        // Otherwise the exception is caught below and reported as
                        // CannotSwitchAudioTrack.
                        boolean bSuccess = initializeAudioDecoder(parameters.getAudioDecoderType(), audioTrackProperties, audioSample.contentID);
                        if (!bSuccess) {
                            throw new RuntimeException("An unknown error was thrown in initializeAudioDecoder().");
                        }
                    } catch (Exception e) {
                        isSwitchingAudioDecoderAndAudioPlaybackEngine = false;
                        action.updateAndSend(ClearVRMessageCodes.CannotSwitchAudioTrack,
                                String.format("An error occurred while initializing audio decoder: %s for audio track: %s. " + "Error: %s",
                                        parameters.toString(), (audioTrackProperties != null) ? audioTrackProperties.toString() : "unspecified", e.toString()), false);
                        return;
                    }

                    // Wait for the decoder and playback engine to initialize
                    long startMillis = System.currentTimeMillis();
                    // Polls in 100 ms slices instead of one long await, so a stop request is
                    // noticed within about 100 ms. The whole wait is capped at 2000 ms, which is
                    // 20 slices.
                    while (System.currentTimeMillis() - startMillis < 2000L
                            && !isStoppingClearVRCoreWrapper && requiredAudioProcessesInitializedLatch != null && requiredAudioProcessesInitializedLatch.getCount() > 0) {
                        try {
                            requiredAudioProcessesInitializedLatch.await(100L, TimeUnit.MILLISECONDS);
                        } catch (Exception e) {
                            requiredAudioProcessesInitializedLatch = null;
                            isSwitchingAudioDecoderAndAudioPlaybackEngine = false;
                            action.updateAndSend(ClearVRMessageCodes.CannotSwitchAudioTrack,
                                    String.format("An error occurred while waiting " + "for audio processes to initialize. Error: %s", e.toString()), false);
                            return;
                        }
                    }

                    // On stop or a cleared latch this returns without resetting
                    // isSwitchingAudioDecoderAndAudioPlaybackEngine or answering the action. Later
                    // audio switches then get InvalidState until the flag is reset elsewhere.
                    if (isStoppingClearVRCoreWrapper || requiredAudioProcessesInitializedLatch == null) {
                        return;
                    } else if (requiredAudioProcessesInitializedLatch.getCount() != 0) {
                        requiredAudioProcessesInitializedLatch = null;
                        isSwitchingAudioDecoderAndAudioPlaybackEngine = false;
                        action.updateAndSend(ClearVRMessageCodes.CannotSwitchAudioTrack,
                                "Not all processes initialized properly while switching audio track. " + "Cannot continue.", false);
                        return;
                    }

                    // Start the playback engine first, then the decoder.
                    if (audioPlaybackEngine != null) {
                        audioPlaybackEngine.start();
                    }
                    if (audioDecoder != null) {
                        audioDecoder.start();
                    }
                }

                requiredAudioProcessesInitializedLatch = null;
            }
        }

        isSwitchingAudioDecoderAndAudioPlaybackEngine = false;

        // Flushing after every path, including KeepCurrent, drops buffered audio so playback
        // resumes from the new position or track.
        maybeFlushAudioDecoderAndPlaybackEngine();

        // A requestId of 1 gets no generic OK reply; any other id does, including that of the
        // locally created action.
        if (action.clearVRAsyncRequest.requestId != 1) action.updateAndSend(ClearVRMessage.getGenericOKMessage());

        // Report the newly selected audio track.
        if (reconfigureAction != AudioReconfigureAction.KeepCurrent) {
            sendAudioTrackChangedClearVRMessage(parameters);
        }
    }

    /**
     * Makes sure a video decoder with the configuration required by the given VideoFrameAndData is in place and pushes the frame to it.
     * Without reconfiguration the frame is pushed directly; a soft reconfiguration flushes the decoder first; a hard reconfiguration
     * stops the current decoder, creates a new one and blocks until it is initialized, the wait times out or this ClearVRCoreWrapper
     * is being stopped.
     *
     * @param action The request through which the result of switching the video decoder is sent back
     */
    @SuppressLint("DefaultLocale")
    private synchronized void maybeSwitchVideoDecoderSync(AsyncAction action, VideoFrameAndData videoFrameAndData, int decoderStreamIndex) {
        if (isStoppingClearVRCoreWrapper) return;

        if (action == null) action = new AsyncAction(null, null, asyncActionMessageHandler, null);

        if (isSwitchingVideoDecoder) {
            throw new RuntimeException("TODO: Cannot switch video decoder, still switching!");
        }

        int contentID = videoFrameAndData.contentID;

        // Passing !isClearVRCoreRunning tells the configuration lookup whether the core has
        // started yet. A null result means the lookup already gave up, so this returns silently.
        VideoDecoderBase.VideoDecoderConfiguration newConfiguration = getRequiredVideoDecoderConfiguration(null, contentID, videoFrameAndData.videoFrame.clearVRContentType, action,
                !isClearVRCoreRunning,
                videoFrameAndData.videoFrame.decoderStreams.get(decoderStreamIndex).width, videoFrameAndData.videoFrame.decoderStreams.get(decoderStreamIndex).height);
        if (newConfiguration == null) return;

        // A DRMSession, if present, must be initialized before decoding.
        DRMSession videoDRMSession = drmManager.getDRMSession(videoFrameAndData.contentID);
        // An existing but uninitialized session is fatal, while content without a session goes
        // ahead.
        if (videoDRMSession != null && !drmManager.getIsDRMSessionInitialized(videoDRMSession)) {
            action.updateAndSend(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.VideoDRMGenericError,
                    String.format("DRMSession is not properly initialized. Cannot continue."), false);
            return;
        }

        // Without a current decoder, a new one must always be built.
        VideoDecoderReconfigureAction reconfigureAction = VideoDecoderReconfigureAction.HARD_RECONFIGURE;
        if (videoDecoder != null) {
            reconfigureAction = videoDecoder.getRequiredReconfigureAction(newConfiguration);
        }

        if (reconfigureAction == VideoDecoderReconfigureAction.NO_RECONFIGURE) {
            // push the video frame and we're done.
            videoDecoder.pushVideoFrameAndData(videoFrameAndData);
            return;
        } else if (reconfigureAction == VideoDecoderReconfigureAction.SOFT_RECONFIGURE) {
            // Flush the videoDecoder before pushing the frame.
            maybeFlushVideoDecoder();
            videoDecoder.pushVideoFrameAndData(videoFrameAndData);
        } else if (reconfigureAction == VideoDecoderReconfigureAction.HARD_RECONFIGURE) {
            // Tear down the current videoDecoder and create a new one
            isSwitchingVideoDecoder = true;

            if (videoDecoder != null) {
                ClearVRMessage stopResult = stopProcessSync(videoDecoder);
                if (!stopResult.getIsSuccess()) {
                    isSwitchingVideoDecoder = false;
                    action.updateAndSend(stopResult);
                    cbProcessEmergencyExit(ProcessInterface.ProcessTypes.TM_PROCESS_CLEAR_VR_CORE_WRAPPER, "tm_android_unable_to_stop_video_decoder", stopResult);
                    return;
                }
                DecoderDebug.updateRunDateTime();
            }

            // A stop requested while the old decoder was shutting down aborts here.
            // isSwitchingVideoDecoder then stays true.
            if (isStoppingClearVRCoreWrapper) return;

            // Count of 2: the decoder is expected to count down twice, for initialization and
            // priming, as the error text below describes.
            requiredVideoProcessesInitializedLatch = new CancelableCountDownLatch(2);
            boolean bSuccess = initializeVideoDecoder(newConfiguration, videoFrameAndData);
            if (!bSuccess) {
                // Failing to create the decoder throws with isSwitchingVideoDecoder still true, so
                // every later call throws at the re-entry check.
                throw new RuntimeException("An unknown error was thrown in initializeVideoDecoder().");
            }

            // The decoder is started before the wait because priming it, which counts the latch
            // down, needs it running.
            videoDecoder.start();

            // Wait for the videoDecoder to initialize
            long startMillis = System.currentTimeMillis();
            // The video wait is capped at 30000 ms, much longer than the 2000 ms audio wait, and
            // it is also polled in 100 ms slices so a stop is seen quickly.
            while (System.currentTimeMillis() - startMillis < 30000 && !isStoppingClearVRCoreWrapper
                    && requiredVideoProcessesInitializedLatch != null && requiredVideoProcessesInitializedLatch.getCount() > 0) {
                try {
                    requiredVideoProcessesInitializedLatch.await(100L, TimeUnit.MILLISECONDS);
                } catch (CancelableCountDownLatch.CancelledException ce) {
                    requiredVideoProcessesInitializedLatch = null;
                    isSwitchingVideoDecoder = false;
                    // The wait was cancelled; report it as a warning.
                    action.updateAndSend(ClearVRMessageCodes.GenericWarning,
                            "Switching content was cancelled because the player is stopping.", false);
                    return;
                } catch (Exception e) {
                    requiredVideoProcessesInitializedLatch = null;
                    isSwitchingVideoDecoder = false;
                    action.updateAndSend(ClearVRMessageCodes.VideoDecoderCannotConfigureDecoder,
                            String.format("An error occurred while waiting " + "for video decoder process to initialize and " + "complete priming. Error: %s", e.toString()), false);
                    return;
                }
            }

            if (isStoppingClearVRCoreWrapper || videoDecoder == null) {
                isSwitchingVideoDecoder = false;
                return;
            }

            if (requiredVideoProcessesInitializedLatch == null) {
                isSwitchingVideoDecoder = false;
                return;
            } else if (requiredVideoProcessesInitializedLatch.getCount() != 0) {
                // The videoDecoder did not initialize in time; this is a fatal error.
                requiredVideoProcessesInitializedLatch = null;
                isSwitchingVideoDecoder = false;
                ClearVRMessage errorMessage = new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.CannotSwitchContent,
                        "Not all processes initialized properly while switching video. " + "Cannot continue.", false);
                action.updateAndSend(errorMessage);
                cbProcessEmergencyExit(ProcessInterface.ProcessTypes.TM_PROCESS_CLEAR_VR_CORE_WRAPPER, "tm_android_unable_to_switch_video_decoder", errorMessage);
                return;
            }
            // If we got here, we did properly switch the videoDecoder
            isSwitchingVideoDecoder = false;
        }

        // The framerate is updated after every reconfiguration, but NO_RECONFIGURE returns before
        // this point and skips it.
        if (videoDecoder != null) {
            float framerate = getFramerateByContentID(videoFrameAndData.contentID);
            videoDecoder.updateFramerate(framerate);
        }

        // Signal that the content is prepared.
        if (requiredContentPreparedLatch != null) {
            requiredContentPreparedLatch.countDown();
        }
    }

    // Runs the decoder capability test and blocks until it completes, times out or this ClearVRCoreWrapper is stopping.
    private boolean performContentSupportedTestSync(AsyncAction action) {
        decoderTest = new CancelableCountDownLatch(1);
        // A one-element array lets the anonymous callback store the result, since captured locals
        // must be effectively final.
        final ClearVRMessage[] opResult = {null};
        ContentSupportedTesterParameters contentSupportedTesterParameters = new ContentSupportedTesterParameters(clearVRCoreWrapperConstructorParameters.activity,
                new ContentItem[]{}, initializeParameters.getDeviceParameters());
        ContentSupportedTester.contentSupportedTest(contentSupportedTesterParameters, new StaticAsyncResponseInterface() {
            @Override
            public void cbResponse(ClearVRMessage msg) {
                opResult[0] = msg;
                // The null check covers a callback arriving after decoderTest was cleared by a
                // cancelled or timed-out wait.
                if (decoderTest != null) decoderTest.countDown();
            }
        });

        // Wait for the test to complete
        long startMillis = System.currentTimeMillis();
        // The wait ends on completion, after 30000 ms, on stop, or on interruption. Each case is
        // sorted out by the checks below.
        while (decoderTest.getCount() != 0 && System.currentTimeMillis() - startMillis < 30000L && !isStoppingClearVRCoreWrapper) {
            try {
                decoderTest.await(100L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                break;
            }
        }

        // A missing result is reported as a cancellation even when the cause was a timeout or an
        // interrupt.
        if (isStoppingClearVRCoreWrapper || opResult[0] == null) {
            action.updateAndSend(ClearVRMessageCodes.ClearVRCoreInitializationTimeout, "Decoder test cancelled.", false);
            decoderTest = null;
            return false;
        }
        if (!opResult[0].getIsSuccess()) {
            action.updateAndSend(opResult[0]);
            return false;
        }
        // After a timeout, decoderTest is not cleared, so a late callback can still count it down.
        if (decoderTest == null || decoderTest.getCount() != 0) {
            action.updateAndSend(ClearVRMessageCodes.ClearVRCoreInitializationTimeout, "Decoder test timed out.", false);
            return false;
        }

        decoderTest = null;

        // Check that the persistent storage holds valid decoder capabilities
        if (!PersistentDataStore.getDoesPersistentDataStorageContainValidData(clearVRCoreWrapperConstructorParameters.activity)) {
            action.updateAndSend(ClearVRMessageCodes.ClearVRCoreNotProperlyInitialized, "Unable to detect decoder capabilities. Device not supported?", false);
            return false;
        } else {
            return true;
        }
    }
}
