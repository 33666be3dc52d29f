package com.evnono.clearvrcorewrapper;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.Keep;
import clearvrcore.Clearvrcore;

import com.evnono.clearvrdecoder.audio.AudioDecoderBase;
import com.evnono.clearvrdecoder.audio.AudioDecoderInterface;
import com.evnono.clearvrdecoder.audio.AudioPlaybackEngineBase;
import com.evnono.clearvrdecoder.audio.AudioPlaybackEngineInterface;
import com.evnono.clearvrdecoder.util.CancelableCountDownLatch;
import com.evnono.clearvrdecoder.util.Constants;
import com.evnono.clearvrdecoder.util.DeviceInfo;
import com.evnono.clearvrdecoder.util.ProcessInterface;
import com.evnono.clearvrdecoder.util.TimeModel;
import com.evnono.clearvrdecoder.video.DummySurface;
import com.evnono.clearvrdecoder.video.VideoDecoderBase;
import com.evnono.clearvrdecoder.video.VideoDecoderCapabilities;
import com.evnono.clearvrdecoder.video.VideoDecoderInterface;
import com.evnono.clearvrenums.ClearVRContentTypes;
import com.evnono.clearvrenums.ClearVRMessageCodes;
import com.evnono.clearvrenums.ClearVRMessageTypes;
import com.evnono.clearvrenums.ClearVRStereoscopicModes;
import com.evnono.clearvrparameters.ClearVRCoreWrapperConstructorParameters;
import com.evnono.clearvrparameters.InitializeParameters;
import com.evnono.clearvrparameters.StopClearVRCoreParameters;
import com.evnono.clearvrprotobuflite.InvalidProtocolBufferException;
import com.evnono.utils.ThreadManager;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

@Keep
public class ClearVRCoreWrapper implements AudioDecoderInterface, VideoDecoderInterface, AudioPlaybackEngineInterface, Runnable {

    private InitializeParameters initializeParameters;
    private final ClearVRCoreWrapperConstructorParameters clearVRCoreWrapperConstructorParameters;
    private VideoDecoderBase videoDecoder;
    private AudioDecoderBase audioDecoder;
    private AudioPlaybackEngineBase audioPlaybackEngine;
    private boolean isClearVRCoreRunning = false;
    private boolean isStoppingClearVRCoreWrapper = false;
    private TimeModel timeModel;

    private Timer measureStatsReportApplicationFramerateTimer = null;
    private CancelableCountDownLatch requiredVideoProcessesInitializedLatch;
    private CancelableCountDownLatch requiredAudioProcessesInitializedLatch;
    private CancelableCountDownLatch requiredContentPreparedLatch;
    private CancelableCountDownLatch requiredProcessesStoppedLatch;

    private ClearVRCoreWrapperStatistics clearVRCoreWrapperStatistics;
    private StatsReportApplicationFramerate statsReportApplicationFramerate;

    /**
     * Checks the status of DRM. This checks whether the OS is recent enough for DRM playback, and if the device has the required OpenGL features (if needed for the robustness level in use).
     */
    private boolean verifyDRMSupport(final AsyncAction argAsyncAction) {

        // In all DRM cases, we require at least Android 7 (API level 24)
        if (Constants.SDK_INT < 24) {
            argAsyncAction.updateAndSend(
                    ClearVRMessageTypes.FatalError,
                    ClearVRMessageCodes.VideoDRMSchemeUnsupported,
                    "Playback of DRM protected content requires Android 7 or newer.",
                    false
            );
            return false;
        }

        // Widevine L1 requires the GPU features checked by DummySurface
        if (initializeParameters.getContentProtectionRobustnessLevel().getIsWidevineL1()) {
            if (!DummySurface.getIsSupported(clearVRCoreWrapperConstructorParameters.applicationContext)) {
                argAsyncAction.updateAndSend(
                        ClearVRMessageTypes.FatalError,
                        ClearVRMessageCodes.VideoDRMSchemeUnsupported,
                        "Your device does not have the required OpenGL features to support DRM protected content playback.",
                        false
                );
                return false;
            }
        }

        return true;
    }

    private final ArrayList<AsyncAction> cachedAsyncActionsForContentLoad;

