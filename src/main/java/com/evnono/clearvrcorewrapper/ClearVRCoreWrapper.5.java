package com.evnono.clearvrcorewrapper;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.Keep;
import clearvrcore.Clearvrcore;

import com.evnono.clearvrdecoder.audio.AudioDecoderBase;
import com.evnono.clearvrdecoder.audio.AudioDecoderInterface;
import com.evnono.clearvrdecoder.audio.AudioPlaybackEngineAudioTrack;
import com.evnono.clearvrdecoder.audio.AudioPlaybackEngineBase;
import com.evnono.clearvrdecoder.audio.AudioPlaybackEngineInterface;
import com.evnono.clearvrdecoder.util.CancelableCountDownLatch;
import com.evnono.clearvrdecoder.util.DRMManager;
import com.evnono.clearvrdecoder.util.DecoderCapability;
import com.evnono.clearvrdecoder.util.DecoderDebug;
import com.evnono.clearvrdecoder.util.DeviceInfo;
import com.evnono.clearvrdecoder.util.MediaCodecCapabilities;
import com.evnono.clearvrdecoder.video.VideoDecoderBase;
import com.evnono.clearvrdecoder.video.VideoDecoderInterface;
import com.evnono.clearvrenums.ClearVRAsyncRequestTypes;
import com.evnono.clearvrenums.ClearVRMessageCodes;
import com.evnono.clearvrenums.ClearVRMessageTypes;
import com.evnono.clearvrparameters.ClearVRCoreWrapperConstructorParameters;
import com.evnono.utils.ThreadManager;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@Keep
public class ClearVRCoreWrapper implements AudioDecoderInterface, VideoDecoderInterface, AudioPlaybackEngineInterface, Runnable {

    public static Handler staticHandler;
    public static AsyncRequestResponseInterface asyncRequestResponseInterface;
    public static Handler asyncStaticActionMessageHandler;
    private AudioDecoderBase audioDecoder;
    private CancelableCountDownLatch decoderTest;
    private CancelableCountDownLatch requiredAudioProcessesInitializedLatch;
    private CancelableCountDownLatch requiredProcessesStoppedLatch;
    private CancelableCountDownLatch requiredVideoProcessesInitializedLatch;
    private VideoDecoderBase videoDecoder;

    // Tracks whether the ClearVRCore context has been created.
    private boolean isClearVRCoreContextCreated = false;
    private Timer measureStatsReportApplicationFramerateTimer = null;

    // Time at which playback was last unpaused.
    private long timestampWhenStatechangedToRunningInMilliseconds;
    private AudioPlaybackEngineBase audioPlaybackEngine;
    final private ArrayList<AsyncAction> cachedAsyncActionsForDestroyContext;
    private ScheduledExecutorService executorService;
    private ArrayBlockingQueue<ByteMessageParser.AudioSample> audioSampleQueue;
    private final ClearVRCoreWrapperConstructorParameters clearVRCoreWrapperConstructorParameters;
    private DRMManager drmManager;