    private void waitForPrepareContentToCompleteAsync(final long argTimeoutInMilliseconds) {
        // The starting count is captured but never read afterwards; only the live count decides
        // success or timeout below.
        final long initialLatchCount = requiredContentPreparedLatch.getCount();
        Thread tWaitForAllProcessInitialized = new Thread(new Runnable() {
            @Override
            public void run() {
                // Lowest priority (niceness 19): this thread only polls and must not compete with
                // decoding or rendering.
                Thread.currentThread().setName("TM-WaitForProcesses");
                ThreadManager.setCurrentThreadPriorityNiceness(19);
                try {
                    boolean exitCondition = false;
                    long startTime = System.currentTimeMillis();
                    // Poll the latch every 100 ms until it reaches zero, is cleared or the timeout expires.
                    while (!exitCondition) {
                        // The timeout is checked before the latch state, so a latch that reaches
                        // zero in the same pass as the deadline still counts as success because
                        // the final check below reads the live count.
                        exitCondition = System.currentTimeMillis() - startTime >= argTimeoutInMilliseconds;
                        if (requiredContentPreparedLatch == null)
                            exitCondition = true;
                        else if (requiredContentPreparedLatch.getCount() == 0)
                            exitCondition = true;
                        // Awaiting with a 100 ms cap instead of the full timeout lets the loop
                        // notice the field being set to null by a stop or by another waiter, which
                        // a single long await would miss.
                        if (!exitCondition)
                            requiredContentPreparedLatch.await(100L, TimeUnit.MILLISECONDS);
                    }
                } catch (Exception ignored) {
                    return;
                }
                // A stop in progress or a cleared latch means someone else already owns the
                // outcome, so no response is sent from here.
                if (isStoppingClearVRCoreWrapper || requiredContentPreparedLatch == null) {
                    return;
                }
                // Each content load is expected to enqueue exactly one action before this waiter
                // is started; an empty list means that pairing was broken.
                if (cachedAsyncActionsForContentLoad.size() == 0)
                    throw new RuntimeException("[ClearVR] Unable to complete core initialization. This cannot happen.");
                AsyncAction currentAsyncAction = null;
                // Actions are taken oldest first, so responses follow the order in which loads
                // were requested.
                synchronized (cachedAsyncActionsForContentLoad) {
                    currentAsyncAction = cachedAsyncActionsForContentLoad.remove(0);
                }
                // A non-zero count here means the loop left on the timeout, not because the core
                // reported it was prepared.
                if (requiredContentPreparedLatch.getCount() != 0) {
                    currentAsyncAction.updateAndSend(ClearVRMessageCodes.ClearVRCoreInitializationTimeout, "Timeout during player initialization. This could indicate problems with the network connection or with the video decoder. Cannot continue.", false);
                    // The latch is cleared before stopping so that late core callbacks and other
                    // waiters treat the load as finished and do not answer twice.
                    requiredContentPreparedLatch = null;
                    _stopClearVRCore(
                            new StopClearVRCoreParameters(
                                    true,
                                    false,
                                    false
                            ),
                            null
                    );
                } else {
                    // Clearing before replying means a late initialized callback from the core
                    // finds no latch to count down.
                    requiredContentPreparedLatch = null;
                    currentAsyncAction.updateAndSend(ClearVRMessage.getGenericOKMessage());
                }
            }
        });
        tWaitForAllProcessInitialized.start();
    }