    /**
     * Unpauses ClearVRCore on a background thread and answers the given action.
     */
    private void _unpauseAsync(final AsyncAction argAsyncAction) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Niceness 10 lowers the thread's priority, so unpausing does not compete with
                // decoding or rendering threads.
                ThreadManager.setCurrentThreadPriorityNiceness(10);
                try {
                    _unpauseSync();
                } catch (ClearVRCoreException e) {
                    argAsyncAction.updateAndSend(ClearVRMessageTypes.Warning, e.getClearVRCoreErrorCode(), e.getMessage(), false);
                    return;
                } catch (Exception e) {
                    argAsyncAction.updateAndSend(ClearVRMessageCodes.InvalidState, String.format("An unexpected error occurred while unpausing. Error: %s", e.toString()), false);
                    return;
                }
                // Resetting the render framerate only after a successful unpause keeps pre-pause
                // frames from skewing the measured rate.
                if (videoDecoder != null) {
                    videoDecoder.resetRenderFramerate();
                }
                // Recorded only on success, so a failed unpause leaves the previous timestamp in
                // place.
                timestampWhenStatechangedToRunningInMilliseconds = System.currentTimeMillis();
                argAsyncAction.updateAndSend(ClearVRMessage.getGenericOKMessage());
            }
        }).start();
    }

    private void _unpauseSync() throws Exception {
        try {

            Clearvrcore.unpause();
        } catch (Exception argException) {
            ClearVRCoreException.convertExceptionToClearVRCoreExceptionAndThrowAgain(argException);
        }
    }

    /**
     * See callCore
     *
     * @param argUrl   Any valid ClearVRcore call
     * @param argResponse Response containing the response from clearvrcore
     */
    public static void callCoreStatic(String argUrl, StaticAsyncResponseInterface argResponse) {
        // Makes sure the static handler exists before a message is posted to it.
        startHandlerThread();

        ClearVRAsyncRequest clearVRAsyncRequest = new ClearVRAsyncRequest(ClearVRAsyncRequestTypes.CallCore);
        final AsyncAction asyncAction = new AsyncAction(clearVRAsyncRequest, argUrl, ClearVRCoreWrapper.asyncStaticActionMessageHandler, ClearVRCoreWrapper.asyncRequestResponseInterface, new Object[]{argResponse});
        Message msg = Message.obtain();
        msg.obj = asyncAction;
        // Message code 2 is what the static handler dispatches for this call-core action.
        msg.what = 2;
        staticHandler.sendMessage(msg);
    }

    /**
     * See callCore.
     *
     * @param argUrl Any valid ClearVRCore call
     * @return always returns an empty String in case of an error.
     */
    public static String callCoreStaticSync(String argUrl) {
        // Stays empty when the call throws a ClearVRCoreException, so callers cannot tell an error
        // apart from an empty reply.
        String response = "";
        try {
            response = _callCoreStaticSync(argUrl);
        } catch (ClearVRCoreException e) {

            Log.e("clearvrcorewrapper", String.format("[ClearVR] Unable to call CallCoreStaticSync. Error message: %s", e.getMessage()));
        }
        return response;
    }

    /**
     * Call this method to un-initialize various components such as Process classes.
     */
    private void cleanup() {
        // The decoders and playback engine are stopped before the latches are cancelled. A
        // drmManager stop comes last, after the executor is shut down.
        stopProcessSync(videoDecoder);
        stopProcessSync(audioDecoder);
        stopProcessSync(audioPlaybackEngine);

        if (decoderTest != null) {
            // This latch is cancelled but kept, unlike the latches below, which are also set to
            // null.
            decoderTest.cancel();
        }
        if (measureStatsReportApplicationFramerateTimer != null) {
            measureStatsReportApplicationFramerateTimer.cancel();
            measureStatsReportApplicationFramerateTimer = null;
        }
        if (requiredVideoProcessesInitializedLatch != null) {
            requiredVideoProcessesInitializedLatch.cancel();
            requiredVideoProcessesInitializedLatch = null;
        }
        if (requiredAudioProcessesInitializedLatch != null) {
            requiredAudioProcessesInitializedLatch.cancel();
            requiredAudioProcessesInitializedLatch = null;
        }
        if (requiredProcessesStoppedLatch != null) {
            requiredProcessesStoppedLatch.cancel();
            requiredProcessesStoppedLatch = null;
        }
        if (audioSampleQueue != null) {
            audioSampleQueue.clear();
        }

        // shutdown() lets already queued tasks finish, so it does not wait for or interrupt them.
        if (!this.executorService.isTerminated()) {
            this.executorService.shutdown();
        }
        stopProcessSync(drmManager);
    }

    /**
     * Gathers and inputs information from SDKCodecSupport and PersistentDataStore classes
     * into ClearVRCore to create codec constraints.
     *
     * Device support will be verified prior to calling SDKCodecSupport and PersistantDataStore classes.
     *
     * @return false if the device is not supported or configuring failed, true otherwise.
     */
    public static boolean configureClearVRCoreCodecConstraintsStatic(AsyncAction argSyncAction, Activity applicationContext) {
        // Check device information
        try {
            // A device without stored capabilities, or one whose lookup throws, returns false
            // without updating the action.
            if (PersistentDataStore.getDeviceCapabilities(applicationContext) == null) {
                throw new RuntimeException("Device not supported.");
            }
        } catch (Exception e) {
            return false;
        }

        ArrayList<SupportedCodecInfo> supportedCodecs = SDKCodecSupport.getSupportedCodecInfos(applicationContext);
        if (supportedCodecs == null) {
            argSyncAction.update(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.UnspecifiedFailure, "It appears as if no video codecs are supported by this SDK. Please report this issue to Evnono:", false);
            return false;
        }

        for (SupportedCodecInfo c : supportedCodecs) {
            DecoderCapability decoderCapabilityUsed;
            try {
                decoderCapabilityUsed = PersistentDataStore.getCapabilityBySupportedCodecInfo(applicationContext, c);
            } catch (Exception e) {
                argSyncAction.update(new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.UnspecifiedFailure, String.format("An error was thrown while retrieving the tested decoder capabilities. Error: %s", e), false));
                return false;
            }
            // Can be null
            if (decoderCapabilityUsed == null) {
                // Falls back to the maximum capabilities reported for this codec when no tested
                // capability is stored. That fallback may itself be null, which the branches below
                // handle.
                decoderCapabilityUsed = MediaCodecCapabilities.getDecoderCapabilityBySupportedCodecInfoWithMaxCapabilities(c);
            }
            // Switch arrows do not fall through, so each mimetype runs only its own block.
            switch (c.mimetype) {
                case "video/avc" -> {
                    // Secure AVC decoders are skipped, and only non-secure ones limit
                    // 'config.avc_decoder_level'. The default is level "0", which a stored
                    // capability then overrides.
                    if (!MediaCodecCapabilities.containsDecoderFlagSecure(c.decoderFlags)) {
                        // Note that even if decoderCapabilityUsed is not null, the saved VideoLevel can still be null.
                        MediaCodecCapabilities.VideoLevel maxDecoderLevelUsed = MediaCodecCapabilities.getVideoLevelByMimetypeAndShortName(c.mimetype, "0");
                        if (decoderCapabilityUsed != null) {
                            maxDecoderLevelUsed = decoderCapabilityUsed.maxDecoderVideoLevel;
                        }

                        // Fail when the maximum AVC decoder level cannot be determined.
                        if (maxDecoderLevelUsed == null) {
                            argSyncAction.update(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.UnspecifiedFailure, "Unable to determine maximum AVC decoder level. Please report this issue to Evnono.", false);
                            return false;
                        }

                        // The value sent has the form "avc." followed by the level's short name.
                        String dataToSet = String.format("avc.%s", maxDecoderLevelUsed.getShortName());
                        try {
                            setParameterStatic("config.avc_decoder_level", dataToSet);
                        } catch (Exception e) {
                            argSyncAction.update(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.UnspecifiedFailure, String.format("An error was thrown while limiting maximum decoder level for mimetype: '%s' to '%s'. Error: %s.", c.mimetype, dataToSet, e.toString()), false);
                            return false;
                        }
                    }
                }
                case "video/hevc" -> {
                    // Only apply this quirk to profiles without an id (Integer.MAX_VALUE) or to the Main profile.
                    if (c.videoProfile.getId() != Integer.MAX_VALUE && !c.videoProfile.equals(MediaCodecCapabilities.getVideoProfileByMimetypeAndFuzzyProfile(c.mimetype, "main"))) {
                        break;
                    }
                    // Limiting 'config.max_secure_tiles' is disabled; secure decoders are skipped, with a verbose
                    // log line when a secure sample limit other than the default -10 is known.
                    if (MediaCodecCapabilities.containsDecoderFlagSecure(c.decoderFlags)) {
                        if (decoderCapabilityUsed != null) {
                            if (decoderCapabilityUsed.maxNumberOfSecureHEVCSamples != -10) {
                                if (DecoderDebug.VERBOSE_TEST_LOG) {
                                    Log.d("clearvrcorewrapper", "Limiting 'config.max_secure_tiles' has been disabled while awaiting proper fixes for #3096 and #3097");
                                }
                            }
                        }
                        // Moves on to the next codec, so a secure HEVC decoder never sets any
                        // ClearVRCore parameter.
                        continue;
                    }
                    if (decoderCapabilityUsed != null) {
                        boolean canAllowBreathing = MediaCodecCapabilities.containsDecoderFlagBreather(decoderCapabilityUsed.flags);
                        try {
                            // Width and height come from the stored or max-capability dimensions
                            // pair, with first as the width and second as the height.
                            setParameterStatic("config.override_max_decoder_width", Integer.toString(decoderCapabilityUsed.maxDimensions.first));
                            setParameterStatic("config.override_max_decoder_height", Integer.toString(decoderCapabilityUsed.maxDimensions.second));
                            setParameterStatic("config.decoder_supports_breathing", Boolean.toString(canAllowBreathing));
                        } catch (Exception e) {
                            argSyncAction.update(new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.UnspecifiedFailure, String.format("An error was thrown while limiting maximum decoder dimensions. Error: %s.", e.toString()), false));
                            return false;
                        }
                    } else {
                        // No decoder capability is known, so set the HEVC decoder level instead.
                        String dataToSet = String.format("hevc.%s", MediaCodecCapabilities.getVideoLevelByMimetypeAndShortName(c.mimetype, "0").getShortName());
                        try {
                            setParameterStatic("config.hevc_decoder_level", dataToSet);
                        } catch (Exception e) {
                            argSyncAction.update(new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.UnspecifiedFailure, String.format("An error was thrown while limiting maximum decoder level for mimetype: '%s' to '%s'. Error: %s.", c.mimetype, dataToSet, e.toString()), false));
                            return false;
                        }
                    }
                }
                // Other mimetypes only raise a non-fatal SDK event and do not stop configuration.
                default -> signalSDKEventStatic(String.format("tm_android_quirk_override_max_decoder_dimensions_not_supported_on_mimetype_%s", c.mimetype), new ClearVRMessage(ClearVRMessageTypes.Warning, ClearVRMessageCodes.UnspecifiedWarning, String.format("Overriding decoder dimensions has not been implemented for mimetype: '%s' while a quirk demands so. Ths indicates a non-fatal bug in this MediaFlow implementation. Device: %s. SOC info: %s", c.mimetype, DeviceInfo.getDeviceInformationAsPrettyString(), DeviceInfo.getCpuInfoMap()), false));
            }
        }

        // Inform ClearVRCore about supported DRMs
        String supportedDRMs = DRMManager.getSupportedDRMSystemsUUIDS();
        // 'config.supported_drms' is left unset when the device reports no DRM systems.
        if (supportedDRMs.isEmpty() == false) {
            try {
                setParameterStatic("config.supported_drms", supportedDRMs);
            } catch (Exception e) {
                argSyncAction.update(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.UnspecifiedFailure, String.format("Unable to set 'config.supported_drms' ClearVRCore parameter. Error: %s Please report this issue.", e), false);
                return false;
            }
        }

        // Converts nanoseconds to milliseconds with integer division, so any fraction is dropped.
        // For example, 250,900,000 ns becomes 250 ms.
        long playoutBufferInMilliseconds = AudioPlaybackEngineAudioTrack.getWorstCasePlaybackBufferDurationInNanoseconds() / 1000000L;
        try {
            setParameterStatic("config.audio.playout_buffer", String.valueOf(playoutBufferInMilliseconds));
            // Playout buffer autoreset is always enabled together with the buffer size.
            setParameterStatic("config.audio.playout_buffer_autoreset", "true");
        } catch (Exception e) {
            argSyncAction.update(new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.UnspecifiedFailure, String.format("Unable to set 'config.audio.playout_buffer' ClearVRCore parameter. Error: %s Please report this issue.", e), false));
            return false;
        }
        return true;
    }

    /**
     * Configures ClearVRCore's OptionalConfigParameters, these are options that are not essential
     * for the SDK to run.
     *
     * @param argSyncAction Used to set error/warning messages.
     * @param configParameters ClearVRCoreConfigParameter class that was constructed by the app.
     * @return Returns true if a parameter has been configured. This method will return false if
     * and error has occurred (input = null or configuring ClearVRCore result in exception) which
     * will cause initialization to stop.
     */
    public static boolean configureClearVRCoreConfigParametersStatic(AsyncAction argSyncAction, ClearVRCoreConfigParameters configParameters) {
        // Configure Proxy Settings
        try {
            // Proxy parameters must be non-null. A null holder throws here and is reported as a
            // fatal proxy error.
            setParameterStatic("config.http_proxy", configParameters.httpProxyParameters.getAddress());
            setParameterStatic("config.https_proxy", configParameters.httpsProxyParameters.getAddress());
        } catch (Exception e) {
            argSyncAction.update(new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.UnspecifiedFailure, "An error was thrown while configuring proxy settings on ClearVRCore. Details: " + e.getMessage(), false));
            return false;
        }

        // Configure enable_decoder_level_induced_stereo_as_mono
        try {
            setParameterStatic("config.enable_decoder_level_induced_stereo_as_mono", Boolean.toString(configParameters.allowDecoderContraintsInducedStereoToMono));
        } catch (Exception e) {
            argSyncAction.update(new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.UnspecifiedFailure, "An error was thrown while configuring enable_decoder_level_induced_stereo_as_mono on ClearVRCore. Details: " + e.getMessage(), false));
            return false;
        }
        return true;
    }


    /**
     * Destroys the current clearvrcore context, giving up after a timeout, and answers all
     * cached destroy actions with the result.
     */
    private void destroyClearVRCoreContextSync() {
        // Holds the result in a one-element array so that the timer task and the destroy thread
        // can overwrite it from inside their anonymous classes. It stays the generic OK message
        // unless the destroy fails or times out.
        final ClearVRMessage[] errorMessage = {ClearVRMessage.getGenericOKMessage()};
        if (isClearVRCoreContextCreated) {
            DeviceMonitor.unregisterBatteryEventReceiver(clearVRCoreWrapperConstructorParameters.applicationContext);
            final CancelableCountDownLatch latch = new CancelableCountDownLatch(1);
            Timer timeoutHandler = new Timer();
            timeoutHandler.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The destroy thread may have finished just before the timer fired. In that
                    // case the flag is already false and no fatal event is raised.
                    if (!isClearVRCoreContextCreated) {
                        return;
                    }
                    signalSDKEvent("tm_android_unable_to_destroy_core_context", new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.FatalExceptionFromClearVRCore, "Destroying ClearVRCore context timed out. This app cannot recover unless it is restarted.", false));
                    errorMessage[0] = new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.FatalExceptionFromClearVRCore, "Unable to destroy player session. Please restart the app.", false);
                    // Cancelling the latch lets the wait loop below stop without a count-down from
                    // the destroy thread, which may still be blocked inside ClearVRCore.
                    latch.cancel();
                }
            }, 2000L);
            // Destroy on a separate thread so that the timeout above can still fire.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        _destroyClearVRCoreContextSync();
                        latch.countDown();
                    } catch (ClearVRCoreException e) {
                        errorMessage[0] = new ClearVRMessage(ClearVRMessageTypes.Warning, e.getClearVRCoreErrorCode(), e.getMessage(), false);
                        latch.countDown();
                    } catch (Exception e) {
                        errorMessage[0] = new ClearVRMessage(ClearVRMessageTypes.Warning, ClearVRMessageCodes.NonFatalExceptionFromClearVRCore, e.getMessage(), false);
                        latch.countDown();
                    }
                }
            }).start();
            // Waits in 50 ms slices until the latch reaches zero, either by a count-down or by the
            // timeout cancelling it. An interrupt ends the wait early, but the context is still
            // marked as destroyed.
            while (latch.getCount() != 0) {
                try {
                    latch.await(50, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    break;
                }
            }
            // Mark the context as destroyed.
            isClearVRCoreContextCreated = false;
            timeoutHandler.cancel();
        } else {
            errorMessage[0] = new ClearVRMessage(ClearVRMessageTypes.Warning, ClearVRMessageCodes.InvalidState, "Unable to destroy context, already destroyed. It is safe to continue.", false);
        }
        // Every caller that queued a destroy request gets the same single result, whether it is
        // success, warning or fatal. The list is drained under its own lock because other threads
        // may append to it.
        synchronized (cachedAsyncActionsForDestroyContext) {
            while (cachedAsyncActionsForDestroyContext.size() > 0) {
                AsyncAction a = cachedAsyncActionsForDestroyContext.remove(0);
                a.updateAndSend(errorMessage[0]);
            }
        }
        // Queues the poison pill only after all cached destroy actions are answered, so no pending
        // destroy request is left without a response.
        scheduleAsyncActionSafely(AsyncAction.PoisonPill);
    }

    /**
     * Returns the version of ClearVRCore.
     *
     * @return ClearVRCore version
     */
    public static String getClearVRCoreVersion() {
        return Clearvrcore.version();
    }

    /**
     * Looks up the video framerate of the given content ID. If it cannot be retrieved or
     * converted to a float the method will default to 30fps.
     *
     * @param targetContentID The content ID to look up.
     *
     * @return the framerate associated with the contentID
     */
    private float getFramerateByContentID(int targetContentID) {
        // Thirty fps is used whenever the parameter is missing, not a number, or the lookup
        // throws.
        float frameRateOfTargetContentID = 30f;
        try {
            frameRateOfTargetContentID = Float.parseFloat(getContentParameter(targetContentID, "media.framerate"));
        } catch (Exception argE) {
            // not handled
        }
        return frameRateOfTargetContentID;
    }

}