    /**
     * Starts playout of the loaded content. The video decoder must have completed priming first.
     * <br><br>The response is sent just before the core is started.
     * @param argAsyncAction  All request metadata maintained in a single object.
     */
    public void _startPlayoutSync(final AsyncAction argAsyncAction) {
        // Priming completion is the readiness signal; a null decoder means no content was loaded
        // at all.
        if (videoDecoder == null || !videoDecoder.getIsCbVideoDecoderPrimingCompletedTriggered()) {
            // Playout requires the video decoder to have completed priming.
            argAsyncAction.updateAndSend(ClearVRMessageTypes.Warning, ClearVRMessageCodes.InvalidState, "Cannot start playout. No content loaded or content is not yet fully loaded.", false);
            return;
        }
        // This flag is only set on the kick-starter thread, so two quick calls can both pass this
        // check before either thread runs.
        if (isClearVRCoreRunning) {
            argAsyncAction.updateAndSend(ClearVRMessageTypes.Warning, ClearVRMessageCodes.InvalidState, "Cannot start playout, already running.", false);
        } else {
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    Thread.currentThread().setName("TM-CVRCW-KickStarter");
                    ThreadManager.setCurrentThreadPriorityNiceness(0);
                    // The flag is set before the blocking run so that a second start request sees
                    // the core as running while it is active.
                    isClearVRCoreRunning = true;
                    // The base time is reset right before the core starts so that timing is
                    // measured from the actual start of playout.
                    timeModel.updateBaseTime();
                    try {
                        // The OK reply goes out before the blocking call because runAndBlock only
                        // returns when the core stops or fails.
                        argAsyncAction.updateAndSend(ClearVRMessage.getGenericOKMessage());
                        Clearvrcore.runAndBlock();
                    } catch (Exception error) {
                        // Only the failure path clears the flag; a normal return from runAndBlock
                        // leaves it set.
                        isClearVRCoreRunning = false;
                        handleClearVRCoreException(error, true);
                        signalSDKEvent("tm_clearvrcore_run_error",
                                new ClearVRMessage(
                                        ClearVRMessageTypes.FatalError,
                                        ClearVRMessageCodes.FatalExceptionFromClearVRCore,
                                        Log.getStackTraceString(error),
                                        false
                                )
                        );
                    }
                }
            });
            t.start();

            // A new timer is created on every successful start; any earlier timer in this field is
            // not cancelled here.
            measureStatsReportApplicationFramerateTimer = new Timer();
            measureStatsReportApplicationFramerateTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Either object may be unset at any tick, including the first one, which runs
                    // immediately (delay 0); such ticks are skipped.
                    if (statsReportApplicationFramerate == null || clearVRCoreWrapperStatistics == null)
                        return;
                    // Samples the application frame rate every 5000 ms, so about 12 measurements
                    // are added per minute.
                    statsReportApplicationFramerate.addMeasurement(
                            clearVRCoreWrapperStatistics.videoStatistics.getInterFrameApplicationRateInFramesPerSecond()
                    );
                }
            }, 0, 5000);

        }
    }

    /**
     * Passes a request to the core asynchronously.
     * @param argRequest The request.
     * @param argAsyncRequestResponseInterface The interface that receives the response.
     * @param argOptionalArguments Optional arguments passed back with the response.
     */
    public void callCore(String argRequest, AsyncRequestResponseInterface argAsyncRequestResponseInterface, Object... argOptionalArguments) {
        _callCoreAsync(argRequest, argAsyncRequestResponseInterface, argOptionalArguments);
    }

    /**
     * Passes a base64 encoded CallCoreRequest to the core synchronously. A save state request first gets the persistence folder path filled in.
     * @param argBase64Request The base64 encoded request.
     * @return The core's response, or an empty string in case of errors.
     */
    public String callCoreSync(String argBase64Request) {
        // Base64.DEFAULT matches the encoding used when re-encoding below, so both paths give the
        // core the same format.
        byte[] requestBytes = Base64.decode(argBase64Request, Base64.DEFAULT);
        Core.CallCoreRequest callCoreRequest;
        try {
            callCoreRequest = Core.CallCoreRequest.parseFrom(requestBytes);
        } catch (InvalidProtocolBufferException e) {
            Log.w("clearvrcorewrapper", String.format("[ClearVR] Unable to parse save state request from base64 message. Error: %s", e.getLocalizedMessage()));
            return "";
        }
        // Only save state requests are rewritten; every other request is passed through unchanged
        // as the original string.
        if (callCoreRequest.hasSaveStateRequest()) {
            Core.SaveStateRequest.Builder saveStateRequestBuilder = callCoreRequest.getSaveStateRequest().toBuilder();
            // The persistence folder is always filled in by the wrapper from the activity,
            // replacing any path the caller set.
            saveStateRequestBuilder.setPersistenceFolderPath(PersistentDataStore.getFileFullPath(clearVRCoreWrapperConstructorParameters.activity));
            Core.CallCoreRequest.Builder callCoreRequestBuilder = callCoreRequest.toBuilder();
            callCoreRequestBuilder.setSaveStateRequest(saveStateRequestBuilder);
            argBase64Request = Base64.encodeToString(callCoreRequestBuilder.build().toByteArray(), Base64.DEFAULT);
        }
        try {
            return _callCoreSync(argBase64Request);
        } catch (Exception e) {
            Log.e("clearvrcorewrapper", String.format("callCoreSync() failed. error message: %s", e.getMessage()));
            return "";
        }
    }

    /**
     * Interface implementation.  See {@link ProcessInterface#cbProcessGenericMessage(ProcessInterface.ProcessTypes, ClearVRMessage)}.
     *
     * <br><br>App code should not call this method directly.
     * @param argProcessType The {@link ProcessInterface.ProcessTypes} identifier.
     * @param argClearVRMessage The {@link ClearVRMessage}
     */
    @Override
    public void cbProcessGenericMessage(final ProcessInterface.ProcessTypes argProcessType, final ClearVRMessage argClearVRMessage) {
        sendClearVRMessage(argClearVRMessage);
    }
    /**
     * Interface implementation.  See {@link ProcessInterface#cbProcessIsInitialized(ProcessInterface.ProcessTypes, ClearVRMessage)}.
     * <br><br>App code should not call this method directly.
     * @param argProcessType The {@link ProcessInterface.ProcessTypes} identifier.
     * @param argClearVRMessage The {@link ClearVRMessage}
     */
    @Override
    public void cbProcessIsInitialized(final ProcessInterface.ProcessTypes argProcessType, final ClearVRMessage argClearVRMessage) {
        // A failed initialization of any process stops the whole core, unless a stop is already
        // under way, to avoid a second stop and a duplicate error message.
        if (!argClearVRMessage.isSuccess) {
            if (!isStoppingClearVRCoreWrapper) {
                sendClearVRMessage(argClearVRMessage);
                stopClearVRCore(
                        new StopClearVRCoreParameters(
                                true,
                                false,
                                false
                        )
                );
            }
        } else {
            switch (argProcessType) {
                case TM_PROCESS_VIDEO_DECODER: {
                    if (requiredVideoProcessesInitializedLatch != null)
                        requiredVideoProcessesInitializedLatch.countDown();
                    break;
                }
                // Audio decoder and audio playback engine count down the same latch, so its
                // initial count must cover both.
                case TM_PROCESS_AUDIO_DECODER: {
                    if (requiredAudioProcessesInitializedLatch != null)
                        requiredAudioProcessesInitializedLatch.countDown();
                    break;
                }
                case TM_PROCESS_AUDIO_PLAYBACK_ENGINE: {
                    if (requiredAudioProcessesInitializedLatch != null)
                        requiredAudioProcessesInitializedLatch.countDown();
                    break;
                }
                // The core's initialized callback is what lets
                // waitForPrepareContentToCompleteAsync report success.
                case TM_PROCESS_CLEAR_VR_CORE: {
                    if (requiredContentPreparedLatch != null)
                        requiredContentPreparedLatch.countDown();
                    break;
                }
                default:
                    break;
            }
        }
    }
    /**
     * Interface implementation.  See {@link ProcessInterface#cbProcessIsRunning(ProcessInterface.ProcessTypes, ClearVRMessage)}.
     * <br><br>App code should not call this method directly.
     * @param argProcessType The {@link ProcessInterface.ProcessTypes} identifier.
     * @param argClearVRMessage The {@link ClearVRMessage}
     */
    @Override
    public void cbProcessIsRunning(final ProcessInterface.ProcessTypes argProcessType, final ClearVRMessage argClearVRMessage) {
        if (!argClearVRMessage.isSuccess) {
            if (!isStoppingClearVRCoreWrapper) {
                sendClearVRMessage(argClearVRMessage);
                _stopClearVRCore(
                        new StopClearVRCoreParameters(
                                true,
                                false,
                                false
                        ),
                        null
                );
            }
        }
    }
    /**
     * Interface implementation.  See {@link ProcessInterface#cbProcessIsStopped(ProcessInterface.ProcessTypes, ClearVRMessage)}.
     * <br><br>App code should not call this method directly.
     * @param argProcessType The {@link ProcessInterface.ProcessTypes} identifier.
     * @param argClearVRMessage The {@link ClearVRMessage}
     */
    @Override
    public void cbProcessIsStopped(ProcessInterface.ProcessTypes argProcessType, ClearVRMessage argClearVRMessage) {
        // Every process counts down the stop latch whatever its message says, including failures.
        if (requiredProcessesStoppedLatch != null)
            requiredProcessesStoppedLatch.countDown();
    }
    /**
     * Interface implementation.  See {@link ProcessInterface#cbProcessHandleClearVRCoreException(ProcessInterface.ProcessTypes, Exception, boolean)}.
     * <br><br>App code should not call this method directly.
     * @param argProcessType The {@link ProcessInterface.ProcessTypes} identifier.
     * @param argException The {@link Exception}
     */
    @Override
    public void cbProcessHandleClearVRCoreException(ProcessInterface.ProcessTypes argProcessType, Exception argException, boolean forceStopClearVRCore) {
        handleClearVRCoreException(argException, forceStopClearVRCore);
    }
    /**
     * Interface implementation.  See {@link ProcessInterface#cbProcessEmergencyExit(ProcessInterface.ProcessTypes, String, ClearVRMessage)}.
     * <br><br>App code should not call this method directly.
     * @param argProcessType The {@link ProcessInterface.ProcessTypes} identifier.
     * @param argSDKEvent The SDK Event as a string.
     * @param argClearVRMessage The {@link ClearVRMessage}.
     */
    @Override
    public void cbProcessEmergencyExit(ProcessInterface.ProcessTypes argProcessType, String argSDKEvent, ClearVRMessage argClearVRMessage) {

        // Device information is appended to the message text itself, so it also reaches both the
        // SDK event and the message sent below.
        argClearVRMessage.message = String.format("%s - %s", argClearVRMessage.message, DeviceInfo.getDeviceInformationAsPrettyString());

        // A null event name is passed on as is; only an empty name suppresses the SDK event.
        if (argSDKEvent == null || !argSDKEvent.equals(""))
            signalSDKEvent(argSDKEvent, argClearVRMessage);

        if (!isStoppingClearVRCoreWrapper) {
            sendClearVRMessage(argClearVRMessage);
            _stopClearVRCore(
                    new StopClearVRCoreParameters(
                            true,
                            false,
                            false
                    ),
                    null
            );
        }
    }
    /**
     * Interface implementation.  See {@link ProcessInterface#cbProcessSignalSDKEvent(ProcessInterface.ProcessTypes, String, ClearVRMessage)}.
     * <br><br>App code should not call this method directly.
     * @param argProcessType The {@link ProcessInterface.ProcessTypes} identifier.
     * @param argSDKEvent The SDK Event as a string.
     * @param argClearVRMessage The {@link ClearVRMessage}.
     */
    @Override
    public void cbProcessSignalSDKEvent(ProcessInterface.ProcessTypes argProcessType, String argSDKEvent, ClearVRMessage argClearVRMessage) {
        signalSDKEvent(argSDKEvent, argClearVRMessage);
    }
    /**
     * Interface implementation.  See {@link VideoDecoderInterface#cbVideoDecoderPrimingCompleted(VideoDecoderCapabilities)}.
     *
     * <br><br>App code should not call this method directly.
     * @param argVideoDecoderCapabilities The {@link VideoDecoderCapabilities} object.
     */
    @Override
    public void cbVideoDecoderPrimingCompleted(VideoDecoderCapabilities argVideoDecoderCapabilities) {
        // The capabilities message is sent even during a stop; only the latch countdown is
        // skipped.
        sendClearVRMessage(argVideoDecoderCapabilities.getAsClearVRMessage());
        if (isStoppingClearVRCoreWrapper) {
            return;
        }
        // The video latch can be counted down both here and by a successful video decoder
        // initialized callback, so its count must allow for both.
        if (requiredVideoProcessesInitializedLatch != null)
            requiredVideoProcessesInitializedLatch.countDown();
    }

    /**
     * Deliberately cause ClearVR Core to panic. Should only be used for debugging purposes.
     */
    public void forceClearVRCoreCrash() {
        Clearvrcore.internalForcePanic();
    }
    /**
     * Returns the Android {@link Context} object which was provided to the wrapper in the {@link ClearVRCoreWrapperConstructorParameters}.
     * @return The application context.
     */
    public Context getApplicationContext() {
        return clearVRCoreWrapperConstructorParameters.applicationContext;
    }
    /**
     * Obtain the value of a core array parameter at the given index. See {@link ClearVRCoreWrapper#getParameter(String)} for non-array parameters.
     * @param argKey The key of the array parameter.
     * @param argArrayIndex The index in the array.
     * @return The value as a string.
     * @throws Exception The error (if any) as an Exception object.
     */
    public String getArrayParameter(String argKey, int argArrayIndex) throws Exception {
        try {
            return Clearvrcore.getArrayParameter(argKey, argArrayIndex);
        } catch (Exception e) {
            // This helper is expected to always throw, so the empty-string return only satisfies
            // the compiler.
            ClearVRCoreException.convertExceptionToClearVRCoreExceptionAndThrowAgain(e);
            return "";
        }
    }
    /**
     * Safe wrapper around {@link #getArrayParameter(String, int)} where we catch any errors and return an empty string when that happens.
     * @param argKey The key of the array parameter.
     * @param argIndex The index in the array.
     * @return The value of the array parameter as a string or an empty string in case that item doesn't exist or in case of any other error.
     */
    public String getArrayParameterSafely(String argKey, int argIndex) {
        String result = "";
        try {
            result = getArrayParameter(argKey, argIndex);
        } catch (Exception e) {
            Log.e("clearvrcorewrapper", String.format("getArrayParameter() failed. Key: %s, error: %s", argKey, e.getMessage()));
        }
        return result;
    }

    /**
     * Gets the currently selected/active audio decoder type. {@link ProcessInterface.ProcessTypes} - {@link ProcessInterface.ProcessTypes#TM_PROCESS_AUDIO_DECODER}
     * @return The currently selected audio decoder as an int. -1 if no audio decoder has been initialized/configured yet.
     */
    public int getAudioDecoderType() {
        if (audioDecoder != null)
            return audioDecoder.getType();
        return -1;
    }
    /**
     * Returns the audio gain of the audio playback engine.
     * @return the gain value.
     */
    public float getAudioGain() {
        return AudioPlaybackEngineBase.getGain();
    }
    /**
     * Gets the currently selected/active audio playback engine name. {@link ProcessInterface.ProcessTypes} - {@link ProcessInterface.ProcessTypes#TM_PROCESS_AUDIO_PLAYBACK_ENGINE}
     * @return The currently selected audio playback engine name as a string or an empty string if no audio playback engine is set.
     */
    public String getAudioPlaybackEngineName() {
        if (audioPlaybackEngine != null)
            return audioPlaybackEngine.getName();
        return "";
    }
    /**
     * Gets the currently selected/active audio playback engine type. {@link ProcessInterface.ProcessTypes} - {@link ProcessInterface.ProcessTypes#TM_PROCESS_AUDIO_PLAYBACK_ENGINE}
     * @return The currently selected audio playback engine as an int. -1 if no audio playback engine has been initialized/configured yet.
     */
    public int getAudioPlaybackEngineType() {
        if (audioPlaybackEngine != null)
            return audioPlaybackEngine.getType();
        return -1;
    }
    /**
     * Returns the audio track in use.
     * @return -3 if no audio track is active or the audio track could not be determined.
     */
    public int getAudioTrack() {
        try {
            // A value that is not a number is caught below and also gives -3.
            String audioTrack = getParameter("playback.active_audio_track");
            if (!audioTrack.equals(""))
                return Integer.parseInt(audioTrack);

        } catch (Exception ignored) {
        }
        return -3;
    }
    /**
     * Returns the current average received bitrate in kbps.
     * @return 0 if it is not available, else the measured kbps.
     */
    public int getAverageBitrateInKbps() {
        // A failed lookup keeps "0"; an empty or non-numeric value leaves the result at 0.
        String kbps = "0";
        try {
            kbps = getParameter("perf.network.current_avg_kbps");
        } catch (Exception ignored) {
        }
        int kbpsAsInt = 0;
        try {
            if (!kbps.equals(""))
                kbpsAsInt = Integer.parseInt(kbps);

        } catch (Exception ignored) {
        }
        return kbpsAsInt;
    }
    /**
     * Returns the {@link ClearVRContentTypes} for the content in the current stream.
     * @return The content type for the current stream. Returns {@link ClearVRContentTypes#Unknown} in case of errors.
     */
    public ClearVRContentTypes getClearVRContentType() {
        try {
            String key = "media.content_type";
            String value = getParameter(key);
            switch (value) {
                case "clearvr":
                    return ClearVRContentTypes.ClearVR;
                case "hls":
                    return ClearVRContentTypes.HLS;
                case "progressive-mp4":
                    return ClearVRContentTypes.ProgressiveMP4;
                default:
                    // Throwing here only routes unknown values to the Unknown result below; it
                    // never leaves this method.
                    throw new RuntimeException(String.format("Unsupported content type: %s", value));
            }
        } catch (Exception ignored) {
        }
        return ClearVRContentTypes.Unknown;
    }
    /**
     * Returns a {@link ClearVRCoreWrapperStatistics} object with the collected run time statistics.
     * @return see description.
     */
    public ClearVRCoreWrapperStatistics getClearVRCoreWrapperStatistics() {
        return clearVRCoreWrapperStatistics;
    }
    /**
     * Returns the active {@link ClearVRStereoscopicModes} render mode.
     * @return The active {@link ClearVRStereoscopicModes}. Returns {@link ClearVRStereoscopicModes#Unknown} in case of errors.
     */
    public ClearVRStereoscopicModes getClearVRRenderMode() {
        try {
            String renderModeAsString = getParameter("playback.stereoscopic_mode_active");
            return ClearVRStereoscopicModes.convertStereoscopicModeAsStringToClearVRStereoscopicMode(renderModeAsString);
        } catch (Exception ignored) {
        }
        return ClearVRStereoscopicModes.Unknown;
    }
    /**
     * Obtain the value of a 'content array' parameter of the content with the provided content ID.
     * @param contentID The content ID.
     * @param key The key of the array parameter.
     * @param index The index in the array.
     * @return The value as a string.
     * @throws Exception The error (if any) as an Exception object.
     */
    public String getContentArrayParameter(int contentID, String key, int index) throws Exception {
        String value = Clearvrcore.getContentArrayParameter(key, contentID, index);
        return value;
    }
    /**
     * Safe wrapper around {@link #getContentArrayParameter(int, String, int)} where we catch any errors and return an empty string when that happens.
     * @param contentID The content ID.
     * @param key The key of the array parameter.
     * @param index The index in the array.
     * @return The value of the array parameter as a string or an empty string in case that item doesn't exist or in case of any other error.
     */
    public String getContentArrayParameterSafely(int contentID, String key, int index) {
        String result = "";
        try {
            result = getContentArrayParameter(contentID, key, index);
        } catch (Exception e) {
            Log.e("clearvrcorewrapper", String.format("getContentParameter() failed. Content ID: %s, key: %s index: %d, error: %s", contentID, key, index, e.getMessage()));
        }
        return result;
    }
    /**
     * Returns the duration of the whole content. If this information is not available 0 will be reported.
     * @return The content duration, if available.
     */
    public long getContentDuration() {
        try {
            String durationAsString = getParameter("media.duration");
            // An empty or non-numeric duration throws here and is logged, giving 0.
            return Long.valueOf(durationAsString);
        } catch (Exception e) {
            Log.e("clearvrcorewrapper", e.toString());
        }
        return 0;
    }
    /**
     * Obtain the value of a 'content' parameter of the content with the provided content ID.
     * @param contentID The content ID.
     * @param key The key of the parameter.
     * @return The value as a string.
     * @throws Exception The error (if any) as an Exception object.
     */
    public String getContentParameter(int contentID, String key) throws Exception {
        String value = Clearvrcore.getContentParameter(key, contentID);
        return value;
    }
    /**
     * Safe wrapper around {@link #getContentParameter(int, String)} where we catch any errors and return an empty string when that happens.
     * @param contentID The content ID.
     * @param key The key of the parameter.
     * @return The value of the parameter as a string or an empty string in case that item doesn't exist or in case of any other error.
     */
    public String getContentParameterSafely(int contentID, String key) {
        String result = "";
        try {
            result = getContentParameter(contentID, key);
        } catch (Exception e) {
            Log.e("clearvrcorewrapper", String.format("getContentParameter() failed. Content ID: %s, key: %s , error: %s", contentID, key, e.getMessage()));
        }
        return result;
    }
    /**
     * Returns the current content time as reported by the core.
     * @return see description
     */
    public long getCurrentContentTime() {
        return Clearvrcore.currentContentTime();
    }
    /**
     * Returns the current wall clock content time as reported by the core.
     * @return see description
     */
    public long getCurrentWallclockContentTime() {
        return Clearvrcore.currentWallclockContentTime();
    }
    /**
     * Gets the device application ID from the constructor parameters.
     * @return The device application ID. Returns an empty string if no constructor parameters are set.
     */
    public String getDeviceAppId() {
        // The constructor parameters field is final, so this null check only applies if the
        // constructor stored null.
        if (clearVRCoreWrapperConstructorParameters != null)
            return clearVRCoreWrapperConstructorParameters.deviceAppId;
        return "";
    }

}
