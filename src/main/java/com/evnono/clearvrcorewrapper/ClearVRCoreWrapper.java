package com.evnono.clearvrcorewrapper;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Keep;

import clearvrcore.CallbackHandler;
import clearvrcore.StatsReport;

import com.evnono.clearvrdecoder.audio.AudioDecoderBase;
import com.evnono.clearvrdecoder.audio.AudioDecoderInterface;
import com.evnono.clearvrdecoder.audio.AudioPlaybackEngineBase;
import com.evnono.clearvrdecoder.audio.AudioPlaybackEngineInterface;
import com.evnono.clearvrdecoder.util.CancelableCountDownLatch;
import com.evnono.clearvrdecoder.util.DRMManager;
import com.evnono.clearvrdecoder.util.MediaCodecCapabilities;
import com.evnono.clearvrdecoder.util.TimeModel;
import com.evnono.clearvrdecoder.video.VideoDecoderBase;
import com.evnono.clearvrdecoder.video.VideoDecoderInterface;
import com.evnono.clearvrparameters.ClearVRCoreWrapperConstructorParameters;
import com.evnono.clearvrparameters.InitializeParameters;
import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import android.util.Log;
import clearvrcore.Clearvrcore;
import clearvrcore.FrameOutput;
import com.evnono.clearvrdecoder.util.DRMSession;
import com.evnono.clearvrdecoder.util.ProcessInterface;
import com.evnono.clearvrenums.ClearVRMessageCodes;
import com.evnono.clearvrenums.ClearVRMessageTypes;
import com.evnono.clearvrparameters.AudioTrackAndPlaybackParameters;
import com.evnono.clearvrparameters.StopClearVRCoreParameters;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import android.os.Build;
import com.evnono.clearvrdecoder.util.DeviceCapabilities;
import com.evnono.clearvrdecoder.util.Quirks;
import com.evnono.clearvrenums.ClearVRAsyncRequestTypes;
import com.evnono.clearvrenums.ClearVRCoreErrorCodes;
import com.evnono.clearvrparameters.PopulateMediaInfoParameters;
import com.evnono.clearvrparameters.PrepareContentParameters;
import com.evnono.utils.ThreadManager;
import java.security.NoSuchAlgorithmException;
import java.util.InvalidPropertiesFormatException;
import android.annotation.SuppressLint;
import com.evnono.clearvrenums.ClearVRContentTypes;
import com.evnono.clearvrparameters.SeekParameters;
import com.evnono.clearvrparameters.SwitchContentParameters;
import com.google.protobuf.AbstractMessageLite;
import android.app.Activity;
import com.evnono.clearvrdecoder.audio.AudioPlaybackEngineAudioTrack;
import com.evnono.clearvrdecoder.util.DecoderCapability;
import com.evnono.clearvrdecoder.util.DecoderDebug;
import com.evnono.clearvrdecoder.util.DeviceInfo;
import java.util.concurrent.TimeUnit;
import android.util.Base64;
import com.evnono.clearvrdecoder.audio.AudioDecoderMediaCodec;
import com.evnono.clearvrdecoder.audio.AudioPlaybackEngineOpenSL;
import com.evnono.clearvrdecoder.audio.AudioTrackProperties;
import com.evnono.clearvrdecoder.video.VideoDecoderMediaCodec;
import com.evnono.clearvrenums.AudioReconfigureAction;
import com.evnono.clearvrenums.ClearVRProxyTypes;
import com.evnono.clearvrenums.DRMTypes;
import com.evnono.clearvrparameters.ClearVRProxyParameters;
import com.google.protobuf.InvalidProtocolBufferException;
import com.evnono.utils.CpuInfo;
import java.util.EnumSet;
import com.evnono.clearvrenums.VideoDecoderReconfigureAction;
import com.evnono.clearvrparameters.ContentSupportedTesterParameters;
import clearvrcore.CrashHandler;
import com.evnono.clearvrdecoder.util.ProcessInternalInterface;
import android.content.Context;
import com.evnono.clearvrdecoder.util.Constants;
import com.evnono.clearvrdecoder.video.DummySurface;
import com.evnono.clearvrdecoder.video.VideoDecoderCapabilities;
import com.evnono.clearvrenums.ClearVRStereoscopicModes;
import android.view.Surface;
import com.evnono.clearvrenums.EventTypes;
import com.evnono.clearvrenums.TimingTypes;

/**
 * Kept from shrinking because it is reached by name from outside the Java code.
 */
@Keep
public class ClearVRCoreWrapper implements AudioDecoderInterface, VideoDecoderInterface, AudioPlaybackEngineInterface, Runnable {
	/**
	 * Static and shared by all instances; it keeps "undefined" until a content-support test
	 * assigns an ID.
	 */
	private static String SDK_ELEMENT_ID = "undefined";

    private static final String TAG = "clearvrcorewrapper";

    /**
     * A positive niceness lowers the thread's priority, so background actions give way to playback
     * work.
     */
    public final static int TM_THREAD_NICENESS_ASYNC_ACTIONS = 10; /* Low scheduling priority */
    /**
     * A negative niceness raises the priority above default so the core thread is scheduled ahead
     * of ordinary threads.
     */
    public final static int TM_THREAD_NICENESS_CLEAR_VR_CORE = -5; /* Raised scheduling priority */

    private Timer measureStatsReportApplicationFramerateTimer = null;
    /**
     * Latency bounds are 120 ms (upper) and 20 ms (lower), expressed in nanoseconds.
     */
    private final long LATENCY_UPPER_BOUND_IN_NANOSECONDS = 120000000L;
    private final long LATENCY_LOWER_BOUND_IN_NANOSECONDS = 20000000L;

    public static final int TM_AUDIO_TRACK_CANNOT_BE_QUERIED = -3;
    /**
     * Request ID reserved to tell a worker loop to stop; it must not be reused for a normal
     * request.
     */
    public final static int TM_REQUEST_ID_POISON_PILL = 2;
    /**
     * Reserved request ID whose completion is not turned into an event.
     */
    public final static int TM_REQUEST_ID_DO_NOT_FIRE_EVENT = 3; // special ID
    /**
     * Negative sentinel that cannot clash with the positive request IDs above.
     */
    private static final int TM_CLEAR_VR_CORE_SEND_SENSOR_DATA = -99999;

    private final static int CONTENT_TEST_TASK_ID = 1;
    private final static int CALL_CORE_TASK_ID = 2;

    @SuppressWarnings("WeakerAccess")
    public static Handler staticHandler;

    public static AsyncRequestResponseInterface asyncRequestResponseInterface;
    public static Handler asyncStaticActionMessageHandler;


    /**
     * The state of ClearVRCoreWrapper.
     */
    private String state = "uninitialized";
	/**
	 * Guards setParameterSafely; while false, parameter writes are skipped and reported as false.
	 */
	private boolean isClearVRCoreContextCreated = false;

    private boolean isClearVRCoreRunning = false;

    /**
     * Set when the wrapper is stopping.
     */
    private boolean isStoppingClearVRCoreWrapper = false;
    private CancelableCountDownLatch decoderTest;
    private CancelableCountDownLatch requiredContentPreparedLatch;

    private CancelableCountDownLatch requiredProcessesStoppedLatch;
    private CancelableCountDownLatch requiredAudioProcessesInitializedLatch;
    private CancelableCountDownLatch requiredVideoProcessesInitializedLatch;

    // Audio
    private AudioDecoderBase audioDecoder;

    // Video
    private VideoDecoderBase videoDecoder;
    private boolean isSwitchingAudioDecoderAndAudioPlaybackEngine = false;
    private boolean isSwitchingVideoDecoder = false;
    /**
     * -1 means the core has not yet entered the running state.
     */
    private long timestampWhenStatechangedToRunningInMilliseconds  = -1;

    /**
     * Bounded at 350 samples. A frame whose samples do not all fit has all of them dropped.
     */
    private ArrayBlockingQueue<ByteMessageParser.AudioSample> audioSampleQueue = new ArrayBlockingQueue<>(350);
    private String clearVRCoreVersionString = "";
    private ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
    private boolean isAudioSampleQueueFullSDKEventSignalled = false;

    /**
     * This is static and shared by all wrapper instances. When it is null, reportStats returns an
     * empty report.
     */
    private static StatsReport statsReport;

    private StatsReportApplicationFramerate statsReportApplicationFramerate = new StatsReportApplicationFramerate();
    private ClearVRCoreWrapperStatistics clearVRCoreWrapperStatistics = new ClearVRCoreWrapperStatistics();
    private TimeModel timeModel = new TimeModel(clearVRCoreWrapperStatistics);
    private long lastTimeInBufferingStateInMilliseconds = 0L;
    private long lastTimeFrameFinishedWasCalledInNanoseconds = 0;

    private static final String TM_SDK_EVENT_ID_AUDIO_STACK_SWITCH_ISSUE = "tm_android_audio_stack_switch_issue";
    private static final String TM_SDK_EVENT_ID_DRM_SESSION_MANAGEMENT_BUG = "tm_android_drm_session_management_bug";
    private static final String TM_SDK_EVENT_ID_CANNOT_PARSE_PROTOBUF_PARAMETER_MESSAGE = "tm_android_cannot_parse_protobuf_parameter_message";
    private InitializeParameters initializeParameters = null;

    private final ClearVRCoreWrapperConstructorParameters clearVRCoreWrapperConstructorParameters;
    private AudioPlaybackEngineBase audioPlaybackEngine = null;

    private DRMManager drmManager;




    private CallbackHandler clearVRCoreCallbackHandler = new CallbackHandler() {

        public void provideKeyResponse(String inDRMContentID, int contentID, String responseData) {
            /** Provide the key response to this particular MediaDRMKey request. */
            if(isStoppingClearVRCoreWrapper) {
                return;
            }
            // A key response for an unknown drmContentID is fatal, since no session can consume
            // it.
            DRMSession drmSession = drmManager.getDRMSessionByDRMContentID(inDRMContentID);

            if(drmSession == null) {
                cbProcessEmergencyExit(ProcessInterface.ProcessTypes.TM_PROCESS_DRM_MANAGER, "tm_android_drm_session_management_bug",
                        new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.GenericFatalError, String.format("Got Key Response, but could not find matching DRMSession. This is illegal and indicates a bug. DRMContentID: %s, contentID: %s.",
                                inDRMContentID, contentID), false));
                return;
            }

            boolean didProvideKeyResponseSucceed = drmSession.provideKeyResponse(responseData);

            // On failure, no "session established" message is sent.
            if (!didProvideKeyResponseSucceed) {
                return;
            }
            sendClearVRMessage(new ClearVRMessage(ClearVRMessageTypes.Info, ClearVRMessageCodes.VideoDRMSessionEstablished, String.format("Video DRM session established successfully using system: %s. Properties: %s", drmSession.drmInfo.getClearVRDRMLicenseServerType(), drmSession.getDRMPropertiesAsString()), true));
        }


        public synchronized void frameFinished(long presentationTimeStampNanoseconds, FrameOutput frameOutput, byte[] videoData, byte[] audioData) {
            // This is stamped before the stopping check, so callbacks that arrive during shutdown
            // still count as activity.
            lastTimeFrameFinishedWasCalledInNanoseconds = System.nanoTime();

            if (isStoppingClearVRCoreWrapper) {
                // Early-return
                return;
            }

            try {
                FrameOutputWrapper frameOutputWrapper = new FrameOutputWrapper(presentationTimeStampNanoseconds, frameOutput, videoData, audioData);
                byte[] mediaContainerBytes = frameOutputWrapper.frameOutput.getMediaContainer();
                // A null or empty media container cannot be parsed, so it is treated as a hard
                // error. The resulting RuntimeException is not caught in this method.
                if(mediaContainerBytes == null) {
                    throw new RuntimeException("getMediaContainer() returned null!");
                }

                if(mediaContainerBytes.length == 0) {
                    throw new RuntimeException("getMediaContainer() length = 0!");
                }
                ByteMessageParser.MediaContainer mediaContainer = new ByteMessageParser.MediaContainer(mediaContainerBytes, frameOutputWrapper.videoData, frameOutputWrapper.audioData, presentationTimeStampNanoseconds);
                VideoFrameAndData videoFrameAndData = new VideoFrameAndData(frameOutputWrapper.frameOutput.getHeader(), mediaContainer.videoFrame, frameOutputWrapper.frameOutput.getRendererFrame(), mediaContainer.contentID);
                // Disabling audio takes precedence over every per-sample flag in the same
                // container. The -1 track index and -1 gain are passed as-is to the switch.
                if (mediaContainer.getHasAudioTrackChangedFlag() && mediaContainer.getHasAudioDisabledFlag()) {
                    // The audio track changed and audio got disabled, so switch the audio decoder and playback engine.
                    maybeSwitchAudioDecoderAndPlaybackEngineSync(new AudioTrackAndPlaybackParameters((byte) -1,
                            1, 1, (float) -1, mediaContainer.contentID, 0), null, null);
                } else {
                    if (mediaContainer.audioSamples != null && mediaContainer.audioSamples.size() > 0) {
                        // Only the first sample's flags are examined. A settings change goes
                        // through a full decoder and engine switch instead of the flush or
                        // track-update paths.
                        if (mediaContainer.audioSamples.get(0).getHasAudioSettingsChangedFlag()) {
                            // If we have an AudioSettingsChanged flag, we should deal with it here
                            maybeSwitchAudioDecoderAndPlaybackEngineSync(new AudioTrackAndPlaybackParameters(mediaContainer.audioSamples.get(0).trackIdx,
                                    1, 1, (float) -1, mediaContainer.contentID, 0), null, mediaContainer.audioSamples.get(0));
                        } else {
                            // The flush runs before the track-change handling, so a sample that
                            // carries both flags first flushes and then retags the track.
                            if(mediaContainer.audioSamples.get(0).getHasAudioDiscontinuityFlag()) {
                                // If the new sample comes with discontinuity flag, we should flush any previous stuff
                                maybeFlushAudioDecoderAndPlaybackEngine();
                            }
                           if(mediaContainer.audioSamples.get(0).getHasAudioTrackChangedFlag()) {
                                // This means we switched from audiotrack X to audiotrack Y, but we do not want to (re)initialize the AudioDecoder / AudioPlaybackEngine
                                byte newActiveAudioTrackIdx = mediaContainer.audioSamples.get(0).trackIdx;
                                // Update audioDecoder
                                if(audioDecoder != null) {
                                    audioDecoder.updateAudioTrackIndexOnAudioTrackProperties(newActiveAudioTrackIdx);
                                }
                                // Update audioPlaybackEngine
                                if(audioPlaybackEngine != null) {
                                    audioPlaybackEngine.updateAudioTrackIndexOnAudioTrackProperties(newActiveAudioTrackIdx);
                                }
                                // Report the audio track change
                                AudioTrackAndPlaybackParameters audioTrackAndPlaybackParameters = new AudioTrackAndPlaybackParameters(newActiveAudioTrackIdx,
                                        (audioDecoder != null ? audioDecoder.getType() : -1) ,
                                        (audioPlaybackEngine != null ? audioPlaybackEngine.getType() : -1),
                                        AudioPlaybackEngineBase.getGain(),
                                        mediaContainer.contentID, 0);
                                sendAudioTrackChangedClearVRMessage(audioTrackAndPlaybackParameters);
                            }
                        }
                    }
                }

                // Only regular frames go straight to the decoder. Priming frames and frames with a
                // changed mesh first go through a decoder switch.
                if (!mediaContainer.videoFrame.getIsPrimingFrame() && !mediaContainer.videoFrame.getHasMeshChangedFlag()) {
                    // processLock guards against videoDecoder being swapped while a frame is
                    // pushed into it.
                    synchronized (processLock) {
                        if (videoDecoder != null) {
                            videoDecoder.pushVideoFrameAndData(videoFrameAndData);
                        }
                    }
                } else {
                    // Mesh data has changed OR primingframes
                    maybeSwitchVideoDecoderSync(null, videoFrameAndData, 0);
                }

                // This assumes audioSamples is non-null, even though the branch above checks for
                // null. A null list would throw a NullPointerException here, and that exception is
                // not caught below.
                int numberOfAudioSamples = mediaContainer.audioSamples.size();
                if (numberOfAudioSamples > 0 && audioSampleQueue != null) {
                    // The batch is either enqueued whole or dropped whole, so put() below never
                    // blocks while this synchronized callback holds the lock. The overflow event
                    // fires only once, because the flag is never cleared here.
                    if (audioSampleQueue.remainingCapacity() < numberOfAudioSamples) {
                        // Not enough room: the samples are dropped and the overflow is signalled once
                        if (!isAudioSampleQueueFullSDKEventSignalled) {
                            isAudioSampleQueueFullSDKEventSignalled = true;
                            signalSDKEvent("tm_android_audio_queue_overflow",
                                    new ClearVRMessage(ClearVRMessageTypes.Warning, ClearVRMessageCodes.UnspecifiedFailure,
                                            String.format("Audio sample queue overflow detected. Capacity: %d, remaining capacity: %d, required: %d, current content time: %d", audioSampleQueue.size(), audioSampleQueue.remainingCapacity(), numberOfAudioSamples, getCurrentContentTime()), false));
                        }
                    } else {
                        for (ByteMessageParser.AudioSample audioSample : mediaContainer.audioSamples) {
                            if (audioSample != null) {
                                // Null samples are skipped because the queue rejects null
                                // elements.
                                audioSampleQueue.put(audioSample);
                            }
                        }
                    }
                }
            } catch (InterruptedException e) {
                // Interrupted while enqueueing audio samples; the remaining samples are dropped
            }
        }

        public synchronized String getKeyRequest(String inDRMContentID, int contentID, String drmUUID, String defaultURL, String schemeDrmCommonSysId) {
            if(isStoppingClearVRCoreWrapper) {
                return null;
            }
            DRMSession drmSession = drmManager.getDRMSession(contentID, true);
            // Sessions are looked up by contentID first. A miss is resolved by drmContentID, and
            // the contentID is then attached to that session so the re-read on the next line
            // succeeds.
            if(drmSession == null) {
                // No session for this contentID (e.g. after an entropy change): look it up by its drmContentID instead
                drmSession = drmManager.getDRMSessionByDRMContentID(inDRMContentID, true);

                if(drmSession == null) {
                    // No emergency exit is raised during shutdown, because sessions are expected
                    // to vanish then.
                    if(!isStoppingClearVRCoreWrapper) {
                        cbProcessEmergencyExit(ProcessInterface.ProcessTypes.TM_PROCESS_DRM_MANAGER, "tm_android_drm_session_management_bug",
                                (new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.GenericFatalError, String.format("Unable to locate DRMSession in getKeyRequest callback after possible entropy change. ContentID: %s, DRM ContentID: %S, DRM UUID: %s. DRM Manager state: %s",
                                        contentID, inDRMContentID, drmUUID, drmManager.toString()), false)));
                    }
                    return null; // Early-return
                }
                drmManager.addContentIDToDRMSessionAfterEntropyChange(contentID, drmSession);
                drmSession = drmManager.getDRMSession(contentID, true);

            }

            // This must be looked up after the contentID repair above, so both lookups reflect the
            // same manager state.
            DRMSession drmSessionByDRMContentID = drmManager.getDRMSessionByDRMContentID(inDRMContentID, true);

            if(drmSession == null) {
                cbProcessEmergencyExit(ProcessInterface.ProcessTypes.TM_PROCESS_DRM_MANAGER, "tm_android_drm_session_management_bug",
                        new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.GenericFatalError, String.format("Unable to locate DRMSession for contentID: %d in getKeyRequest callback.", contentID), false));
                return null; // Early-return
            }

            // A session found only by contentID has not seen this drmContentID yet. Its MediaDRM
            // must still be uninitialized, and it is initialized here with this id.
            if(drmSessionByDRMContentID == null) {

                // Found "via" contentID, but unknown inDRMContentID -> mediaDRM must be uninitialized
                if(drmManager.getIsDRMSessionInitialized(drmSession)) {
                    throw new RuntimeException("This is impossible!!");
                }
                ClearVRMessage clearVRMessage = drmManager.initializeMediaDRM(drmSession, inDRMContentID);
                if(!clearVRMessage.getIsSuccess()) {
                    cbProcessEmergencyExit(ProcessInterface.ProcessTypes.TM_PROCESS_DRM_MANAGER, "",
                            clearVRMessage);
                    return null;
                }
            } else {
                // Two distinct sessions must never both be initialized for the same drmContentID.
                // An uninitialized contentID session is merged into the owner instead.
                if(!drmSession.equals(drmSessionByDRMContentID)) {

                    // The inDRMContentID already belongs to another DRMSession
                    if(drmManager.getIsDRMSessionInitialized(drmSession)) {
                        cbProcessEmergencyExit(ProcessInterface.ProcessTypes.TM_PROCESS_DRM_MANAGER, "tm_android_drm_session_management_bug",
                                new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.GenericFatalError, String.format("Found two DRMSessions with the same drmContentID. This is illegal and indicates a bug. DRMSession (by ContentID) %s, DRMSession (by DRMContentID): %s. DRMManager state: %s", drmSession.toString(), drmSessionByDRMContentID.toString(), drmManager.toString()), false));
                        return null;
                    } else {
                        // Move the contentID into the DRMSession that owns the drmContentID
                        if(!drmManager.moveContentIDBetweenDRMSessions(drmSession, contentID, drmSessionByDRMContentID)) {
                            cbProcessEmergencyExit(ProcessInterface.ProcessTypes.TM_PROCESS_DRM_MANAGER, "tm_android_drm_session_management_bug",
                                    new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.GenericFatalError, String.format("Unable to move DRMSession (by ContentID) %s into DRMSession (by DRMContentID): %s in getKeyRequest callback. DRMManager state: %s", drmSession.toString(), drmSessionByDRMContentID.toString(), drmManager.toString()), false));
                            return null;
                        }
                    }
                }
            }

            // This is re-read because initialization or a move above may have changed which
            // session owns the drmContentID.
            drmSessionByDRMContentID = drmManager.getDRMSessionByDRMContentID(inDRMContentID);;
            if(drmSessionByDRMContentID == null) {
                if(!isStoppingClearVRCoreWrapper) {
                    signalSDKEvent("tm_android_drm_session_management_bug",
                            new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.VideoDRMGenericError,
                                    String.format("Could not find DRM Session by DRMContentID %s. DRM Manager state: %s", inDRMContentID, drmManager.toString()), false));
                }
                return null;
            }
            drmManager.setCipherScheme(drmSessionByDRMContentID, schemeDrmCommonSysId);
            // A key request is produced only for uninitialized sessions. An initialized session
            // returns null, and so does every failure path.
            if(!drmManager.getIsDRMSessionInitialized(drmSessionByDRMContentID)) {
                return drmManager.getKeyRequestBase64(drmSessionByDRMContentID, defaultURL);
            }
            return null;

        }

        public void event(String eventKey, String eventValue) {

            switch(eventKey) {
                case "decoder-overflow-mode-activated":
                case "decoder-overflow-mode-deactivated":
                    // Ignore for now
                    break;
                case "stereo-mode-switch":
                    sendClearVRMessage(new ClearVRMessage(ClearVRMessageTypes.Info, ClearVRMessageCodes.StereoscopicModeChanged, eventValue, true));
                    break;
                case "active-tracks-changed":
                    sendClearVRMessage(new ClearVRMessage(ClearVRMessageTypes.Info, ClearVRMessageCodes.ActiveTracksChanged, eventValue, true));
                    break;
                case "call-app":
                    sendClearVRMessage(new ClearVRMessage(ClearVRMessageTypes.Info, ClearVRMessageCodes.CallApp, eventValue, true));
                    break;
                case "sync-state-changed":
                    sendClearVRMessage(new ClearVRMessage(ClearVRMessageTypes.Info, ClearVRMessageCodes.SyncStateChanged, eventValue, true));
                    break;
                default:
                    Log.w("clearvrcorewrapper", String.format("[ClearVR] Event %s not implemented. This might be a bug, please contact Northwind Labs.", eventKey));
                    break;
            }
        }

        public StatsReport reportStats() {
            if(statsReport != null) {
                statsReport.setConnectionType(DeviceMonitor.getNetworkClass(clearVRCoreWrapperConstructorParameters.applicationContext));
                statsReport.setCurrentBatteryLevel(DeviceMonitor.batteryInfoReceiver.getLevel());
                statsReport.setMaxTemperatureInDegrees(DeviceMonitor.getMaxBatteryTemperature());
                statsReport.setApplicationFrameRateNOS(statsReportApplicationFramerate.numberOfSamples);
                statsReport.setApplicationFrameRateCnt(statsReportApplicationFramerate.framerateSum);
                statsReport.setApplicationFrameRateMax(statsReportApplicationFramerate.max);
                // A minimum of 9999 or more is reported as 0
                float statsReportApplicationFramerateMin = statsReportApplicationFramerate.min;
                // Values of 9999 or more are treated as "no sample recorded" and reported as 0.
                statsReport.setApplicationFrameRateMin(statsReportApplicationFramerateMin < 9999? statsReportApplicationFramerateMin : 0);
                statsReport.setApplicationFrameRateStddev(0);

                // Reset AF
                statsReportApplicationFramerate.reset();
                if(videoDecoder!=null) {
                    statsReport.setRenderTimeStdDeviationInMs(videoDecoder.frameReleasePerformanceTracker.interFrameRenderLatencyTracker.getStandardDeviationInMilliseconds());
                    statsReport.setDecoderOverflowNOS(videoDecoder.getDecoderOverflowNumMeasurements());
                    statsReport.setDecoderInQueueOverflowCnt(videoDecoder.getDecoderInQueueOverflowCount());
                    statsReport.setDecoderOutQueueOverflowCnt(videoDecoder.getDecoderOutQueueOverflowCount());
                }
                return statsReport;
            }

            // Without a shared report, a fresh empty report is returned and the framerate counters
            // are not reset.
            return new StatsReport();
        }

        public void stateChanged(String clearVRCoreState) {
            if (clearVRCoreState.equals("buffering")) {
                lastTimeInBufferingStateInMilliseconds = System.currentTimeMillis();
            }
            state = clearVRCoreState;
            if(clearVRCoreState.equals("uninitialized")) {
                isClearVRCoreRunning = false;
            }
            if(clearVRCoreState.equals("running")) {
                timestampWhenStatechangedToRunningInMilliseconds = System.currentTimeMillis();
            }

            ClearVRMessageCodes clearVRMessageCode;
            switch(clearVRCoreState) {
                case "stopped":
                    clearVRMessageCode = ClearVRMessageCodes.ClearVRCoreStateStopped;
                    break;
                case "uninitialized":
                    clearVRMessageCode = ClearVRMessageCodes.ClearVRCoreStateUninitialized;
                    break;
                case "paused":
                    clearVRMessageCode = ClearVRMessageCodes.ClearVRCoreStatePaused;
                    // Paused, buffering and seeking all flush audio, so stale samples are not
                    // played after the state resumes.
                    maybeFlushAudioDecoderAndPlaybackEngine();
                    break;
                case "pausing":
                    clearVRMessageCode = ClearVRMessageCodes.ClearVRCoreStatePausing;
                    break;
                case "finished":
                    clearVRMessageCode = ClearVRMessageCodes.ClearVRCoreStateFinished;
                    break;
                case "initializing":
                    clearVRMessageCode = ClearVRMessageCodes.ClearVRCoreStateInitializing;
                    break;
                case "buffering":
                    clearVRMessageCode = ClearVRMessageCodes.ClearVRCoreStateBuffering;
                    maybeFlushAudioDecoderAndPlaybackEngine();
                    break;
                case "initialized":
                    // "initialized" reports the Uninitialized code, and it also signals that the
                    // core process is initialized.
                    clearVRMessageCode = ClearVRMessageCodes.ClearVRCoreStateUninitialized;
                    cbProcessIsInitialized(ProcessInterface.ProcessTypes.TM_PROCESS_CLEAR_VR_CORE, ClearVRMessage.getGenericOKMessage());
                    break;
                case "running":
                    clearVRMessageCode = ClearVRMessageCodes.ClearVRCoreStateRunning;
                    break;
                case "switching":
                    clearVRMessageCode = ClearVRMessageCodes.ClearVRCoreStateSwitchingContent;
                    break;
                case "seeking":
                    clearVRMessageCode = ClearVRMessageCodes.ClearVRCoreStateSeeking;
                    maybeFlushAudioDecoderAndPlaybackEngine();
                    break;
                default:
                    // Any state string not listed here throws on the callback thread.
                    throw new RuntimeException(String.format("State %s not implemented. Fix your code!", clearVRCoreState));
            }
            final ClearVRMessage clearVRMessage = new ClearVRMessage(ClearVRMessageTypes.Info, clearVRMessageCode, clearVRCoreState, true);

            // A stop that ClearVR Core starts on its own also stops the wrapper, unless the
            // wrapper is already stopping.
            if(clearVRCoreState.equals("stopped")) {
                if(!isStoppingClearVRCoreWrapper) {
                    _stopClearVRCore(new StopClearVRCoreParameters(true, true, false), null);

                }

                // Send the stopped message with a short delay
                new Timer().schedule(
                    new TimerTask() {
                        @Override
                        public void run() {
                            sendClearVRMessage(clearVRMessage);
                        }
                    },

                    50
                );
            } else {
                // Regular case
                sendClearVRMessage(clearVRMessage);
            }
            // state was set to clearVRCoreState above, so this matches the "stopped" branch.
            if(state.equals("stopped")) {
                // Destroy the context shortly after the stopped message was sent
                new Timer().schedule(
                    new TimerTask() {
                        @Override
                        public void run() {
                            destroyClearVRCoreContextSync();
                        }
                    },
                    75
                );
            }
        }

        /**
         * @return The video decoder input queue size (0 when 2 or less, at most 255) in bits 0-7,
         * and bit 56 set when the audio playback engine buffer underran.
         */
        public long videoDecoderQueueSize() {
            long queueSize = 0;
            long queueSizeToReport = 0;
            if (videoDecoder != null) {
                try {
                    // The decoder can be torn down while ClearVR Core polls this, so failures are
                    // swallowed and the size stays 0.
                    queueSize = videoDecoder.getDecoderInputQueueSize();
                } catch(Exception e) {
                    // Racey exception
                }
                // Queue sizes of 2 or less are reported as 0 and larger sizes are capped at 0xFF
                // so they fit in the low byte. Example: 1 gives 0, 17 gives 17 and 400 gives 255.
                queueSizeToReport = Math.min(0xFF, queueSize <= 2 ? 0 : queueSize);
            }

            boolean didAudioPlaybackEngineBufferUnderrun = false;
            if(audioPlaybackEngine != null) {
                try{
                    // Same race as the video decoder query; on failure no underrun is reported.
                    didAudioPlaybackEngineBufferUnderrun = audioPlaybackEngine.getDidAudioPlaybackEngineBufferUnderrun();
                } catch(Exception e) {
                    // Racey exception
                }
            }

            // Bit 56 carries the audio underrun flag and bits 0-7 the queue size, so the two never
            // overlap. Example: an underrun with 40 queued inputs returns (1L << 56) | 40. The
            // cast to long before the shift is required, because an int shift by 56 would wrap to
            // a shift by 24.
            return (didAudioPlaybackEngineBufferUnderrun ? (long) 0x01 << 56 : 0) | queueSizeToReport;
        }
    };
    private boolean isClearVRCoreCallbackHandlerAttached = false;

    // handler and thread to be used for tasks that do not need their own thread.
    private static HandlerThread staticHandlerThread;

    private final HandlerThread asyncStopActionsHandlerThread = new HandlerThread("StopActionsHT") ;

    private final Handler asyncStopActionsHandler;

    private final Handler.Callback asyncStopActionsHandlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            AsyncAction asyncAction = (AsyncAction) msg.obj;
            // Stop requests are serialized on their own HandlerThread, so a synchronous stop never
            // blocks the main looper.
            _stopClearVRCoreSync(asyncAction);
            return true;
        }
    };
    private final ArrayList<AsyncAction> cachedAsyncActionsForDestroyContext = new ArrayList<>();

    private final ArrayList<AsyncAction> cachedAsyncActionsForContentLoad = new ArrayList<>();
    private final HandlerThread sendSensorDataMessageHandlerThread = new HandlerThread("SendSensorDataHT") ;


    private final Handler.Callback sendSensorDataMessageHandlerCallback = new Handler.Callback() {

        public ViewportAndDisplayObjectPose viewportAndDisplayObjectPose;

        @Override
        public boolean handleMessage(Message msg) {
            // Poses are sent to the core only while the wrapper is not stopping, but the pose is
            // recycled in every case.
            viewportAndDisplayObjectPose = (ViewportAndDisplayObjectPose) msg.obj;
            if(!isStoppingClearVRCoreWrapper) {
                Clearvrcore.sendSensorPose(viewportAndDisplayObjectPose.viewportPose.position.x, viewportAndDisplayObjectPose.viewportPose.position.y, viewportAndDisplayObjectPose.viewportPose.position.z,
                        viewportAndDisplayObjectPose.viewportPose.orientation.w, viewportAndDisplayObjectPose.viewportPose.orientation.x, viewportAndDisplayObjectPose.viewportPose.orientation.y, viewportAndDisplayObjectPose.viewportPose.orientation.z,
                        viewportAndDisplayObjectPose.displayObject.pose.position.x, viewportAndDisplayObjectPose.displayObject.pose.position.y, viewportAndDisplayObjectPose.displayObject.pose.position.z,
                        viewportAndDisplayObjectPose.displayObject.pose.orientation.w, viewportAndDisplayObjectPose.displayObject.pose.orientation.x, viewportAndDisplayObjectPose.displayObject.pose.orientation.y, viewportAndDisplayObjectPose.displayObject.pose.orientation.z,
                        viewportAndDisplayObjectPose.displayObject.scale.x, viewportAndDisplayObjectPose.displayObject.scale.y, viewportAndDisplayObjectPose.displayObject.scale.z
                );
                if(audioDecoder != null) {
                    // Pass pose to AudioDecoder
                    audioDecoder.sendSensorData(viewportAndDisplayObjectPose);
                }
            }
            // The pose object is recycled after use, so it must not be kept beyond this call.
            viewportAndDisplayObjectPose.recycle();
            return true;
        }
    };

	// Handler that receives the sendSensorData() messages
	private final Handler sendSensorDataMessageHandler;


    private final Handler.Callback asyncActionMessageHandlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            AsyncAction asyncAction = (AsyncAction) msg.obj;
            AsyncRequestResponseInterface responseInterface = asyncAction.asyncRequestResponseInterface;
            // A per-request callback takes precedence over the wrapper-wide completion callback.
            if(responseInterface != null) {
                responseInterface.cbResponse(asyncAction.clearVRAsyncRequestResponse, asyncAction.optionalCallbackObjects);
            } else {
                clearVRCoreWrapperConstructorParameters.clearVRCoreWrapperExternalInterface.cbClearVRCoreWrapperRequestCompleted(asyncAction.clearVRAsyncRequestResponse);
            }
            return true;
        }
    };

    private final Handler.Callback clearVRMessageMessageHandlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            ClearVRMessage clearVRMessage = (ClearVRMessage) msg.obj;
            // Messages are delivered on the main looper, and they are dropped when there is no
            // external interface.
            if(clearVRCoreWrapperConstructorParameters.clearVRCoreWrapperExternalInterface != null) {
                clearVRCoreWrapperConstructorParameters.clearVRCoreWrapperExternalInterface.cbClearVRCoreWrapperMessage(clearVRMessage);
            }
            return true;
        }
    };

    private final Handler asyncActionMessageHandler;

    private final Handler clearVRMessageMessageHandler;
    /**
     * This guards replacement of, and pushes into, the video decoder.
     */
    private final Object processLock = new Object();
    /**
     * Bounded at 200 pending async actions.
     */
    private final ArrayBlockingQueue<AsyncAction> asyncActionsQueue = new ArrayBlockingQueue<>(200);
    private int openGLESVersion = - 1;

    // Bootstrap the native core and set up the static response handlers
    static {
        try {
            // Bootstrapping must succeed before anything else in this class is usable; a failure
            // is rethrown as IllegalStateException, which makes class initialisation fail and
            // leaves the class unusable for the rest of the process.
            ClearVRBootstrap.bootstrapClearVR();
        } catch (Exception e) {
            throw new IllegalStateException(String.format("Unable to bootstrap ClearVRCore. Error: %s", e.getMessage()));
        }

        // Runs after bootstrapping so the stats report is set up only once the native core is
        // available.
        initializeStatsReport();

        // Started asynchronously so probing codec capabilities does not hold up class loading.
        MediaCodecCapabilities.bootstrapAsync();

        // The shared handler thread starts out absent; it is not created in this static block.
        staticHandlerThread = null;

        asyncRequestResponseInterface = new AsyncRequestResponseInterface() {
            @Override
            public void cbResponse(ClearVRAsyncRequestResponse clearVRAsyncRequestResponse, Object... callbackObjects) {
                // A null or empty callbackObjects array means there is nobody to deliver the
                // response to, so this throws rather than silently dropping the result.
                if (callbackObjects != null && callbackObjects.length != 0) {
                    // The callback is taken from the last element of callbackObjects, so callers
                    // must pass their StaticAsyncResponseInterface last; any earlier objects are
                    // ignored here and a wrong type there fails with ClassCastException.
                    StaticAsyncResponseInterface staticAsyncResponseInterface = (StaticAsyncResponseInterface) callbackObjects[callbackObjects.length -1];
                    staticAsyncResponseInterface.cbResponse(clearVRAsyncRequestResponse.clearVRMessage);
                } else {
                    // In this case no callback was given, and thus we cannot do anything.
                    throw new RuntimeException("No callback registered while completing the ContentSupportedTester. Fix your code.");
                }
            }
        };

        // Delivers async responses on the main looper
        asyncStaticActionMessageHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // msg.obj must be an AsyncAction; any other message posted to this handler fails
                // with ClassCastException on the main thread.
                AsyncAction asyncAction = (AsyncAction) msg.obj;
                AsyncRequestResponseInterface asyncRequestResponseInterface = asyncAction.asyncRequestResponseInterface;
                // A missing response interface is treated as a programming error and throws on the
                // main looper, which takes down the app instead of losing the response.
                if (asyncRequestResponseInterface != null) {
                    asyncRequestResponseInterface.cbResponse(asyncAction.clearVRAsyncRequestResponse, asyncAction.optionalCallbackObjects);
                } else {
                    // In this case no callback was given, and thus we cannot do anything.
                    throw new RuntimeException("No callback registered while completing the ContentSupportedTester. Fix your code.");
                }
            }
        };
    }
/**
 * Wraps ClearVR Core and connects it to the audio and video decoders, the audio playback engine
 * and the DRM manager.
 */


    public ClearVRCoreWrapper(ClearVRCoreWrapperConstructorParameters inClearVRCoreWrapperConstructorParameters)
    {
        clearVRCoreWrapperConstructorParameters = inClearVRCoreWrapperConstructorParameters;
        // Determine the OpenGL ES version once to prevent constant calls to the method doing the job
        openGLESVersion = GLHelperClasses.determineOpenGLVersion(clearVRCoreWrapperConstructorParameters.applicationContext);
        // The DRM manager must exist before ClearVR Core can call getKeyRequest or
        // provideKeyResponse, which dereference it without a null check.
        drmManager = new DRMManager(inClearVRCoreWrapperConstructorParameters.applicationContext, this);
        drmManager.initialize();
        drmManager.start();
        clearVRCoreVersionString = getClearVRCoreVersion();
        // The threads are started before their handlers are built, because getLooper() needs a
        // running thread.
        asyncStopActionsHandlerThread.start();
        sendSensorDataMessageHandlerThread.start();
        asyncStopActionsHandler        = new Handler(asyncStopActionsHandlerThread.getLooper(), asyncStopActionsHandlerCallback);
        sendSensorDataMessageHandler   = new Handler(sendSensorDataMessageHandlerThread.getLooper(), sendSensorDataMessageHandlerCallback);
        // Async responses and messages run on the main looper, so external callbacks always arrive
        // on the main thread.
        asyncActionMessageHandler      = new Handler(Looper.getMainLooper(), asyncActionMessageHandlerCallback);
        clearVRMessageMessageHandler   = new Handler(Looper.getMainLooper(), clearVRMessageMessageHandlerCallback);
    }

    private ClearVRAsyncRequest _callCoreAsync(String argUserProvidedString, AsyncRequestResponseInterface argOnResponseCallback, Object ... argAdditionalParameters) {
        ClearVRAsyncRequest requestResponse = new ClearVRAsyncRequest(ClearVRAsyncRequestTypes.CallCore);
        AsyncAction asyncAction = new AsyncAction(requestResponse, argUserProvidedString, asyncActionMessageHandler, argOnResponseCallback, argAdditionalParameters);
        scheduleAsyncActionSafely(asyncAction);
        return requestResponse;
    }

    private static void _callCoreStatic(final AsyncAction asyncAction) {
        // Each static call runs on its own new thread, so several calls can reach core at the same
        // time with no ordering between them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // For CallCore actions the payload is the caller's raw string, which is passed to
                // core unchanged.
                String argUserProvidedString = (String)asyncAction.payload;
                ClearVRMessage result;
                try {
                    String r = _callCoreStaticSync(argUserProvidedString);
                    result = ClearVRMessage.getGenericOKMessage(r);
                } catch (ClearVRCoreException e) {
                    // Core call failures are reported as warnings, not fatal errors, so they do
                    // not end the session.
                    result = e.getClearVRMessage(ClearVRMessageTypes.Warning);
                }
                asyncAction.updateAndSend(result);
            }
        }).start();
    }

    private static String _callCoreStaticSync(String argUserProvidedString) throws ClearVRCoreException {
        try {
            return Clearvrcore.callCore(argUserProvidedString);
        } catch (Exception e) {
            throw new ClearVRCoreException(e);
        }
    }

    private String _callCoreSync(String argUserProvidedString) throws ClearVRCoreException {
        try {
            return Clearvrcore.callCore(argUserProvidedString);
        } catch (Exception e) {
            throw new ClearVRCoreException(e);
        }
    }


    private void _destroyClearVRCoreContextSync() throws Exception {
        try {
            Clearvrcore.destroyClearVRCoreContext();
        } catch (Exception e) {
            // The helper rethrows, so callers see a ClearVRCoreException whenever conversion
            // succeeds.
            ClearVRCoreException.convertExceptionToClearVRCoreExceptionAndThrowAgain(e);
        }
    }

    private int _getParameterAsInteger(String parameter) throws Exception {
        // Throws NumberFormatException when the parameter value is not a decimal integer.
        return Integer.parseInt(getParameter(parameter));
    }

    /**
     * Schedules a new async initialize job to be executed. Immediately publishes a {@link ClearVRAsyncRequest}
     * response that can be observed by the caller.
     *
     * @param initializeParameters      {@link InitializeParameters} object, aka {@link AsyncAction#payload}
     *
     * @param argOnResponseCallback     Callback that can be returned that is called when the job
     *                                  publishes a {@link ClearVRMessage} event.
     *
     * @param argAdditionalParameters   Any additional parameters for the {@link AsyncAction}
     *
     * @return Returns a {@link ClearVRAsyncRequest} object that can be observed by the caller.
     */
    private ClearVRAsyncRequest _initialize(InitializeParameters initializeParameters, AsyncRequestResponseInterface argOnResponseCallback,
                                                       Object ... argAdditionalParameters) {
        // Request ids restart on every initialize, so ids from a previous initialize cycle can
        // repeat after this call.
        ClearVRAsyncRequest.resetRequestsIds();
        // run() is invoked before the request is built so that its setup work is finished before a
        // new ClearVRAsyncRequest exists; request ids were reset just above, so this request is
        // numbered from the fresh sequence.
        run(); // Run before we attempt to return a new instance of .ClearVRAsyncRequest!
        ClearVRAsyncRequest requestResponse = new ClearVRAsyncRequest(ClearVRAsyncRequestTypes.Initialize);
        AsyncAction asyncAction = new AsyncAction(requestResponse, initializeParameters, asyncActionMessageHandler, argOnResponseCallback, argAdditionalParameters);
        scheduleAsyncActionSafely(asyncAction);
        return requestResponse;
    }

    /**
     * Async handler for {@link #_initialize(InitializeParameters, AsyncRequestResponseInterface, Object...)}
     * @param argAsyncAction See {@link #_initialize(InitializeParameters, AsyncRequestResponseInterface, Object...)}
     */
    private void _initializeAsync(final AsyncAction argAsyncAction) {
        // Initialization blocks, for example in the decoder-test wait of up to 30 s, so it runs on
        // a dedicated thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                _initializeSync(argAsyncAction);
            }
        }).start();
    }


    /**
     * Core handler for {@link #_initialize(InitializeParameters, AsyncRequestResponseInterface, Object...)}
     * This should block. Do not run on the main thread.
     * @param action See {@link #_initialize(InitializeParameters, AsyncRequestResponseInterface, Object...)}
     */
    private void _initializeSync(final AsyncAction action) {
        this.initializeParameters = (InitializeParameters)action.payload;
        // The element id is static, so it is overwritten by whichever wrapper initializes last.
        SDK_ELEMENT_ID = initializeParameters.getSDKElementID();

        // Only this null check throws out of the worker thread. Every other failure in this method
        // is reported through the action instead.
        if (initializeParameters.surface == null) {
            // Surface is required to properly initialize, so just crash here.
            throw new RuntimeException("No surface specified. Cannot continue!");
        }

        // Device app-id generation
        if (clearVRCoreWrapperConstructorParameters.deviceAppId.equals("")) {
            // An empty device app id is generated from the device. A hashing algorithm being
            // unavailable is the only failure handled, and it aborts initialize with a request for
            // a manual id.
            try {
                clearVRCoreWrapperConstructorParameters.generateDeviceAppId();
            } catch (NoSuchAlgorithmException e) {
                action.updateAndSend(ClearVRMessageCodes.CannotGenerateDeviceAppId,
                                     "Cannot determine device app id automatically, please provide" +
                                             " one manually.", false);
                return;
            }
        }

        // Proxy validation
        try {
            initializeParameters.validateProxyParameters();
        } catch (InvalidPropertiesFormatException e) {
            action.updateAndSend(new ClearVRMessage(
                    ClearVRMessageTypes.FatalError,
                    ClearVRMessageCodes.InvalidOrUnsupportedProxySettings,
                    String.format("Unable to validate HTTP(S) proxy parameters. Error: %s", e.getMessage()),
                    false
            ));
            return;
        }
        // Additional device parameters validation
        try {
            initializeParameters.validateDeviceParameters();
        } catch (Exception e) {
            action.updateAndSend(new ClearVRMessage(
                    ClearVRMessageTypes.FatalError,
                    ClearVRMessageCodes.GenericFatalError,
                    String.format("Unable to validate device parameters: %s. Error: %s", initializeParameters.getDeviceParameters(), e.getMessage()),
                    false
            ));
            return;
        }

        // API levels below 23 are rejected before any core context is created.
        if (Build.VERSION.SDK_INT < 23) {  // minimum SDK version API 23
            action.updateAndSend(ClearVRMessageTypes.FatalError,
                                 ClearVRMessageCodes.DeviceNotSupported,
                                 String.format("ClearVR is only supported on API level 23 and up. " +
                                                       "Detected API level %d instead.", Build.VERSION.SDK_INT),
                                 false);
            return;
        }

        // Check state
        if (!this.state.equals("uninitialized")) {
            if (this.isStoppingClearVRCoreWrapper) {
                action.updateAndSend(ClearVRMessageCodes.InvalidState,
                                    String.format("ClearVRCore not in '%s' but in '%s' state. Do not call .initialize() after .stop().", "uninitialized", this.state),
                                     false
                );
            } else {
                action.updateAndSend(ClearVRMessageCodes.AlreadyInitialized,
                                     String.format("ClearVRCore not in '%s' but in '%s' state. Do not call .initialize() twice!", "uninitialized", this.state),
                                     false);
            }
            return;
        }

        // Initialize Battery metrics monitoring
        DeviceMonitor.registerBatteryEventReceiver(clearVRCoreWrapperConstructorParameters.applicationContext);
        // statsReport is static and is used here without a null check, so it must be assigned
        // before initialize runs.
        statsReport.setInitialBatteryLevel(DeviceMonitor.batteryInfoReceiver.getLevel());

        // Gain is reset on every initialize so a previous session's audio gain does not carry
        // over.
        AudioPlaybackEngineBase.resetGain();

        // Create the core context. Core only allows one context; if one already exists
        // (ClearVRCoreInstanceAlreadyExistsError), it is reused as long as core is still uninitialized.
        try {
            // The same persistent data path is passed to core here and when populating media info.
            String conserveDataLocationPath = PersistentDataStore.getFileFullPath(clearVRCoreWrapperConstructorParameters.activity);
            Clearvrcore.createClearVRCoreContextProto(initializeParameters.getAsCoreCreateContextParams(conserveDataLocationPath).toByteArray());
            this.isClearVRCoreContextCreated = true;
        } catch (Exception e) {
            ClearVRCoreException clearVRCoreException;
            try {
                clearVRCoreException = new ClearVRCoreException(e);
            } catch (Exception generationException) {
                // We cannot even convert this exception to a ClearVRCoreException, this is unexpected, hard-fail
                DeviceMonitor.unregisterBatteryEventReceiver(clearVRCoreWrapperConstructorParameters.applicationContext);
                action.updateAndSend(ClearVRMessageCodes.UnspecifiedFailure,
                                     String.format("An unexpected error occurred while creating core context. Details: %s", Log.getStackTraceString(e)), false);
                return;
            }
            // Only the "already exists" error may reuse the existing core context; every other
            // creation failure ends initialize here.
            if (clearVRCoreException.clearVRCoreErrorCode != ClearVRCoreErrorCodes.ClearVRCoreInstanceAlreadyExistsError) {
                // Some other creation error, hard-fail
                DeviceMonitor.unregisterBatteryEventReceiver(clearVRCoreWrapperConstructorParameters.applicationContext);
                action.updateAndSend(ClearVRMessageCodes.UnspecifiedFailure,
                                     String.format("An unexpected error occurred while creating core context. Details: %s", clearVRCoreException), false);
                return;
            }
            // Make sure the previous context is fully stopped
            if (!Clearvrcore.state().equals("uninitialized")) {
                action.updateAndSend(ClearVRMessageCodes.AlreadyInitialized,
                                     String.format("A previous ClearVRPlayer is still active or not yet fully stopped. Please revise your stop logic and wait for StateChangedStopped before creating and initializing a new ClearVRPlayer object. ClearVRCore state is '%s', but '%s' is required.", Clearvrcore.state(), "uninitialized"), false);
                return;
            }

            // The core context already existed, detach the UI notification observers before reusing it.
            ContentSupportedTester.detachUINotificationObserves(clearVRCoreWrapperConstructorParameters.activity);
            // The flag is set on the reuse path as well, so later teardown treats a reused context
            // exactly like a newly created one.
            this.isClearVRCoreContextCreated = true;
        }


        // Wait for valid persistent data, running the decoder test if it is not running yet
        boolean decoderTestHasTimedOut = false;
        final long TIMEOUT_MS = 30000;
        final long timeAtStartUpMillis = System.currentTimeMillis();
        // Waits until the persistent store holds valid data, leaving early if a stop is requested.
        // Each pass either sleeps 100 ms while another decoder test is running or runs the test
        // itself once and leaves the loop.
        while(!PersistentDataStore.getDoesPersistentDataStorageContainValidData(clearVRCoreWrapperConstructorParameters.activity)
                && !isStoppingClearVRCoreWrapper) {
            // Elapsed time is measured from loop entry. For example, starting at 1000 ms, the
            // limit is passed once the clock reads above 31000 ms, which means more than 30000 ms
            // have gone by.
            decoderTestHasTimedOut = (System.currentTimeMillis() - timeAtStartUpMillis) > TIMEOUT_MS;
            if (decoderTestHasTimedOut) { break; }

            // Test is currently running? Sleep the thread upto 'decoderTestHasTimedOut' timeout
            if (ContentSupportedTester.getIsDecoderTestRunning()) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ignored) {
                    // An interrupt ends the wait without setting the timeout flag, so the code
                    // below carries on and does not report a timeout.
                    break;
                }
                continue;
            }

            // performContentSupportedTestSync is expected to report its own failure through the
            // action, so this path returns without sending anything further.
            if(!performContentSupportedTestSync(action)) { return; }
            break;
        }

        // Still timed out? Stop!
        if (decoderTestHasTimedOut) {
            // The test is cancelled only on timeout, so a decoder test still running in the
            // background does not outlive the failed initialize.
            ContentSupportedTester.cancelContentSupportedTest();
            action.updateAndSend(ClearVRMessageCodes.UnspecifiedFailure,
                                 "Initialization aborted after decoder test timed out.", false);
            return;
        } else if (this.isStoppingClearVRCoreWrapper) {
            action.updateAndSend(ClearVRMessageCodes.UnspecifiedFailure,
                                 "Initialization canceled.", false);
            return;
        }

        // The decoder test has completed, register the crash handler.
        registerClearVRCoreCrashHandler();

        // Register core callbacks
        try {
            Clearvrcore.registerCallbackHandler(clearVRCoreCallbackHandler);
        } catch (Exception e) {
            action.updateAndSend(ClearVRMessageCodes.UnspecifiedFailure,
                                 String.format("An unexpected error occurred while registering callback handler. Details: %s", Log.getStackTraceString(e)), false);
            return;
        }
        // The flag is set only after registration succeeds, so a failed registration leaves it
        // showing the handler as not attached.
        this.isClearVRCoreCallbackHandlerAttached = true;

        // Check if this device is blacklisted
        DeviceCapabilities deviceCapabilities = Quirks.getQuirkedCapabilitiesForThisDevice();
        // When there are no quirked capabilities (null), the device is treated as not blacklisted.
        if ((deviceCapabilities != null) && deviceCapabilities.getIsBlackListed()) {
            action.updateAndSend(new ClearVRMessage(
                    ClearVRMessageTypes.FatalError,
                    ClearVRMessageCodes.DeviceNotSupported,
                    String.format("Device blacklisted. %s", deviceCapabilities.getDescription()),
                    false
            ));
            return;
        }

        // Configure
        if (!configureClearVRCoreConfigParametersStatic(action, initializeParameters.getAsClearVRCoreConfigParameters())) {
            if (!this.isStoppingClearVRCoreWrapper) { action.send(); }
            return;
        }

        if(!setOverrideUserAgent(action, initializeParameters.getOverrideUserAgent())) {
            if (!this.isStoppingClearVRCoreWrapper) { action.send(); }
            return;
        }

        if (!configureClearVRCoreCodecConstraintsStatic(action, clearVRCoreWrapperConstructorParameters.activity)) {
            if (!this.isStoppingClearVRCoreWrapper) { action.send(); }
            return;
        }

        // Inform caller about the actual OpenGL Backend version we'll be using
        sendClearVRMessage(new ClearVRMessage(
                ClearVRMessageTypes.Info,
                ClearVRMessageCodes.OpenGLBackendVersion,
                String.valueOf(this.openGLESVersion),
                true
        ));

        action.updateAndSend(ClearVRMessage.getGenericOKMessage());
    }

    /**
     * Schedules an async pause request.
     */
    private ClearVRAsyncRequest _pause(AsyncRequestResponseInterface argOnResponseCallback, Object ... argAdditionalParameters) {
        ClearVRAsyncRequest requestResponse = new ClearVRAsyncRequest(ClearVRAsyncRequestTypes.Pause);
        AsyncAction asyncAction = new AsyncAction(requestResponse, null, asyncActionMessageHandler, argOnResponseCallback, argAdditionalParameters);
        scheduleAsyncActionSafely(asyncAction);
        return requestResponse;
    }

    private void _pauseAsync(final AsyncAction argAsyncAction) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Niceness 10 lowers this worker's priority so pausing does not compete with
                // decoding and rendering threads.
                ThreadManager.setCurrentThreadPriorityNiceness(10);
                try {
                    _pauseSync();
                } catch (ClearVRCoreException ex) {
                    argAsyncAction.updateAndSend(ClearVRMessageTypes.Warning, ex.getClearVRCoreErrorCode(), ex.getMessage(), false);
                    return;
                } catch (Exception ex) {
                    argAsyncAction.updateAndSend(ClearVRMessageTypes.Warning, ClearVRMessageCodes.InvalidState,
                                    String.format("An unexpected error occurred while pausing. Error: %s", ex.toString()), false);
                    return;
                }
                argAsyncAction.updateAndSend(ClearVRMessage.getGenericOKMessage());
            }
        }).start();
    }
    private void _pauseSync() throws Exception {
        try {
            Clearvrcore.pause();
        } catch (Exception e) {
            ClearVRCoreException.convertExceptionToClearVRCoreExceptionAndThrowAgain(e);
        }
    }

    /**
     * Populates the media info of the asset specified in <code>populateMediaInfoParameters</code>.
     * Results are send back to the callback provided through <code>argOnResponseCallback</code>.
     */
    private ClearVRAsyncRequest _populateMediaInfo(PopulateMediaInfoParameters populateMediaInfoParameters, AsyncRequestResponseInterface argOnResponseCallback, Object ... argAdditionalParameters) {
        ClearVRAsyncRequest requestResponse = new ClearVRAsyncRequest(ClearVRAsyncRequestTypes.ParseMediaInfo);
        AsyncAction asyncAction = new AsyncAction(requestResponse, populateMediaInfoParameters, asyncActionMessageHandler, argOnResponseCallback, argAdditionalParameters);
        scheduleAsyncActionSafely(asyncAction);
        return requestResponse;
    }

    private void _populateMediaInfoAsync(final AsyncAction argAsyncAction) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The worker runs at lower priority, as with pause.
                ThreadManager.setCurrentThreadPriorityNiceness(10);
                PopulateMediaInfoParameters populateMediaInfoParameters;
                populateMediaInfoParameters = (PopulateMediaInfoParameters)argAsyncAction.payload;
                int contentId;
                try {
                    contentId = _populateMediaInfoSync(populateMediaInfoParameters);
                } catch (ClearVRCoreException ex) {
                    // A parse failure while core is already running is downgraded to a warning.
                    // Otherwise nothing is playing yet, so the failure is reported as fatal.
                    if (ClearVRCoreWrapper.this.isClearVRCoreRunning) {
                        // Core is running: report as a warning
                        argAsyncAction.updateAndSend(ClearVRMessageTypes.Warning, ex.getClearVRCoreErrorCode(), ex.getMessage(), false);
                    } else {
                        // fatal
                        argAsyncAction.updateAndSend(ClearVRMessageTypes.FatalError, ex.getClearVRCoreErrorCode(), ex.getMessage(), false);
                    }
                    return;
                } catch (Exception ex) {
                    argAsyncAction.updateAndSend(ClearVRMessageTypes.FatalError,
                            ClearVRMessageCodes.ClearVRCoreUnableToParseMediaInfo,
                            String.format("Unable to parse media info. Error: %s", ex.getMessage()), false);
                    return;
                }
                // If a stop was requested while parsing, the content id is not handed back,
                // because the player is shutting down.
                if (!isStoppingClearVRCoreWrapper) {
                    // On success, the content id returned by core is passed back as the payload of
                    // the OK message.
                    argAsyncAction.updateAndSend(ClearVRMessage.getGenericOKMessage(String.valueOf(contentId)));
                } else {
                    argAsyncAction.updateAndSend(ClearVRMessageTypes.Warning, ClearVRMessageCodes.InvalidState, "Parse media info was interrupted as shutdown was requested.", false);
                }
            }
        }).start();
    }

    private int _populateMediaInfoSync(PopulateMediaInfoParameters populateMediaInfoParameters) throws ClearVRCoreException {
        try {
            String conserveDataLocationPath = PersistentDataStore.getFileFullPath(clearVRCoreWrapperConstructorParameters.activity);
            return Clearvrcore.populateMediaInfoProto(populateMediaInfoParameters.getAsCorePopulateMediaInfoParams(conserveDataLocationPath).toByteArray());
        } catch (Exception e) {
            ClearVRCoreException exception = new ClearVRCoreException(e);
            throw exception;
        }
    }

    /**
     * Schedules a new async job to be executed. Immediately publishes a {@link ClearVRAsyncRequest}
     * response that can be observed by the caller.
     *
     * @param parameters                {@link PrepareContentParameters} object, aka {@link AsyncAction#payload}
     *
     * @param argOnResponseCallback     Callback that can be returned that is called when the job
     *                                  publishes a {@link ClearVRMessage} event.
     *
     * @param argAdditionalParameters   Any additional parameters for the {@link AsyncAction}
     *
     * @return Returns a {@link ClearVRAsyncRequest} object that can be observed by the caller.
     */
    private ClearVRAsyncRequest _prepareContentForPlayout(PrepareContentParameters parameters, AsyncRequestResponseInterface argOnResponseCallback, Object ... argAdditionalParameters) {
        ClearVRAsyncRequest requestResponse = new ClearVRAsyncRequest(ClearVRAsyncRequestTypes.PrepareContentForPlayout);
        AsyncAction asyncAction = new AsyncAction(requestResponse, parameters, asyncActionMessageHandler, argOnResponseCallback, argAdditionalParameters);
        scheduleAsyncActionSafely(asyncAction);
        return requestResponse;
    }

    private void _prepareContentForPlayoutAsync(final AsyncAction argAsyncAction) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final PrepareContentParameters prepareContentParameters = (PrepareContentParameters) argAsyncAction.payload;
                Thread.currentThread().setName("TM-CVRC-AsyncStarter");
                ThreadManager.setCurrentThreadPriorityNiceness(-2);

                // Preparing is only allowed from "uninitialized" or "stopped" and after the Core
                // context exists; any other state is rejected without touching Core.
                if ((state.equals("uninitialized") || state.equals("stopped")) && isClearVRCoreContextCreated) {
                    //All is well!
                } else {
                    argAsyncAction.updateAndSend(ClearVRMessageCodes.ClearVRCoreNotProperlyInitialized, "ClearVRCoreWrapper not properly initialized. Cannot continue.", false);
                    return;
                }
                // Flags are reset here because a previous stop leaves isStoppingClearVRCoreWrapper
                // true, which would make later errors be swallowed as part of a stop.
                isClearVRCoreRunning = false; //Reset boolean
                isStoppingClearVRCoreWrapper = false;

                // Gain and mute must be set before Core starts so the first audio frames already
                // use them.
                AudioPlaybackEngineBase.setInitialGainAndMuteState(prepareContentParameters.getAudioTrackAndPlaybackParameters().getAudioGain(), initializeParameters.getMuteState());

                //1. Get manifest/ Metadata
                int contentId;
                try {
                    contentId = _populateMediaInfoSync(new PopulateMediaInfoParameters(prepareContentParameters.getContentItem()));
                } catch (final Exception e) {
                    // During a stop, media info parsing is expected to fail, so the error is not
                    // reported to the caller.
                    if (!isStoppingClearVRCoreWrapper) {
                        //Only handle errors if we are not in a stopping sequence
                        argAsyncAction.updateAndSend(ClearVRMessageCodes.ClearVRCoreUnableToParseMediaInfo, String.format("Unable to parse media while loading content. Error: %s", e), false);
                    }
                    return;
                }
                // A null result means the decoder check already reported its own error on
                // argAsyncAction, so this thread just exits.
                if (getRequiredVideoDecoderConfiguration(prepareContentParameters.getContentItem(), contentId, ClearVRContentTypes.ClearVR, argAsyncAction, true, 0, 0) == null) {
                    return;
                }
                //Save all prepareContent async actions, so we can direct the prepareContent done event appropriately
                synchronized (cachedAsyncActionsForContentLoad) {
                    // Cached so the later prepare-done event can be routed back to this request
                    // rather than a new one.
                    cachedAsyncActionsForContentLoad.add(argAsyncAction);
                }

                //4. Initialize TMClearVRCore
                requiredContentPreparedLatch = new CancelableCountDownLatch(3); //Ensure all systems are properly initialized before starting playout.
                // The watchdog is armed before initializeProto() so a blocking init is still
                // bounded; a timeout of 0 means the default of 30 000 ms (30 s).
                waitForPrepareContentToCompleteAsync((prepareContentParameters.getTimeoutInMilliseconds() == 0) ? (30 * 1000) : prepareContentParameters.getTimeoutInMilliseconds());
                boolean isCancelled = false;
                try {
                    Clearvrcore.initializeProto(prepareContentParameters.getAsCoreInitializeParams(clearVRCoreWrapperConstructorParameters.deviceAppId).toByteArray());
                    // initializeProto() can return normally when stop() interrupted it, so the
                    // stopping flag read right after the call, not an exception, is what tells a
                    // cancelled init apart.
                    isCancelled = isStoppingClearVRCoreWrapper; //Check if initializeProto() was aborted by clearVRCore.stop()
                } catch (final Exception e) {
                    //Cancel all latches waiting
                    if (requiredAudioProcessesInitializedLatch != null) {
                        requiredAudioProcessesInitializedLatch.cancel();
                        requiredAudioProcessesInitializedLatch = null;
                    }
                    if (requiredVideoProcessesInitializedLatch != null) {
                        requiredVideoProcessesInitializedLatch.cancel();
                        requiredVideoProcessesInitializedLatch = null;
                    }
                    // Interrupted or no-op Core errors are downgraded to Warning; anything else is
                    // reported as FatalError before Core is stopped.
                    ClearVRMessageTypes messageType = (new ClearVRCoreException(e).getIsInterruptedOrNoOpCommandErrorCode()) ? (ClearVRMessageTypes.Warning) : (ClearVRMessageTypes.FatalError);
                    argAsyncAction.updateAndSend(new ClearVRCoreException(e).getClearVRMessage(messageType));
                    // Stop is scheduled with the parameters' first flag set, so the stop path
                    // skips Clearvrcore.stop() when the init failure already left Core not
                    // running.
                    _stopClearVRCore(new StopClearVRCoreParameters(true, true, false), null);
                    return;
                }
                if (isCancelled) {
                    //Exit early when Core was aborted
                    return;
                }
                //5. Signal that the core has been initialized
                if (requiredContentPreparedLatch != null) {
                    requiredContentPreparedLatch.countDown();
                }

                //Start performance monitoring once content has been prepared
                startIntervalPerformanceMonitoring();
            }
        }).start();
    }

    /**
     * Wraps the seek parameters in an AsyncAction and schedules it; the returned request lets the
     * caller match the later reply.
     */
    private ClearVRAsyncRequest _seek(final SeekParameters argSeekParameters, final AsyncRequestResponseInterface argResponseInterface, Object... appSpecificObjects) {
        ClearVRAsyncRequest clearVRAsyncRequest = new ClearVRAsyncRequest(ClearVRAsyncRequestTypes.Seek);
        AsyncAction asyncAction = new AsyncAction(clearVRAsyncRequest, argSeekParameters, asyncActionMessageHandler, argResponseInterface, appSpecificObjects);
        scheduleAsyncActionSafely(asyncAction);
        return clearVRAsyncRequest;
    }

    private void _seekAsync(final AsyncAction argAsyncAction) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ThreadManager.setCurrentThreadPriorityNiceness(10);

                // Seek is refused up front for content that does not support it, without calling
                // into Core.
                if (!getIsSeekAllowed()) {
                    //If content does not support seek, report message
                    argAsyncAction.updateAndSend(ClearVRMessageCodes.ContentDoesNotSupportSeek, "Unable to seek. Content does not support seek.", false);
                    return;
                }
                try {
                    _seekSync((SeekParameters) argAsyncAction.payload);
                } catch (final ClearVRCoreException e) {
                    argAsyncAction.updateAndSend(e.getClearVRMessage(ClearVRMessageTypes.Warning));
                    return;
                } catch (final Exception e) {
                    argAsyncAction.updateAndSend(ClearVRMessageCodes.InvalidState, String.format("An unhandled error occurred  while performing seek. Error: %s", e), false);
                    return;
                }
                argAsyncAction.updateAndSend(ClearVRMessage.getGenericOKMessage());
            }
        }).start();
    }

    private void _seekSync(final SeekParameters argSeekParameters) throws Exception {
        try {
            // A null timing payload is passed through to Core as null rather than serialized.
            if (argSeekParameters.getAsCoreTimingParams() == null) {
                Clearvrcore.seekProto(null);
            } else {
                Clearvrcore.seekProto(argSeekParameters.getAsCoreTimingParams().toByteArray());
            }
        } catch (Exception e) {
            //Convert to ClearVRCoreException where possible
            ClearVRCoreException.convertExceptionToClearVRCoreExceptionAndThrowAgain(e);
        }
    }

    private ClearVRAsyncRequest _setAudioTrack(final AudioTrackAndPlaybackParameters argAudioTrackAndPlaybackParameters, final AsyncRequestResponseInterface argResponseInterface, Object... appSpecificObjects) {
        ClearVRAsyncRequest clearVRAsyncRequest = new ClearVRAsyncRequest(ClearVRAsyncRequestTypes.SwitchAudioTrack);
        AsyncAction asyncAction = new AsyncAction(clearVRAsyncRequest, argAudioTrackAndPlaybackParameters, this.asyncActionMessageHandler, argResponseInterface, appSpecificObjects);
        scheduleAsyncActionSafely(asyncAction);
        return clearVRAsyncRequest;
    }

    @SuppressLint("DefaultLocale")
    private void _setAudioTrackSync(final AsyncAction argAsyncAction) {
        // Called with null, a placeholder action with no request is used so the code below can
        // still report through the handler.
        AsyncAction tmpAsyncAction = argAsyncAction;
        if (tmpAsyncAction == null) {
            tmpAsyncAction = new AsyncAction(null, null, this.asyncActionMessageHandler, null, null);
        }
        final AudioTrackAndPlaybackParameters audioTrackAndPlaybackParameters = (AudioTrackAndPlaybackParameters) tmpAsyncAction.payload;

        // A track switch is rejected while the audio decoder or playback engine is being replaced.
        if (this.isSwitchingAudioDecoderAndAudioPlaybackEngine == true) {
            //Check if track switch is currently running
            String errorMsg = "Cannot switch audio, still switching audio decoder/playback engine (2).";
            tmpAsyncAction.updateAndSend(ClearVRMessageCodes.InvalidState, errorMsg, false);
            return;
        }

        try {
            boolean audioTrackSwitchReported = this.setParameter("playback.active_audio_track", String.valueOf(audioTrackAndPlaybackParameters.getAudioTrackIndex()));
            // setParameter() returning false is turned into an exception so both failure paths
            // send the same InvalidState message.
            if (audioTrackSwitchReported == false) {
                throw new RuntimeException("An unspecified error was reported while setting playback.active_audio_track parameter.");
            }
        } catch (final Exception e) {
            String errorMsg = String.format("Cannot switch audio, cannot set new audio track index. MediaInfo not yet parsed? Error: %s", e);
            tmpAsyncAction.updateAndSend(ClearVRMessageCodes.InvalidState, errorMsg, false);
            return;
        }

        if (this.state.equals("uninitialized")) {
            // Before playout starts, the request with id 1 gets no OK reply; every other request,
            // and every request after initialization, does.
            if (tmpAsyncAction.clearVRAsyncRequest.requestId != 1) {
                //No OK is reported for the request with id 1
                tmpAsyncAction.updateAndSend(ClearVRMessage.getGenericOKMessage());
            }
            return;
        } else {
            tmpAsyncAction.updateAndSend(ClearVRMessage.getGenericOKMessage());
            return;
        }
    }

    private ClearVRAsyncRequest _setStereoscopicMode(final boolean argUseStereoscopicMode, final AsyncRequestResponseInterface argResponseInterface, Object... appSpecificObjects) {
        ClearVRAsyncRequest clearVRAsyncRequest = new ClearVRAsyncRequest(ClearVRAsyncRequestTypes.ChangeStereoMode);
        AsyncAction asyncAction = new AsyncAction(clearVRAsyncRequest, argUseStereoscopicMode, asyncActionMessageHandler, argResponseInterface, appSpecificObjects);
        scheduleAsyncActionSafely(asyncAction);
        return clearVRAsyncRequest;
    }

    private void _setStereoscopicModeAsync(final AsyncAction argAsyncAction) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ThreadManager.setCurrentThreadPriorityNiceness(10);

                boolean setStereoscopic = (Boolean) argAsyncAction.payload;
                try {
                    _setStereoscopicModeSync(setStereoscopic);
                } catch (final ClearVRCoreException e) {
                    argAsyncAction.updateAndSend(ClearVRMessageTypes.Warning, e.getClearVRCoreErrorCode(), e.getMessage(), false);
                    return;
                } catch (final Exception e) {
                    // The mode string names the mode being left: a requested true reports "mono",
                    // false reports "stereo".
                    String modeString = (setStereoscopic) ? ("mono") : ("stereo");
                    argAsyncAction.updateAndSend(ClearVRMessageCodes.InvalidState, String.format("Unspecified error occurred  while switching to %s.", modeString), false);
                    return;
                }
                argAsyncAction.updateAndSend(ClearVRMessage.getGenericOKMessage());
            }
        }).start();
    }

    private void _setStereoscopicModeSync(final boolean argUseStereoscopicMode) throws Exception {
        try {
            this.setParameter("playback.stereoscopic_mode_active", Boolean.toString(argUseStereoscopicMode));
        } catch (Exception e) {
            //Convert to ClearVRCoreException where possible
            ClearVRCoreException.convertExceptionToClearVRCoreExceptionAndThrowAgain(e);
        }
    }

    private ClearVRAsyncRequest _startPlayout(final AsyncRequestResponseInterface argResponseInterface, Object... appSpecificObjects) {
        ClearVRAsyncRequest clearVRAsyncRequest = new ClearVRAsyncRequest(ClearVRAsyncRequestTypes.Start);
        AsyncAction asyncAction = new AsyncAction(clearVRAsyncRequest, null, asyncActionMessageHandler, argResponseInterface, appSpecificObjects);
        scheduleAsyncActionSafely(asyncAction);
        return clearVRAsyncRequest;
    }

    /**
     * Runs on its own thread at niceness 10 so playout start does not block the caller.
     */
    private void _startPlayoutAsync(final AsyncAction argAsyncAction) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ThreadManager.setCurrentThreadPriorityNiceness(10);
                _startPlayoutSync(argAsyncAction);
            }
        }).start();
    }

    private ClearVRAsyncRequest _stopClearVRCore(final StopClearVRCoreParameters argStopClearVRCoreParameters, final AsyncRequestResponseInterface argResponseInterface, Object... appSpecificObjects) {
        ClearVRAsyncRequest clearVRAsyncRequest = new ClearVRAsyncRequest(ClearVRAsyncRequestTypes.Stop);
        AsyncAction asyncAction = new AsyncAction(clearVRAsyncRequest, argStopClearVRCoreParameters, this.asyncActionMessageHandler, argResponseInterface, appSpecificObjects);
        scheduleAsyncActionSafely(asyncAction);
        return clearVRAsyncRequest;
    }

    private void _stopClearVRCoreSync(final AsyncAction argAsyncAction) {
        final StopClearVRCoreParameters stopClearVRCoreParameters = (StopClearVRCoreParameters) argAsyncAction.payload;
        synchronized (this.cachedAsyncActionsForDestroyContext) {
            this.cachedAsyncActionsForDestroyContext.add(argAsyncAction);
            //Ensure stop() is called only once
            if (isStoppingClearVRCoreWrapper == true) {
                if (isClearVRCoreContextCreated == true) {
                    return;
                } else {
                    //Return OK since the context has not been created
                    this.cachedAsyncActionsForDestroyContext.remove(0).updateAndSend(ClearVRMessage.getGenericOKMessage());
                    return;
                }
            }
        }
        isStoppingClearVRCoreWrapper = true;
        //Cancel ContentSupportedTester callback if still running
        ContentSupportedTester.cancelContentSupportedTest();

        //Set by the watchdog timer when it completes the stop on its own
        final boolean[] isStopAborted = {false};

        cleanup();

        // Clearvrcore.stop() is skipped when no context exists or the caller reports Core already
        // stopped; cleanup is then completed directly.
        if (this.isClearVRCoreContextCreated == true && stopClearVRCoreParameters.isClearVRCoreAlreadyStopped == false) {
            final boolean isClearVRCoreRunningBeforeStop = isClearVRCoreRunning; //Hint that we assume that Core is in RUNNING state before Stop() is called

            Timer stopCoreWatchdogTimer = new Timer();
            // Watchdog: if stop() has not returned within 2000 ms the Core is treated as crashed
            // and cleanup completes from the timer thread instead.
            stopCoreWatchdogTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // If Core was running and has since left the running state, stop is
                    // progressing, so the watchdog lets it finish rather than forcing a crash.
                    if (isClearVRCoreRunningBeforeStop == true && isClearVRCoreRunning == false) {
                        //Don't time-out this call because it seems Stop() is taking a little longer this time
                        return;
                    }
                    isStopAborted[0] = true;
                    stopClearVRCoreParameters.isClearVRCoreCrashed = true;
                    stopAndCleanUpCompleted(stopClearVRCoreParameters);
                }
            }, 2000L);

            try {
                Clearvrcore.stop();
                stopCoreWatchdogTimer.cancel();
                stopCoreWatchdogTimer = null;
                isClearVRCoreRunning = false;
            } catch (final Exception e) {
                // The watchdog already completed cleanup; finishing again here would report the
                // stop twice.
                if (isStopAborted[0] == true) {
                    return;
                }
                stopCoreWatchdogTimer.cancel();
                isClearVRCoreRunning = false;
                // Core refusing to stop because it is already stopped is treated as a crash, not
                // as an error to report.
                if (e.toString().contains("-10: Unable to stop from current state: stopped")) {
                    stopClearVRCoreParameters.isClearVRCoreCrashed = true;
                } else if (stopClearVRCoreParameters.isErrorReported == false) {
                    this.handleClearVRCoreException(e, true);
                    stopClearVRCoreParameters.isErrorReported = true;
                }
            }
        }

        // Same guard for a stop() that returned normally only after the watchdog fired.
        if (isStopAborted[0] == true) {
            return;
        }

        this.stopAndCleanUpCompleted(stopClearVRCoreParameters);
    }

    private ClearVRAsyncRequest _switchContent(final SwitchContentParameters argSwitchContentParameters, final AsyncRequestResponseInterface argResponseInterface, Object... appSpecificObjects) {
        ClearVRAsyncRequest clearVRAsyncRequest = new ClearVRAsyncRequest(ClearVRAsyncRequestTypes.SwitchContent);
        AsyncAction asyncAction = new AsyncAction(clearVRAsyncRequest, argSwitchContentParameters, this.asyncActionMessageHandler, argResponseInterface, appSpecificObjects);
        scheduleAsyncActionSafely(asyncAction);
        return clearVRAsyncRequest;
    }

    private void _switchContentAsync(final AsyncAction argAsyncAction) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ThreadManager.setCurrentThreadPriorityNiceness(10);

                //Replace ContentItem in ClearVRCore with new SwitchContentParameters ContentItem
                SwitchContentParameters switchContentParameters = (SwitchContentParameters) argAsyncAction.payload;

                //1. Get manifest/ Metadata
                int contentId;
                try {
                    /*
                     * For SwitchContent, we need to first parse the MediaInfo (if necessary) so we
                     * can verify if the video decoders need to be updated to support the content.
                     * If the video decoder manager is not ready to support this content, we cannot
                     * perform the switch content command. The app developer should take actions
                     * based on the reported error message.
                     */
                    PopulateMediaInfoParameters populateMediaInfoParameters = new PopulateMediaInfoParameters(switchContentParameters.getAsCoreSwitchContentParams().getSwitchContentParams().getContentItem());
                    contentId = _populateMediaInfoSync(populateMediaInfoParameters);
                    // A negative content id is treated as a parse failure and reported as
                    // UnableToParseMediaInfo.
                    if (contentId < 0) {
                        throw new Exception(String.format("Unable to parse media info. Got invalid content id: %d.", contentId));
                    }
                } catch (final ClearVRCoreException e) {
                    argAsyncAction.updateAndSend(ClearVRMessageTypes.Warning, e.getClearVRCoreErrorCode(), e.getMessage(), false);
                    return;
                } catch (final Exception e) {
                    argAsyncAction.updateAndSend(ClearVRMessageTypes.Warning, ClearVRMessageCodes.ClearVRCoreUnableToParseMediaInfo, e.getMessage(), false);
                    return;
                }
                // The switch is abandoned if the current video decoders cannot play the new
                // content; the helper has already sent the error.
                if (getRequiredVideoDecoderConfiguration(switchContentParameters.getContentItem(), contentId, ClearVRContentTypes.ClearVR, argAsyncAction, false, 0, 0) == null) {
                    return;
                }

                try {
                    _switchContentSync(switchContentParameters);
                } catch (final ClearVRCoreException e) {
                    // Interrupted or no-op switch results fall through to the OK reply below.
                    if (e.getIsInterruptedOrNoOpCommandErrorCode() == false) {
                        argAsyncAction.updateAndSend(ClearVRMessageTypes.Warning, e.getClearVRCoreErrorCode(), e.getMessage(), false);
                        return;
                    }
                    //If no-op or interrupted, then we treat this call as OK
                } catch (final Exception e) {
                    // The full stack trace is included because this path covers errors not
                    // converted to ClearVRCoreException.
                    argAsyncAction.updateAndSend(ClearVRMessageCodes.CannotSwitchContent, String.format("An unexpected error occurred  while switching content. Error: %s", Log.getStackTraceString(e)), false);
                    return;
                }
                argAsyncAction.updateAndSend(ClearVRMessage.getGenericOKMessage());
            }
        }).start();
    }

    private void _switchContentSync(final SwitchContentParameters argSwitchContentParameters) throws Exception {
        AbstractMessageLite switchContentParams = argSwitchContentParameters.getAsCoreSwitchContentParams().getSwitchContentParams();
        try {
            Clearvrcore.switchContentProto(switchContentParams.toByteArray());
        } catch (Exception e) {
            //Convert to ClearVRCoreException where possible
            ClearVRCoreException.convertExceptionToClearVRCoreExceptionAndThrowAgain(e);
        }
    }

    private ClearVRAsyncRequest _unpause(final AsyncRequestResponseInterface argResponseInterface, Object... appSpecificObjects) {
        ClearVRAsyncRequest clearVRAsyncRequest = new ClearVRAsyncRequest(ClearVRAsyncRequestTypes.Unpause);
        AsyncAction asyncAction = new AsyncAction(clearVRAsyncRequest, null, asyncActionMessageHandler, argResponseInterface, appSpecificObjects);
        scheduleAsyncActionSafely(asyncAction);
        return clearVRAsyncRequest;
    }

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
    } // Shared statistics report, created once

    /**
     * Takes a base64 proxy request from the core, validates it, and returns the base64 core proxy
     * params. The result is null if parsing or validation fails.
     */
    public static String getProxyParameters(String base64Request)
    {
        // Flag 0 is Base64.DEFAULT, and the same flag is used to encode the reply.
        byte[] base64RequestAsBytes = Base64.decode(base64Request, 0);
        Core.ProxyParamsMediaFlow proxyParameterRequest;
        try
        {
            proxyParameterRequest = Core.ProxyParamsMediaFlow.parseFrom(base64RequestAsBytes);
        }
        catch(InvalidProtocolBufferException e)
        {
            Log.w("clearvrcorewrapper", String.format("[ClearVR] Unable to parse core proxy parameters from base64 message. Error: %s", e.getLocalizedMessage()));
            return null;
        }

        ClearVRProxyParameters clearVRProxyParameters = new ClearVRProxyParameters(ClearVRProxyTypes.fromCoreProxyType(proxyParameterRequest.getProxyType()));
        clearVRProxyParameters.updateParameters(proxyParameterRequest.getHost(), proxyParameterRequest.getPort(), proxyParameterRequest.getUsername(), proxyParameterRequest.getPassword());
        try
        {
            clearVRProxyParameters.validate();
        }
        catch(InvalidPropertiesFormatException e)
        {
            Log.w("clearvrcorewrapper", String.format("[ClearVR] Unable to validate proxy parameters. Error: %s", e.getLocalizedMessage()));
            return null;
        }
        return Base64.encodeToString(clearVRProxyParameters.getAsCoreProxyParams().toByteArray(), 0);
    }


    /**
     * Queries ClearVRCore and retrieves the required video codec and profile. This
     * should be invoked before decoders are created.
     *
     * @param contentID   The content ID we ask about.
     * @return A string array where index 0 contains the required video codec
     * and index 1 contains the video codec profile.
     * @throws Exception When something goes wrong and we cannot continue. Caller needs to handle.
     */
    private String[] getRequiredVideoCodecAndProfileFromClearVRCore(int contentID) throws Exception {
        // We use the delimiter . to split the video codec into the video codec and the video codec profile.
        String requiredVideomediaCodec = getContentParameter(contentID, "media.video_codec");
        // The split keeps this order: index 0 is the codec and index 1 is the profile. For
        // example, "a.b" gives ["a", "b"]. A value with zero dots or with two or more dots throws
        // an exception, and the caller reports it as UnspecifiedFailure.
        String[] requiredVideomediaCodecSplit = requiredVideomediaCodec.split("\\.");
        if (requiredVideomediaCodecSplit.length != 2)
            throw new RuntimeException("Invalid video codec received from ClearVRCore. Cannot continue!");
        return requiredVideomediaCodecSplit;
    }

    /*
     * Returns a VideoDecoderConfiguration instance based on the codec requirements (mime type, decoder
     * profile, decoder flags) plus the framerate and the given size. If we return a null
     * VideoDecoderConfiguration we should abort the start.
     *
     * @param item               The current item. Optional. If provided and DRM protected, a DRM session is registered for the content ID.
     * @param contentID          The ContentID for which we want a VideoDecoderConfiguration.
     * @param contentTileRenderType            The rendering type to be configured.
     * @param asyncAction        The asyncAction instance on which we invoke updateAndSend in case unrecoverable problems are found in the requirements.
     * @param sendMessageAsFatal Whether to send the message as ClearVRMessageTypes.FatalError (true) or ClearVRMessageTypes.Warning.
     * @return Returns null when the decoder cannot be created. This is a fatal issue.
     */
    private synchronized VideoDecoderBase.VideoDecoderConfiguration getRequiredVideoDecoderConfiguration(
            final ContentItem item,
            int contentID,
            ClearVRContentTypes contentTileRenderType,
            AsyncAction asyncAction,
            boolean sendMessageAsFatal,
            int width,
            int height) {
        // The FatalError-or-Warning choice applies only to the messages sent after the codec split
        // succeeds.
        ClearVRMessageTypes errorTypeToUse = sendMessageAsFatal ? ClearVRMessageTypes.FatalError : ClearVRMessageTypes.Warning;
        String requiredVideoMimetype;
        String requiredVideoMimetypeProfile;
        EnumSet<MediaCodecCapabilities.DecoderFlags> requiredVideoMimetypeFlags;
        DecoderCapability decoderCapabilityHelper = null;
        DRMSession requiredDRMSession = null;
        String[] videoMediaCodecAndMimetypeProfileSplit;
        try {
            videoMediaCodecAndMimetypeProfileSplit = getRequiredVideoCodecAndProfileFromClearVRCore(contentID);
        } catch (Exception e) {
            // This failure always goes out through the two-argument overload, whatever
            // sendMessageAsFatal is.
            asyncAction.updateAndSend(ClearVRMessageCodes.UnspecifiedFailure, e.toString(), false);
            return null;
        }
        // The fuzzy codec name is mapped to a mimetype before the profile lookup, because the
        // profile is resolved against the mimetype and not against the raw codec string.
        requiredVideoMimetype = MediaCodecCapabilities.getMimetypeByFuzzyMimetype(videoMediaCodecAndMimetypeProfileSplit[0]);
        requiredVideoMimetypeProfile = videoMediaCodecAndMimetypeProfileSplit[1];

        MediaCodecCapabilities.VideoProfile profile = MediaCodecCapabilities.getVideoProfileByMimetypeAndFuzzyProfile(requiredVideoMimetype, requiredVideoMimetypeProfile);
        if (profile == null) {
            asyncAction.updateAndSend(errorTypeToUse,
                    ClearVRMessageCodes.VideoMimeTypeNotSupportedBySDK,
                    String.format("The required video mimetype '%s' and/or codec profile '%s' is not supported by this SDK.", requiredVideoMimetype, requiredVideoMimetypeProfile),
                    false);
            return null;
        }

        // Initialize flags
        requiredVideoMimetypeFlags = EnumSet.noneOf(MediaCodecCapabilities.DecoderFlags.class);
        // A stop in progress makes this return null without sending a message, unlike the other
        // failure paths.
        if (isStoppingClearVRCoreWrapper)
            return null;

        if (item == null) {
            // Without an item, a DRM session may already be registered for this contentID. Otherwise it will be null.
            requiredDRMSession = drmManager.getDRMSession(contentID);
            if (requiredDRMSession != null) {
                // An uninitialized session is unregistered from this contentID and dropped, so the
                // configuration is built as if the content were not protected.
                if (!drmManager.getIsDRMSessionInitialized(requiredDRMSession)) {
                    // If the DRMSession is not initialized here, we should no longer use this DRMSession.
                    drmManager.unregisterContentIDFromDRMSession(requiredDRMSession, contentID);
                    requiredDRMSession = null;
                } else {
                    // We now add the flag FLAG_SECURE based on requirements by the DRMSession.
                    if (requiredDRMSession.getIsSecureDecoderRequired())
                        requiredVideoMimetypeFlags.add(MediaCodecCapabilities.DecoderFlags.FLAG_SECURE);
                }
            }
        } else {
            // With an item, DRM protected content gets a new DRM session registered for this contentID.
            if (item.getIsDrmProtected()) {
                if (!verifyDRMSupport(asyncAction))
                    return null;

                drmManager.addDRMSession(contentID, item.getDRMInfo(),
                        DRMTypes.Widevine,
                        initializeParameters.getContentProtectionRobustnessLevel());

            }

        }

        // Retrieve video framerate. Certain codecs require to know the video framerate
        float frameRate = getFramerateByContentID(contentID);

        // FLAG_HARDWARE is added first so that the hardware decoder search runs before the
        // fallback below, which removes it again.
        if (!MediaCodecCapabilities.containsDecoderFlag(requiredVideoMimetypeFlags, MediaCodecCapabilities.DecoderFlags.FLAG_HARDWARE))
            requiredVideoMimetypeFlags.add(MediaCodecCapabilities.DecoderFlags.FLAG_HARDWARE);

        // Verify if we can create a decoder which supports the mimetype + profile. Preferably a HARDWARE
        // decoder, but failing that we will try without the HARDWARE flag.
        if (SDKCodecSupport.getIsMimetypeProfileAndFlagsSupportedBySDK(clearVRCoreWrapperConstructorParameters.activity,
                requiredVideoMimetype,
                profile,
                requiredVideoMimetypeFlags)) {
            try {
                decoderCapabilityHelper = PersistentDataStore.getCapabilityByMimeTypeProfileAndFlags(clearVRCoreWrapperConstructorParameters.activity,
                        requiredVideoMimetype,
                        profile,
                        requiredVideoMimetypeFlags);
            } catch (Exception e) {
                asyncAction.updateAndSend(errorTypeToUse,
                        ClearVRMessageCodes.VideoDecoderDoesNotSupportProfileOrLevel,
                        String.format("Unable to retrieve decoder capabilities from persistent data storage for mimetype '%s' and/or codec profile '%s'. Error: %s", requiredVideoMimetype, requiredVideoMimetypeProfile, e),
                        false);
                return null;
            }

            // If no stored capability was found but some decoder supports the mimetype and flags,
            // fall back on the decoder with the maximum capabilities.
            if (decoderCapabilityHelper == null && MediaCodecCapabilities.getDoesAnyDecoderSupportMimetypeAndFlags(requiredVideoMimetype, requiredVideoMimetypeFlags))
                decoderCapabilityHelper = MediaCodecCapabilities.getDecoderCapabilityByMimetypeProfileAndFlagsWithMaxCapabilities(requiredVideoMimetype, profile, requiredVideoMimetypeFlags);
        }
        // Reached when the hardware search is unsupported by the SDK, finds no stored capability,
        // or finds no decoder at all. The same lookup then repeats with the software-capable flag
        // set.
        if (decoderCapabilityHelper == null) {
            // Fall back on a decoder without the HARDWARE flag.
            if (MediaCodecCapabilities.containsDecoderFlag(requiredVideoMimetypeFlags, MediaCodecCapabilities.DecoderFlags.FLAG_HARDWARE))
                requiredVideoMimetypeFlags.remove(MediaCodecCapabilities.DecoderFlags.FLAG_HARDWARE);
            if (!SDKCodecSupport.getIsMimetypeProfileAndFlagsSupportedBySDK(clearVRCoreWrapperConstructorParameters.activity,
                    requiredVideoMimetype,
                    profile,
                    requiredVideoMimetypeFlags)) {
                asyncAction.updateAndSend(errorTypeToUse,
                        ClearVRMessageCodes.VideoMimeTypeNotSupportedBySDK,
                        String.format("The required video mimetype '%s', codec profile '%s' and decoder flags '%s' is supported by this SDK, but no hardware or software decoder was found.", requiredVideoMimetype, requiredVideoMimetypeProfile, requiredVideoMimetypeFlags),
                        false);
                return null;
            }
            try {
                decoderCapabilityHelper = PersistentDataStore.getCapabilityByMimeTypeProfileAndFlags(clearVRCoreWrapperConstructorParameters.activity,
                        requiredVideoMimetype,
                        profile,
                        requiredVideoMimetypeFlags);
            } catch (Exception e) {
                asyncAction.updateAndSend(errorTypeToUse,
                        ClearVRMessageCodes.VideoDecoderDoesNotSupportProfileOrLevel,
                        String.format("Unable to retrieve decoder capabilities from persistent data storage for mimetype '%s' and/or codec profile '%s'. Error: %s", requiredVideoMimetype, requiredVideoMimetypeProfile, e),
                        false);
                return null;
            }
            if (decoderCapabilityHelper == null && MediaCodecCapabilities.getDoesAnyDecoderSupportMimetypeAndFlags(requiredVideoMimetype, requiredVideoMimetypeFlags))
                decoderCapabilityHelper = MediaCodecCapabilities.getDecoderCapabilityByMimetypeProfileAndFlagsWithMaxCapabilities(requiredVideoMimetype, profile, requiredVideoMimetypeFlags);
        }
        // A null here means both the hardware and the non-hardware search failed, so start must be
        // aborted.
        if (decoderCapabilityHelper == null) {
            // We were not able to find the requested mimetype + profile combo. Abort the operation.
            asyncAction.updateAndSend(errorTypeToUse,
                    ClearVRMessageCodes.VideoDecoderDoesNotSupportProfileOrLevel,
                    String.format("No video decoder detected that supports mimetype '%s'. This device is currently not supported.", requiredVideoMimetype),
                    false);
            return null;
        }

        return new VideoDecoderBase.VideoDecoderConfiguration(decoderCapabilityHelper,
                contentTileRenderType,
                requiredDRMSession,
                false,
                frameRate,
                width,
                height);
    }

    /**
     * Decides how to move from the running audio decoder and playback engine to the required ones.
     * The checks go in this order: no audio needed, track properties changed (ignoring track
     * index), decoder or engine type changed, DRM state changed, and finally the track index
     * alone. Type -1 means nothing is running.
     */
    private AudioReconfigureAction getSwitchAudioDecoderAndPlaybackEngineAction(AudioTrackProperties requiredAudioTrackProperties,
                                                                                AudioTrackAndPlaybackParameters requiredAudioTrackAndPlaybackParameters,
                                                                                DRMSession requiredDRMSession) {
        int selectedAudioDecoderType = -1;
        int selectedAudioPlaybackEngineType = -1;
        AudioTrackProperties currentAudioTrackProperties = null;
        if (audioDecoder != null) {
            selectedAudioDecoderType = audioDecoder.getType();
            currentAudioTrackProperties = audioDecoder.getAudioTrackProperties();
        }
        if (audioPlaybackEngine != null) {
            selectedAudioPlaybackEngineType = audioPlaybackEngine.getType();
        }
        // Current properties come only from a live audio decoder, so a non-null value here means a
        // decoder exists.
        if (currentAudioTrackProperties != null) {
            if (requiredAudioTrackProperties == null) {
                // A decoder is running, but no audio is required any more, so it is torn down and
                // nothing is started in its place.
                return AudioReconfigureAction.DestroyOnly;
            }
            if (!requiredAudioTrackProperties.isEqualIgnoreAudioTrackIndex(currentAudioTrackProperties)) {
                // Audio track properties changed. We need to stop the audio decoder and the audio playback engine and
                // start them again, using this new info.

                return AudioReconfigureAction.DestroyAndCreate;
            }

            // If we get here we need to look at the selected audio decoder and audio playback engine types
            if (requiredAudioTrackAndPlaybackParameters.getAudioDecoderType() != selectedAudioDecoderType ||
                    requiredAudioTrackAndPlaybackParameters.getAudioPlaybackEngineType() != selectedAudioPlaybackEngineType) {
                // The audio decoder or playback engine types changed, so we will start up a new one.

                return AudioReconfigureAction.DestroyAndCreate;
            }
            // The audio track properties are the same. The selected audio decoder and playback engine are ok. Now check
            // if the DRM state is still the same.
            if (audioDecoder != null)
            {
                // The DRM states must match. If only one side has a session, or the two disagree
                // on requiring a secure decoder, the pipeline is rebuilt.
                if(audioDecoder.getDRMSession() != null)
                {
                    if(requiredDRMSession == null)
                        return AudioReconfigureAction.DestroyAndCreate;
                    if(audioDecoder.getDRMSession().getIsSecureDecoderRequired() != requiredDRMSession.getIsSecureDecoderRequired())
                        return AudioReconfigureAction.DestroyAndCreate;
                }
                else
                {
                    if(requiredDRMSession != null)
                        return AudioReconfigureAction.DestroyAndCreate;
                }

                // We will assume that the currentAudioDecoder and currentAudioPlaybackEngine are active at this point,
                // as the currentAudioTrackProperties are set.
                if (currentAudioTrackProperties.getAudioTrackIndex() == requiredAudioTrackProperties.getAudioTrackIndex())
                    return AudioReconfigureAction.KeepCurrent;
                return AudioReconfigureAction.KeepCurrentButTrackIndexChanged;
            }
            // This cannot be reached in practice, because currentAudioTrackProperties is only set
            // when audioDecoder is non-null. It still falls back to a full rebuild.
            return AudioReconfigureAction.DestroyAndCreate;
        }

        // The currentAudioTrackProperties are null, meaning that at this point we are not running the audio decoder or the audio playback engine.
        if (requiredAudioTrackProperties == null) {
            // No audio required and none running: nothing to do.
            return AudioReconfigureAction.KeepCurrent;
        } else {
            // We're not running the decoder or the playback engine yet, however we should. Start em up.
            return AudioReconfigureAction.DestroyAndCreate;
        }
    }


    /**
     * Wraps the core exception so a known core error code is reported when there is one, and a
     * generic fatal or non-fatal code otherwise. The core version is prefixed to the message to
     * help diagnosis.
     */
    private void handleClearVRCoreException(Exception e, boolean sendMessageAsFatal) {
        ClearVRCoreException clearVRCoreException = new ClearVRCoreException(e);
        String clearVRCoreErrorMessage = String.format("ClearVRCore version: %s. Panic: %s", clearVRCoreVersionString, e.getMessage());

        // Report the exception as a fatal error or as a warning. A fatal error also stops ClearVRCore below.
        if (sendMessageAsFatal) {
            if (clearVRCoreException.getIsKnownClearVRCoreError())
                sendClearVRMessage(new ClearVRMessage(ClearVRMessageTypes.FatalError,
                        clearVRCoreException.getClearVRCoreErrorCode(),
                        clearVRCoreErrorMessage,
                        false));
            else
                sendClearVRMessage(new ClearVRMessage(ClearVRMessageTypes.FatalError,
                        ClearVRMessageCodes.FatalExceptionFromClearVRCore,
                        clearVRCoreErrorMessage,
                        false));
        } else {
            if (clearVRCoreException.getIsKnownClearVRCoreError())
                sendClearVRMessage(new ClearVRMessage(ClearVRMessageTypes.Warning,
                        clearVRCoreException.getClearVRCoreErrorCode(),
                        clearVRCoreErrorMessage,
                        false));
            else
                sendClearVRMessage(new ClearVRMessage(ClearVRMessageTypes.Warning,
                        ClearVRMessageCodes.NonFatalExceptionFromClearVRCore,
                        clearVRCoreErrorMessage,
                        false));
        }

        // Only a fatal report stops ClearVRCore. The message is sent before the stop so that
        // listeners receive it first.
        if (sendMessageAsFatal)
            _stopClearVRCore(new StopClearVRCoreParameters(true, false, true), null);
    }


    /**
     * Creates and initializes the audio decoder.
     *
     * @param requiredAudioTrackIndexDecoderType The type of audio decoder to use (0 defaults to 1).
     * @param audioTrackProperties               The properties of the audio track.
     * @param requiredDRMContextID               The ID used to look up the DRM session.
     * @return A boolean indicating whether the initialization was successful.
     * @throws Exception If an error occurs during initialization.
     */
    private boolean initializeAudioDecoder(int requiredAudioTrackIndexDecoderType, AudioTrackProperties audioTrackProperties, int requiredDRMContextID) throws Exception {
        // Just-in-time stop
        if (audioDecoder != null) {
            // A decoder that is still present is stopped before a new one replaces the reference;
            // otherwise the old instance would be left running and unreachable.
            stopProcessSync(audioDecoder);
            Log.wtf("clearvrcorewrapper", "[ClearVR] Performing just-in-time stop on AudioDecoder, this indicates a bug that should be reported.");
        }
        // A type of 0 means the default, which is MediaCodec (type 1).
        if (requiredAudioTrackIndexDecoderType == 0)
            requiredAudioTrackIndexDecoderType = 1;

        // This may be null for unprotected content. The decoder receives it unchanged.
        DRMSession requiredDRMSession = drmManager.getDRMSession(requiredDRMContextID);
        switch (requiredAudioTrackIndexDecoderType) {
            // Type 2 is a recognized value but is rejected explicitly. Any other value falls
            // through to the same exception after the switch.
            case 2:
                throw new RuntimeException(String.format("Selected audio decoder type %d not supported.", requiredAudioTrackIndexDecoderType));
            case 1:
                // Create Android media codec
                audioDecoder = new AudioDecoderMediaCodec(audioSampleQueue,
                        audioTrackProperties,
                        this,
                        audioPlaybackEngine,
                        clearVRCoreWrapperStatistics,
                        drmManager,
                        requiredDRMSession);
                // The decoder is assigned before initialize runs. If initialize returns false, the
                // field still holds the failed instance.
                return audioDecoder.initialize();
        }
        throw new RuntimeException(String.format("Selected audio decoder type %d not supported.", requiredAudioTrackIndexDecoderType));
    }

    /**
     * Initializes the audio playback engine process.
     *
     * @param requiredAudioTrackIndexPlaybackEngineType The required audio playback engine type (0 defaults to 1).
     * @param audioTrackPropertiesForPlaybackEngine     The audio track properties for the playback engine.
     * @return True if the initialization was successful, false otherwise.
     * @throws Exception If an error occurs during initialization.
     */
    private boolean initializeAudioPlaybackEngine(
            int requiredAudioTrackIndexPlaybackEngineType,
            AudioTrackProperties audioTrackPropertiesForPlaybackEngine)
            throws Exception {
        // Just-in-time stop
        if (audioPlaybackEngine != null) {
            // A leftover engine is stopped before it is replaced, for the same reason as the audio
            // decoder.
            stopProcessSync(audioPlaybackEngine);
            Log.wtf("clearvrcorewrapper", "[ClearVR] Performing just-in-time stop on AudioPlaybackEngine, this indicates a bug that should be reported.");
        }

        // A type of 0 means the default, which is AudioTrack (type 1). Type 2 selects OpenSL.
        if (requiredAudioTrackIndexPlaybackEngineType == 0)
            requiredAudioTrackIndexPlaybackEngineType = 1;
        switch (requiredAudioTrackIndexPlaybackEngineType) {
            case 1:
                audioPlaybackEngine = new AudioPlaybackEngineAudioTrack(audioTrackPropertiesForPlaybackEngine,
                        this,
                        timeModel,
                        clearVRCoreWrapperConstructorParameters.applicationContext,
                        clearVRCoreWrapperStatistics);
                return audioPlaybackEngine.initialize();
            case 2:
                audioPlaybackEngine = new AudioPlaybackEngineOpenSL(audioTrackPropertiesForPlaybackEngine,
                        this,
                        timeModel,
                        clearVRCoreWrapperConstructorParameters.applicationContext,
                        clearVRCoreWrapperStatistics);
                return audioPlaybackEngine.initialize();
        }
        throw new RuntimeException(String.format("Selected audio playback engine type %d not supported.", requiredAudioTrackIndexPlaybackEngineType));
    }

    /**
     * Initializes the static properties for statistics reporting.
     */
    private static void initializeStatsReport() {
        // We don't need a new StatsReport for every restart. Create only once.
        if (statsReport == null)
            statsReport = new StatsReport();
        // The fields are rewritten on every call, even when the shared report already exists, so
        // the version and device data stay current.
        statsReport.setPlatform("android");
        statsReport.setDevice(DeviceInfo.getModel());
        statsReport.setDeviceChipset(DeviceInfo.getBoard());
        statsReport.setMediaFlowOEM("evnono");
        statsReport.setMediaFlowVersion(getClearVRCoreVersion());
        statsReport.setPlatformArchitecture(DeviceInfo.getApplicationArchitecture());
        statsReport.setPlatformVersion(DeviceInfo.getPlatformVersion());
        statsReport.setCPUCoreClustering(CpuInfo.getCpuCoresLayoutAsString());
    }


    /**
     * Creates and initializes the MediaCodec video decoder.
     *
     * @param requiredVideoDecoderConfiguration The configuration of the video decoder.
     * @param initialVideoFrameAndData          The initial video frame and data.
     * @return True if the initialization was successful, false otherwise.
     */
    private boolean initializeVideoDecoder(
            VideoDecoderBase.VideoDecoderConfiguration requiredVideoDecoderConfiguration,
            VideoFrameAndData initialVideoFrameAndData) {
        // The decoder renders to the surface from initializeParameters, so initializeParameters
        // must be set before this is called.
        videoDecoder = new VideoDecoderMediaCodec(clearVRCoreWrapperConstructorParameters.activity,
                initializeParameters.surface,
                timeModel,
                this,
                clearVRCoreWrapperStatistics,
                drmManager,
                requiredVideoDecoderConfiguration,
                initialVideoFrameAndData);
        return videoDecoder.initialize();
    }

    /**
     * Injects the app's persistence folder path into the load-state request before forwarding it
     * to the core synchronously. Any failure returns an empty string rather than null, unlike
     * getProxyParameters.
     */
    public static String loadState(String base64Request, Activity activity)
    {
        byte[] baseRequestAsBytes = android.util.Base64.decode(base64Request, 0);
        Core.CallCoreRequest requestCallCore;
        try
        {
            requestCallCore = Core.CallCoreRequest.parseFrom(baseRequestAsBytes);
        }
        catch(InvalidProtocolBufferException e)
        {
            Log.w("clearvrcorewrapper", String.format("[ClearVR] Unable to parse load state request from base64 message. Error: %s", e.getLocalizedMessage()));
            return "";
        }
        Core.LoadStateRequest.Builder loadStateRequestBuilder = requestCallCore.getLoadStateRequest().toBuilder();
        // Only the path is overridden; every other field of the incoming request is kept through
        // toBuilder.
        loadStateRequestBuilder.setPersistenceFolderPath(PersistentDataStore.getFileFullPath(activity));
        Core.CallCoreRequest.Builder callCoreRequestBuilder = requestCallCore.toBuilder();
        callCoreRequestBuilder.setLoadStateRequest(loadStateRequestBuilder);
        String responseAsBase64;
        try
        {
            responseAsBase64 = ClearVRCoreWrapper._callCoreStaticSync(Base64.encodeToString(callCoreRequestBuilder.build().toByteArray(), 0));
        }
        catch(ClearVRCoreException e)
        {
            Log.e("clearvrcorewrapper", String.format("[ClearVR] Unable to call CallCoreStaticSync with the load state request. Error message: %s", e.getMessage()));
            return "";
        }
        return responseAsBase64;
    }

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


    /**
     * Registers a crash handler that reports fatal ClearVRCore errors.
     */
    private void registerClearVRCoreCrashHandler() {
        Clearvrcore.registerCrashHandler(new CrashHandler() {
            @Override
            public void fatalError(String errorMsg) {
                // The exception is handled before the fatal event is signalled, and the second
                // argument marks it as fatal.
                handleClearVRCoreException(new ClearVRCoreException(errorMsg), true);


               // This event goes through signalSDKEventStatic, which swallows errors, so a failure
               // to report cannot throw out of the crash handler.
               signalSDKEvent("tm_clearvrcore_fatal_error", new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.FatalExceptionFromClearVRCore, errorMsg, false));
            }
        });
    }

    private void scheduleAsyncActionSafely(final AsyncAction argAsyncAction) {
        // A null action is ignored.
        if (argAsyncAction == null) {
            return;
        }
        // If put() is interrupted, the action is dropped without any response.
        try {
            // Stop skips the blocking queue. That way it neither waits behind queued actions nor
            // blocks on put() when the queue is full, and it can run while the task loop is busy.
            if (argAsyncAction.clearVRAsyncRequest.requestType == ClearVRAsyncRequestTypes.Stop) {
                // Stop() call needs to run ASAP. Get it onto the asyncStopActionsHandler.
                Message msg = Message.obtain();
                msg.obj = argAsyncAction;
                asyncStopActionsHandler.sendMessage(msg);
            } else {
                // put will block if the queue is full, waiting for space to become available.
                asyncActionsQueue.put(argAsyncAction);
            }

        } catch (InterruptedException e) {
            // Do nothing
        }
    }

    private void sendAudioTrackChangedClearVRMessage(AudioTrackAndPlaybackParameters atapp) {
        // get the current gain at the moment of audio track switching
        float systemVolume = AudioPlaybackEngineBase.getGain();
        // This stays 0 when no playback engine exists, so the message still gets sent with zero
        // latency.
        long estimatedPlaybackLatencyInNanoseconds = 0;
        if (audioPlaybackEngine != null) {
            estimatedPlaybackLatencyInNanoseconds = audioPlaybackEngine.getEstimatedPlaybackLatencyInNanoseconds();
        }
        // The gain is read once, at switch time, and serialized together with the track
        // parameters.
        sendClearVRMessage(new ClearVRMessage(ClearVRMessageTypes.Info, ClearVRMessageCodes.AudioTrackChanged, atapp.serialize(systemVolume, estimatedPlaybackLatencyInNanoseconds), true));
    }

    /**
     * Posts a ClearVRMessage to the ClearVRMessage handler.
     *
     * @param clearVRMessage A ClearVRMessage with all necessary information
     */
    private void sendClearVRMessage(final ClearVRMessage clearVRMessage) {
        final Message message = Message.obtain();
        message.obj = clearVRMessage;

        // The message is handled on the thread of clearVRMessageMessageHandler, not on the
        // caller's thread.
        clearVRMessageMessageHandler.sendMessage(message);
    }


    /**
     * Overrides the user agent used by ClearVRCore.
     */
    public static boolean setOverrideUserAgent(AsyncAction action, String overrideUserAgentString) {
        try {
            setParameterStatic("advanced.user_agent", overrideUserAgentString);
        } catch (Exception e) {
            // action must be non-null when the parameter call fails. The failure is reported both
            // through the action and through the false return value.
            action.update(new ClearVRMessage(ClearVRMessageTypes.FatalError,
                    ClearVRMessageCodes.UnspecifiedFailure,
                    String.format("An error was thrown while setting 'advanced.user_agent' parameter on ClearVRCore. Details: %s", e.getMessage()), false));
            return false;
        }
        return true;
    }

    public static boolean setParameterStatic(String name, String value) throws Exception {
        try {
            Clearvrcore.setParameter(name, value);
            return true;
        } catch (Exception e) {
            // The converter is expected to throw. false is returned only if it returns normally.
            ClearVRCoreException.convertExceptionToClearVRCoreExceptionAndThrowAgain(e);
            return false;
        }
    }

    private void signalSDKEvent(String eventType, ClearVRMessage clearVRMessage) {
        signalSDKEventStatic(eventType, clearVRMessage);
    }

    public static void signalSDKEventStatic(String eventType, ClearVRMessage clearVRMessage) {
        try {
            // All failures are ignored, so signalling an event never throws to the caller.
            Clearvrcore.signalSDKEvent(eventType, clearVRMessage.getClearVRMessageAsPrettyString(), SDK_ELEMENT_ID, statsReport);
        } catch (Exception e) {
            // Do nothing
        }
    }


    private void startAsyncActionHandlerThreadAsync() {
        Thread taskExecutor = new Thread(new Runnable() {
            @Override
            public void run() {

                long stopRequestTime = -1;

                // The loop keeps running after the poison pill and stops 3000 ms later. For
                // example, with the pill at t = 10000 ms, actions taken up to t = 13000 ms still
                // run.
                while (stopRequestTime == -1 || System.currentTimeMillis() - stopRequestTime < 3000) {
                    AsyncAction asyncAction;

                    try {
                        // The 100 ms timeout makes the loop condition run again at least every 100
                        // ms even when the queue stays empty. Without it, the grace period could
                        // never end on an idle queue.
                        asyncAction = asyncActionsQueue.poll(100, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException exception) {
                        // An interrupt ends the loop at once and skips the grace period. The
                        // handler threads are still quit by the timer below.
                        break;
                    }

                    if (asyncAction == null) {
                        continue;
                    }

                    // The pill does not break the loop. It only records when the grace period
                    // starts, so actions queued behind it are still run during those 3000 ms.
                    if (AsyncAction.getIsPoisonPill(asyncAction)) {
                        // A second pill inside the grace period resets this time and so extends
                        // the grace period.
                        stopRequestTime = System.currentTimeMillis();
                        continue;
                    }

                    switch (asyncAction.clearVRAsyncRequest.requestType) {
                        case Initialize:
                            _initializeAsync(asyncAction);
                            break;
                        case ParseMediaInfo:
                            _populateMediaInfoAsync(asyncAction);
                            break;
                        case Pause:
                            _pauseAsync(asyncAction);
                            break;
                        case Unpause:
                            _unpauseAsync(asyncAction);
                            break;
                        case Seek:
                            _seekAsync(asyncAction);
                            break;
                        case PrepareContentForPlayout:
                            _prepareContentForPlayoutAsync(asyncAction);
                            break;
                        case Start:
                            _startPlayoutAsync(asyncAction);
                            break;
                        case SwitchContent:
                            _switchContentAsync(asyncAction);
                            break;
                        case SwitchAudioTrack:
                            _setAudioTrackSync(asyncAction);
                            break;
                        case ChangeStereoMode:
                            _setStereoscopicModeAsync(asyncAction);
                            break;
                        case CallCore:
                            _callCoreAsync(asyncAction);
                            break;
                        case Stop:
                            // An AsyncAction with a Stop request type was scheduled on the wrong task queue; move it to the stop queue.
                            Log.wtf("clearvrcorewrapper", String.format("[ClearVR] AsyncAction %s scheduled on wrong task queue. This indicates a bug that should be reported. Moving AsyncAction to appropriate task queue.", asyncAction.toString()));
                            // A Stop request is always sent to asyncStopActionsHandler by
                            // scheduleAsyncActionSafely, so this moves it off this queue and does
                            // not run it here.
                            scheduleAsyncActionSafely(asyncAction);
                            break;
                        default:
                            // No specific action
                    }
                }
                // quit the stop action and sensor data handler threads shortly after the task queue loop has ended
                new Timer()
                        .schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // This runs 500 ms after the loop ends. quitSafely lets messages
                                // already due at that moment be handled before the looper exits,
                                // so a late Stop can still run.
                                asyncStopActionsHandlerThread.quitSafely();
                                sendSensorDataMessageHandlerThread.quitSafely();

                            }
                        }, 500);
            }
        });
        taskExecutor.start();
    }

    public static void startHandlerThread() {
        // Only the first call creates the thread and handler. Later calls return at once.
        if (staticHandlerThread != null) {
            return;
        }
        staticHandlerThread = new HandlerThread("HandlerThread");
        staticHandlerThread.start();

        staticHandler = new Handler(staticHandlerThread.getLooper(), new Handler.Callback() {

            public boolean handleMessage(Message msg) {
                // Every message on this handler must carry an AsyncAction in obj.
                AsyncAction asyncAction = (AsyncAction) msg.obj;
                // what = 1 runs a content-supported test and what = 2 runs a static core call.
                // Other values are consumed without any action, because true is always returned.
                switch (msg.what) {
                    case 1:
                        ContentSupportedTester._contentSupportedTestAsync(asyncAction);
                        break;
                    case 2:
                        _callCoreStatic(asyncAction);
                        break;
                }
                return true;
            }
        });

    }

    // Periodically checks certain internal queue sizes and adjusts the pipeline latency to the measured video decoder performance
    private void startIntervalPerformanceMonitoring() {
        // While the wrapper is stopping, no monitoring tasks are scheduled.
        if (isStoppingClearVRCoreWrapper) {
            return;
        }

        Runnable checkExcessiveQueueSizesFPSChecker = new Runnable() {
            @Override
            public void run() {
                // check video decoder parameters to warn if the queue sizes are too large

                if (videoDecoder != null && state.equals("running")) {
                    // Index 2 is compared against the input limits and index 5 against the output
                    // limit.
                    int[] decoderInputAndOutputQueueStatus = videoDecoder.getDecoderInputAndOutputQueueStatus();
                    // check input queue is not too large
                    int maxAllowedDecoderInputQueueSize = 10;
                    // These checks are independent. A value above 30 sends both the overflow
                    // warning and the too-slow warning on the same tick.
                    if (decoderInputAndOutputQueueStatus[2] > maxAllowedDecoderInputQueueSize) {
                        // warn user that the DecoderInputQueue is overflowing
                        sendClearVRMessage(new ClearVRMessage(ClearVRMessageTypes.Warning, ClearVRMessageCodes.VideoDecoderInputOverflow, String.valueOf(decoderInputAndOutputQueueStatus[2]), false));
                    }

                    // check input queue is not far too large
                    int maxAllowedDecoderInputPending = 30;
                    if (decoderInputAndOutputQueueStatus[2] > maxAllowedDecoderInputPending) {
                        // warn user that the decoder is too slow
                        sendClearVRMessage(new ClearVRMessage(ClearVRMessageTypes.Warning, ClearVRMessageCodes.VideoDecoderTooSlow, "The video decoder cannot process frames fast enough or the device is too slow.", false));
                    }

                    // check output queue is not too large
                    int maxAllowedDecoderOutputQueueSize = 10;
                    if (decoderInputAndOutputQueueStatus[5] > maxAllowedDecoderOutputQueueSize) {
                        // warn user that the DecoderOutputQueue is overflowing
                        sendClearVRMessage(new ClearVRMessage(ClearVRMessageTypes.Warning, ClearVRMessageCodes.VideoDecoderOutputOverflow, String.valueOf(decoderInputAndOutputQueueStatus[5]), false));
                    }
                }
            }

        };
        try {
            // Both tasks first run 5 s after scheduling and then every 5 s. Scheduling errors are
            // swallowed, so a shut-down executor simply disables monitoring.
            executorService.scheduleAtFixedRate(checkExcessiveQueueSizesFPSChecker, 5000, 5000, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            // this can happen when the thread pool has already been shut down
        }


        Runnable checkVideoDecoderPipelineLatencyRunnable = new Runnable() {
            @Override
            public void run() {
                // Without a video decoder both checks do nothing on this tick. The task itself
                // keeps running.
                if (videoDecoder != null) {
                    // We have a video decoder, so it is valid to check its performance
                    if (timestampWhenStatechangedToRunningInMilliseconds != -1 && System.currentTimeMillis() - timestampWhenStatechangedToRunningInMilliseconds <= 7000) {
                        // The state recently changed to running, so the performance metrics may not be representative yet.
                        return;
                    }
                    // This is reset after the first check past the 7 s window, so the grace period
                    // after entering running is applied only once. It applies again only when the
                    // timestamp is set once more.
                    timestampWhenStatechangedToRunningInMilliseconds = -1;

                    // The latency is adjusted only while running, at least 7 s after the last
                    // buffering time, and only when a timeModel exists.
                    if (state.equals("running") && System.currentTimeMillis() - lastTimeInBufferingStateInMilliseconds > 7000 && timeModel != null) {
                        // not buffering for the last 7 seconds, so estimate the latency needed between the decoder release and frame render time.
                        float normalDeviationInNanoseconds = videoDecoder.frameReleasePerformanceTracker.interFrameDecoderLatencyTracker.getMeanInNanoseconds();
                        float standardDeviationInNanoseconds = videoDecoder.frameReleasePerformanceTracker.interFrameDecoderLatencyTracker.getStandardDeviationInNanoseconds(normalDeviationInNanoseconds);
                        float endToEndLatencyInNanoseconds = videoDecoder.frameReleasePerformanceTracker.endToEndLatencyTracker.getMeanInNanoseconds();
                        // 10,000,000 ns is 10 ms. Above this limit the latency is left unchanged
                        // for this tick.
                        if (standardDeviationInNanoseconds > 10000000) {
                            // Not safe to change the latency, standard deviation is too high. (10ms limit)
                            return;
                        }

                        // Target = interFrame mean + frameTimeInNanoseconds *
                        // minimumRequiredDecoderOutputBufferSizeForSmoothPlayback. For example, a
                        // mean of 8 ms, a 16.67 ms frame and a buffer size of 2 give about 41.3
                        // ms.
                        long targetPipeline_latency_in_nanoseconds = (long) ((normalDeviationInNanoseconds) + (long) (videoDecoder.frameTimeInNanoseconds * videoDecoder.minimumRequiredDecoderOutputBufferSizeForSmoothPlayback));
                        long currentPipeline_latency_in_nanoseconds = timeModel.getPipelineLatencyInNanoseconds();

                        // -1 means no change is needed. It is only replaced when the difference
                        // falls outside the dead band.
                        long newPipeline_latency_in_nanoseconds = -1;

                        long difference = currentPipeline_latency_in_nanoseconds - targetPipeline_latency_in_nanoseconds;
                        // The two bands are not symmetric. Latency goes up when the current value
                        // is more than 4.5 ms below the target and down when it is more than 6 ms
                        // above it. Anything in between is left as it is. Examples: difference -10
                        // ms gives +5 ms, -30 ms gives +15 ms, +10 ms gives -2 ms, +20 ms gives
                        // -10 ms.
                        if (difference < -4500000) {
                            if (difference < -15000000) {
                                //don't make too large jumps at once so the transition is more smooth
                                newPipeline_latency_in_nanoseconds = currentPipeline_latency_in_nanoseconds + (Math.abs(difference) / 2);
                            } else {
                                newPipeline_latency_in_nanoseconds = currentPipeline_latency_in_nanoseconds + 5000000;
                            }
                        }
                        if (difference > 6000000) {
                            if (difference > 15000000) {
                                //don't make too large jumps at once so the transition is more smooth
                                newPipeline_latency_in_nanoseconds = currentPipeline_latency_in_nanoseconds - (Math.abs(difference) / 2);
                            } else {
                                newPipeline_latency_in_nanoseconds = currentPipeline_latency_in_nanoseconds - 2000000;
                            }
                        }

                        if (newPipeline_latency_in_nanoseconds != -1) {
                            // The current pipeline latency differs too much from the target pipeline latency.
                            if (newPipeline_latency_in_nanoseconds > 120000000) {
                                newPipeline_latency_in_nanoseconds = 120000000; // set maximum
                            }
                            if (newPipeline_latency_in_nanoseconds < 20000000) {
                                newPipeline_latency_in_nanoseconds = 20000000; // set minimum
                            }
                            timeModel.setPipelineLatencyInNanoseconds(newPipeline_latency_in_nanoseconds);
                        }
                    }
                }
            }
        };
        try {
            executorService.scheduleAtFixedRate(checkVideoDecoderPipelineLatencyRunnable, 5000, 5000, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            // this can happen when the thread pool has already been shut down
        }
    }

    private void stopAndCleanUpCompleted(final StopClearVRCoreParameters lastHeaderElementStopClearVRCoreParameters) {

        // Signal the stopped state directly when no clearVRCoreCallbackHandler is attached or ClearVRCore crashed
        if (!isClearVRCoreCallbackHandlerAttached || lastHeaderElementStopClearVRCoreParameters.isClearVRCoreCrashed) {
            // clearVRCoreCallbackHandler must be non-null here. This path reports stopped directly
            // because no callback from the core is expected in these cases.
            clearVRCoreCallbackHandler.stateChanged("stopped");
        }
    }

    /**
     * Stops a process synchronously, waiting at most 2 seconds for it to stop.
     * This is a generalized method used to stop a process. This function can be called on subclasses of ProcessInternalInterface.
     *
     * @param argProcess a process which has a stop method.
     * @return the generic OK message if successful, otherwise a ClearVRMessage with details of the failure.
     */
    private ClearVRMessage stopProcessSync(final ProcessInternalInterface argProcess) {

        ClearVRMessage clearVRMessage = ClearVRMessage.getGenericOKMessage();

        if (argProcess == null) {
            return clearVRMessage;
        }

        // processLock serialises whole stop sequences. This also means the
        // requiredProcessesStoppedLatch field is replaced by only one caller at a time.
        synchronized (processLock) {  // Only one process is stopped at a time.
            switch (argProcess.getProcessType()) {
                // Wrapper and core processes only log here and still go through the generic stop
                // below.
                case TM_PROCESS_CLEAR_VR_CORE_WRAPPER:
                case TM_PROCESS_CLEAR_VR_CORE:
                    Log.wtf("clearvrcorewrapper", String.format("Do not use generalized stopProcessSync() method to stop ProcessType: %s (name: %s)", argProcess.getProcessType(), argProcess.getProcessName()));
                    break;
            }

            // A fresh latch is created for each stop, and the stop thread counts it down once.
            requiredProcessesStoppedLatch = new CancelableCountDownLatch(2);

            Thread processStopThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    argProcess.stop();
                    // The field may already be null when a stop takes longer than the 2 s wait,
                    // because it is cleared below after the wait.
                    if (requiredProcessesStoppedLatch != null) {
                        requiredProcessesStoppedLatch.countDown();
                    }
                }
            });
            processStopThread.start();

            try {
                // The wait returns after at most 2000 ms. The stop thread keeps running after a
                // timeout.
                requiredProcessesStoppedLatch.await(2000, TimeUnit.MILLISECONDS);

            } catch (Exception e) {
                clearVRMessage = new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.GenericFatalError, String.format("An error occurred while waiting for %s process to stop. Error: %s", argProcess.getProcessName(), e.toString()), false);
            }

            // A count still above zero after the wait is reported as a failed stop with
            // CannotSwitchContent.
            if (requiredProcessesStoppedLatch != null && requiredProcessesStoppedLatch.getCount() > 0) {
                clearVRMessage = new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.CannotSwitchContent, String.format("%s process did not stop properly. Cannot continue.", argProcess.getProcessName()), false);
            }
            requiredProcessesStoppedLatch = null;

            // The matching field is cleared whatever the outcome, so a process that timed out is
            // no longer referenced here.
            switch (argProcess.getProcessType()) {
                case TM_PROCESS_AUDIO_PLAYBACK_ENGINE:
                    audioPlaybackEngine = null;
                    break;
                case TM_PROCESS_AUDIO_DECODER:
                    audioDecoder = null;
                    break;
                case TM_PROCESS_VIDEO_DECODER:
                    videoDecoder = null;
                    break;
                case TM_PROCESS_CLEAR_VR_CORE_WRAPPER:
                case TM_PROCESS_CLEAR_VR_CORE:
                    Log.wtf("clearvrcorewrapper", String.format("Do not use generalized stopProcessSync() method to stop ProcessType: %s (name: %s)", argProcess.getProcessType(), argProcess.getProcessName()));
                    break;
            }
        }
        return clearVRMessage;
    }


    /**
     * Checks if the provided content can be played with ClearVRCore. Takes in a serialized ContentSupportedTesterParametersMediaFlow protobuf message as parameter.
     *
     * @param activity                     the Activity used to construct the ContentSupportedTesterParameters.
     * @param protobufBytes                Serialized ContentSupportedTesterParametersMediaFlow protobuf message.
     * @param staticAsyncResponseInterface Callback that receives the result, or an error message if the protobuf message cannot be parsed.
     */
    public static void testIsContentSupported(final Activity activity, final byte[] protobufBytes, StaticAsyncResponseInterface staticAsyncResponseInterface) {
        // deserialize the protobuf message passed to this function
        ContentSupportedTesterParameters contentSupportedTesterParameters;
        try {
            Core.ContentSupportedTesterParametersMediaFlow protoBufMessage = Core.ContentSupportedTesterParametersMediaFlow.parseFrom(protobufBytes);
            contentSupportedTesterParameters = new ContentSupportedTesterParameters(activity, protoBufMessage);
        } catch (InvalidProtocolBufferException e) {
            staticAsyncResponseInterface.cbResponse(new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.GenericFatalError,
                    String.format("Unable to parse ContentSupportedTesterParameters protobuf message. Size: %d (bytes). Error: %s", (protobufBytes != null ? protobufBytes.length : 0), e.toString()), false));
            return;
        }
        // Parsing errors return above, so the overload below only ever receives fully constructed
        // parameters.
        testIsContentSupported(contentSupportedTesterParameters, staticAsyncResponseInterface);
    }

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
        return Clearvrcore.getContentArrayParameter(key, contentID, index);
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
        return Clearvrcore.getContentParameter(key, contentID);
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

	/**
	 * Get current event type.
	 *
	 * @return Returns the current event type parameter.
	 */
	@SuppressWarnings({"unused"})
	public EventTypes getEventType() {
		try {
			String parameterValue = getParameter("media.event_type");
			// A null parameter value makes the string switch throw a NullPointerException, which
			// the catch also maps to Unknown.
			switch (parameterValue) {
				case "LIVE":
				case "live":
					return EventTypes.Live;
				case "VOD":
				case "vod":
					return EventTypes.Vod;
			}
			// Any value other than the four exact spellings, including an empty string, lands
			// here; the catch below turns it and any getParameter failure into EventTypes.Unknown,
			// so this method never throws.
			throw new RuntimeException(String.format("Unsupported event type: %s", parameterValue));
		} catch (Exception ignore) {
			return EventTypes.Unknown;
		}
	}

	/**
	 * Returns the highest media quality.
	 * <p>
	 * Format: %dx%dp%d. For example: 3072x1536p60.
	 *
	 * @return Returns the highest quality on success, 0x0p0 otherwise.
	 */
	@SuppressWarnings({"unused"})
	public String getHighestQualityResolutionAndFramerate() {
		try {
		    // String.valueOf turns a null return into the literal "null", which is not empty and
		    // is therefore returned as is.
		    String highestQuality = String.valueOf(getParameter("media.highest_quality"));
			// An empty parameter value is treated the same as a failed query and falls through to
			// the "0x0p0" sentinel.
			if (!highestQuality.equals("")) {
				return highestQuality;
			}
		} catch (Exception ignore) {
		}
		return "0x0p0";
	}

	/**
	 * Returns the muted state of the audio playback engine. Warning: This a global flag for all track decoders so this does not indicate a state change on just 1 decoder.
	 *
	 * @return true if the current AudioPlaybackEngine is muted, false otherwise.
	 */
	public boolean getIsAudioMuted() {
		return AudioPlaybackEngineBase.getIsMuted();
	}

	/**
	 * Returns whether the current media allows seeking.
	 *
	 * @return True on success, false otherwise.
	 */
	@SuppressWarnings({"unused"})
	public boolean getIsSeekAllowed() {
		try {
			String getParameterResult = "";
			try {
				getParameterResult = getParameter("media.allows_seeking");
			} catch (Exception ignore) {
			}
			// Boolean.valueOf is true only for "true" in any case; an empty string from a failed
			// query, or any other text, yields false.
			return Boolean.valueOf(getParameterResult);
		} catch (Exception ignore) {
			return false;
		}
	}

	/**
	 * Returns the current mute state of the AudioPlaybackEngine
	 *
	 * @return Volume of the master track: 0.0f == muted, 1.0f == 100% gain
	 */
	public float getMuteState() {
		return AudioPlaybackEngineBase.getMuteState();
	}

	/**
	 * @return The internal playback clock. Note: this does not increment while we are paused.
	 */
	public long getNetRunningTime() {
		return Clearvrcore.netRunningTime();
	}

	/**
	 * @return The internal playback clock, including the time spent paused.
	 */
	public long getNetRunningTimeInclPaused() {
		return Clearvrcore.netRunningTimeInclPaused();
	}

	/**
	 * @return Number of audio tracks in the content. Returns -1 in case of an error.
	 */
	@SuppressWarnings({"unused"})
	public int getNumberOfAudioTracks() {
		try {
			// Non-numeric or empty values make parseInt throw, which is reported as -1 rather than
			// propagated.
			return Integer.parseInt(getParameter("media.num_audio_tracks"));
		} catch (Exception ignore) {
			return -1;
		}
	}

	/**
	 * @return Number of video frames that were dropped so far, 0 if there is no video decoder.
	 */
	@SuppressWarnings({"unused"})
	public long getNumberOfDroppedVideoFrames() {
		if (this.videoDecoder != null) {
			// Counts come from the decoder's stream; with no decoder the result is 0 rather than
			// an error.
			return videoDecoder.getStream().getNumberOfDroppedFrames();
		} else {
			return 0;
		}
	}

	/**
	 * @return The major OpenGL/ES version. For example, for 3.0 this will be 3.
	 */
	@Deprecated
	public int getOpenGLESVersion() {
		return this.openGLESVersion;
	}

	/**
	 * Retrieves the value of ClearVRCore's parameter with the provided key. Calls Clearvrcore.getParameter
	 *
	 * @param key The name of the parameter to get.
	 * @return Returns a string representing the value of the parameter.
	 * @throws Exception if the query to the parameter fails.
	 */
	public String getParameter(String key) throws Exception {
		try {
			return Clearvrcore.getParameter(key);
		} catch (Exception exception) {
			// This helper always rethrows, so the return below only satisfies the compiler.
			ClearVRCoreException.convertExceptionToClearVRCoreExceptionAndThrowAgain(exception);
		}
		// Unreachable
		return "";
	}

	/**
	 * Retrieves the value of ClearVRCore's parameter with the provided key. Calls Clearvrcore.getParameter
	 * Suppresses exceptions thrown by getParameter and returns an empty string instead.
	 *
	 * @param key The name of the parameter to get.
	 * @return Returns a string representing the value of the parameter.
	 */
	public String getParameterSafely(String key) {
	    try {
	        // Failures are logged and swallowed; callers cannot tell an empty parameter value from
	        // a failed query.
	        return this.getParameter(key);
        } catch (Exception e) {
	        Log.e("clearvrcorewrapper", String.format("getParameter() failed. Key: %s, error: %s", key, e.getMessage()));
	        return "";
        }
    }

	/**
	 * Returns a timing report as a protobuf serialized byte array
	 *
	 * @param timingTypes Timing type, for example the main report
	 * @return The serialized timing report.
	 */
	public byte[] getTimingReport(TimingTypes timingTypes) {
		return Clearvrcore.timing(timingTypes.getAsCoreProtobuf().getNumber());
	}

	// Initialize -> ClearVRCore initialization
	public ClearVRAsyncRequest initialize(Surface argSurface, byte[] argParameterBytes) {
		InitializeParameters initializeParametersInstance = null;
		try {
			// A parse failure triggers an emergency exit and returns a bare request of the
			// matching type without calling _initialize, so the caller still gets a non-null
			// request object. The same pattern is used by every byte-array entry point below.
			initializeParametersInstance = new InitializeParameters(Core.InitializeParametersMediaFlow.parseFrom(argParameterBytes), argSurface);
		} catch (InvalidProtocolBufferException ipbe) {
			ClearVRCoreWrapper.this.cbProcessEmergencyExit(
					ProcessInterface.ProcessTypes.TM_PROCESS_CLEAR_VR_CORE_WRAPPER,
					"tm_android_cannot_parse_protobuf_parameter_message",
					new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.GenericFatalError, String.format("Unable to parse InitializeParameters protobuf message. Size: %d (bytes). Error: %s", argParameterBytes != null ? argParameterBytes.length : 0, ipbe), false)
			);
			return new ClearVRAsyncRequest(ClearVRAsyncRequestTypes.Initialize);
		}
		return _initialize(initializeParametersInstance, null);
	}

	/**
	 * Mutes the audio playback engine.
	 * Warning: This a global flag for all track decoders so this does not indicate a state change on just 1 decoder.
	 *
	 * @return the result of muting, false if there is no audio playback engine
	 */
	public boolean muteAudio() {
		// Mute and unmute act on the global engine flag, so the result reflects all track
		// decoders, not one.
		if (audioPlaybackEngine != null) {
			return audioPlaybackEngine.mute();
		} else {
			return false;
		}
	}

	// Pause -> ClearVRCore async
	public ClearVRAsyncRequest pause() {
		return _pause(null);
	}

	// PopulateMediaInfo -> start parsing content
	public ClearVRAsyncRequest populateMediaInfo(byte[] argParameterBytes) {
		PopulateMediaInfoParameters populateMediaInfoParameterInstance = null;
		try {
			populateMediaInfoParameterInstance = new PopulateMediaInfoParameters(Core.PopulateMediaInfoParams.parseFrom(argParameterBytes));
		} catch (InvalidProtocolBufferException ipbe) {
			ClearVRCoreWrapper.this.cbProcessEmergencyExit(
					ProcessInterface.ProcessTypes.TM_PROCESS_CLEAR_VR_CORE_WRAPPER,
					"tm_android_cannot_parse_protobuf_parameter_message",
					new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.GenericFatalError, String.format("Unable to parse PopulateMediaInfoParameters protobuf message. Size: %d (bytes). Error: %s", argParameterBytes != null ? argParameterBytes.length : 0, ipbe), false)
			);
			return new ClearVRAsyncRequest(ClearVRAsyncRequestTypes.ParseMediaInfo);
		}
		return _populateMediaInfo(populateMediaInfoParameterInstance, null);
	}

	/*
	 * PrepareContentForPlayout -> prepare the content for playout
	 */
	public ClearVRAsyncRequest prepareContentForPlayout(byte[] argParameterBytes) {
		PrepareContentParameters prepareContentParametersInstance = null;
		try {
			prepareContentParametersInstance = new PrepareContentParameters(Core.PrepareContentParametersMediaflow.parseFrom(argParameterBytes));
		} catch (InvalidProtocolBufferException ipbe) {
			ClearVRCoreWrapper.this.cbProcessEmergencyExit(
					ProcessInterface.ProcessTypes.TM_PROCESS_CLEAR_VR_CORE_WRAPPER,
					"tm_android_cannot_parse_protobuf_parameter_message",
					new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.GenericFatalError, String.format("Unable to parse PrepareContentParameters protobuf message. Size: %d (bytes). Error: %s", argParameterBytes != null ? argParameterBytes.length : 0, ipbe), false)
			);
			return new ClearVRAsyncRequest(ClearVRAsyncRequestTypes.PrepareContentForPlayout);
		}
		return _prepareContentForPlayout(prepareContentParametersInstance, null);
	}

	/**
	 * Starts the async action handler thread after a short delay.
	 */
	@SuppressLint("ObsoleteSdkInt")
	@Override
	public void run() {
		try {
			// Waits 10 ms before starting the async handler thread; an interrupt during the wait
			// is ignored and the thread is still started.
			Thread.sleep(10);
		} catch (InterruptedException ignored) {
		}
		startAsyncActionHandlerThreadAsync();
	}

	public void seek(SeekParameters argParameters, AsyncRequestResponseInterface responseHandler, Object... extras) {
		_seek(argParameters, responseHandler, extras);
	}

	// Passes sensor data on to the sensor data message handler.
	public void sendSensorData(ViewportAndDisplayObjectPose pose) {
		Message msg = Message.obtain();
		// This fixed what value tags sensor pose messages for the handler; the handler must match
		// on the same value.
		msg.what = -99999;
		msg.obj = pose;
		// Posting through the handler hands the pose to the handler's thread, so the caller does
		// not block on processing it.
		sendSensorDataMessageHandler.sendMessage(msg);
	}

	// Delegated method for the audioPlaybackEngine
	public void setAudioGain(float newGain) {
		// Gain changes are dropped silently while no audio playback engine is attached.
		if (audioPlaybackEngine != null) {
			audioPlaybackEngine.setGain(newGain);
		}
	}

	public ClearVRAsyncRequest setAudioTrack(byte[] argParameterBytes) {
		AudioTrackAndPlaybackParameters audioTrackAndPlaybackParametersInstance = null;
		try {
			audioTrackAndPlaybackParametersInstance = new AudioTrackAndPlaybackParameters(Core.AudioTrackAndPlaybackParametersMediaFlow.parseFrom(argParameterBytes));
		} catch (InvalidProtocolBufferException ipbe) {
			ClearVRCoreWrapper.this.cbProcessEmergencyExit(
					ProcessInterface.ProcessTypes.TM_PROCESS_CLEAR_VR_CORE_WRAPPER,
					"tm_android_cannot_parse_protobuf_parameter_message",
					new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.GenericFatalError, String.format("Unable to parse AudioTrackAndPlaybackParameters protobuf message. Size: %d (bytes). Error: %s", argParameterBytes != null ? argParameterBytes.length : 0, ipbe), false)
			);
			return new ClearVRAsyncRequest(ClearVRAsyncRequestTypes.SwitchAudioTrack);
		}
		return _setAudioTrack(audioTrackAndPlaybackParametersInstance, null);
	}

	/*
	 * Sets the given ClearVRCore parameter
	 * @param key The name of the parameter.
	 * @param value The value of the parameter.
	 * @return True if successful.
	 * @throws Exception if setting the parameter fails.
	 */
	@SuppressWarnings({"unused"})
	public boolean setParameter(String key, String value) throws Exception {
		try {
			setParameterStatic(key, value);
			return true;
		} catch (Exception exception) {
			ClearVRCoreException.convertExceptionToClearVRCoreExceptionAndThrowAgain(exception);
		}
		// Unreachable
		return false;
	}

	public boolean setParameterSafely(String key, String value) {
	    // Returns false without touching the core when the context flag is not set; once set, it
	    // returns true even when setting the parameter fails and is only logged.
	    if (this.isClearVRCoreContextCreated) {
	        try {
                setParameterStatic(key, value);
            } catch (Exception e) {
                Log.e("clearvrcorewrapper", String.format("setParameter() failed. Key: %s, value: %s, error: %s", key, value, e.getMessage()));
            }
            return true;
        }
        return false;
    }

	public ClearVRAsyncRequest setStereoscopicMode(boolean argIsStereoscopicEnabled) {
		return _setStereoscopicMode(argIsStereoscopicEnabled, null);
	}

	public ClearVRAsyncRequest startPlayout() {
		return _startPlayout(null);
	}

	public ClearVRAsyncRequest stopClearVRCore(StopClearVRCoreParameters parameters) {
		return _stopClearVRCore(parameters, null);
	}

	public ClearVRAsyncRequest switchContent(byte[] argParameterBytes) {
		SwitchContentParameters switchContentParametersInstance = null;
		try {
			switchContentParametersInstance = new SwitchContentParameters(Core.SwitchContentParamsMediaFlow.parseFrom(argParameterBytes));
		} catch (InvalidProtocolBufferException ipbe) {
			cbProcessEmergencyExit(
					ProcessInterface.ProcessTypes.TM_PROCESS_CLEAR_VR_CORE_WRAPPER,
					"tm_android_cannot_parse_protobuf_parameter_message",
					new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.GenericFatalError, String.format("Unable to parse SwitchContentParameters protobuf message. Size: %d (bytes). Error: %s", argParameterBytes != null ? argParameterBytes.length : 0, ipbe), false)
			);
			return new ClearVRAsyncRequest(ClearVRAsyncRequestTypes.SwitchContent);
		}
		return _switchContent(switchContentParametersInstance, null);
	}

	/**
	 * Unmutes the audio playback engine.
	 * Warning: This a global flag for all track decoders so this does not indicate a state change on just 1 decoder.
	 *
	 * @return the result of unmuting, false if there is no audio playback engine
	 */
	public boolean unmuteAudio() {
		if (audioPlaybackEngine != null) {
			return audioPlaybackEngine.unmute();
		} else {
			return false;
		}
	}

	// Unpause -> ClearVRCore async
	public ClearVRAsyncRequest unpause() {
		return _unpause(null);
	}

	/*
	 * Returns the updated frame info if a new frame is available, null if there is no video decoder.
	 */
	public ReleasedTextureInfo updateTexture() {
		// Returns null when no video decoder is attached; callers must check for null before using
		// the frame info.
		if (videoDecoder == null) {
			return null;
		} else {
			return videoDecoder.updateFrameIfAvailable();
		}
	}

	public static void signalSDKEventStatic(int argTelemetryLevelAsInt, String argElementID, String argMessage) {
		ClearVRMessageTypes clearVRMessageType;
		ClearVRMessageCodes clearVRMessageCode;
		boolean isInfo = false;
		// Level 0 maps to a fatal error, levels 1 and 2 to warnings, and every other value,
		// including negatives, to info; only the info case sets the isInfo flag.
		switch (argTelemetryLevelAsInt) {
			case 0:
				clearVRMessageType = ClearVRMessageTypes.FatalError;
				clearVRMessageCode = ClearVRMessageCodes.GenericFatalError;
				break;
			case 1:
			case 2:
				clearVRMessageType = ClearVRMessageTypes.Warning;
				clearVRMessageCode = ClearVRMessageCodes.GenericWarning;
				break;
			default:
				clearVRMessageType = ClearVRMessageTypes.Info;
				clearVRMessageCode = ClearVRMessageCodes.GenericInfo;
				isInfo = true;
		}
		signalSDKEventStatic(argElementID,
				new ClearVRMessage(clearVRMessageType, clearVRMessageCode, argMessage, isInfo)
		);
	}

	public ClearVRAsyncRequest callCore(String argCallCoreCommand) {
		return _callCoreAsync(argCallCoreCommand, null);
	}

	public void pause(AsyncRequestResponseInterface responseHandler, Object... extras) {
		_pause(responseHandler, extras);
	}

	@SuppressLint("DefaultLocale")
	public ClearVRAsyncRequest seek(byte[] argParameterBytes) {
		SeekParameters seekParametersInstance = null;
		try {
			seekParametersInstance = new SeekParameters(Core.TimingParams.parseFrom(argParameterBytes));
		} catch (InvalidProtocolBufferException ipbe) {
			ClearVRCoreWrapper.this.cbProcessEmergencyExit(
					ProcessInterface.ProcessTypes.TM_PROCESS_CLEAR_VR_CORE_WRAPPER,
					"tm_android_cannot_parse_protobuf_parameter_message",
					new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.GenericFatalError, String.format("Unable to parse SeekParameters protobuf message. Size: %d (bytes). Error: %s", argParameterBytes != null ? argParameterBytes.length : 0, ipbe), false)
			);
			return new ClearVRAsyncRequest(ClearVRAsyncRequestTypes.Seek);
		}
		return _seek(seekParametersInstance, null);
	}

	public void setStereoscopicMode(boolean argIsStereoscopicEnabled, AsyncRequestResponseInterface responseHandler, Object... extras) {
		_setStereoscopicMode(argIsStereoscopicEnabled, responseHandler, extras);
	}

	public void startPlayout(AsyncRequestResponseInterface responseHandler, Object... extras) {
		_startPlayout(responseHandler, extras);
	}

	public void stopClearVRCore(StopClearVRCoreParameters parameters, AsyncRequestResponseInterface responseHandler, Object... extras) {
		_stopClearVRCore(parameters, responseHandler, extras);
	}

	public void unpause(AsyncRequestResponseInterface responseHandler, Object... extras) {
		_unpause(responseHandler, extras);
	}

	private void _callCoreAsync(AsyncAction argAsyncAction) {
		// Each call-core request runs on its own new thread, so concurrent calls are not ordered
		// relative to each other.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The payload of a call-core action is expected to be the command string; any
				// other type fails the cast on this worker thread.
				final String callCoreArgument = (String) argAsyncAction.payload;
				ClearVRMessage message;
				try {
					String result = _callCoreSync(callCoreArgument);
					message = ClearVRMessage.getGenericOKMessage(result);
				} catch (ClearVRCoreException ce) {
					// Core failures are reported as warnings on the request rather than fatal
					// errors, and the response is always sent, success or not.
					message = ce.getClearVRMessage(ClearVRMessageTypes.Warning);
				}
				argAsyncAction.updateAndSend(message);
			}
		}).start();
	}

	public int getAudioTrack(int argIndex) {
		// A negative index falls back to the active track of the current content rather than a
		// content-specific lookup.
		if (argIndex < 0) {
			return getAudioTrack();
		}
		try {
			String contentParameterValue = getContentParameter(argIndex, "playback.active_audio_track");
			if (!contentParameterValue.equals("")) {
				return Integer.parseInt(contentParameterValue);
			}
		} catch (Exception ignore) {
		}
		// A missing, empty or non-numeric value for the given content index is reported as -3.
		return -3; // -3 when the active audio track cannot be determined
	}

	@Deprecated
	public void sendSensorData(float argYaw, float argPitch, float argRoll) {
		sendSensorData(ViewportAndDisplayObjectPose.obtain(argYaw, argPitch, argRoll));
	}

	/**
	 * Checks whether the media is supported. The result is reported via the callback.
	 *
	 * @param testerOptions POJO of options for the tester.
	 * @param responseHandler Callback that receives the response of the tester.
	 */
	@SuppressWarnings({"unused", "RedundantSuppression"})
	public static void testIsContentSupported(ContentSupportedTesterParameters testerOptions, StaticAsyncResponseInterface responseHandler) {
		// This overwrites the shared static element ID for every wrapper instance before the test
		// runs.
		SDK_ELEMENT_ID = testerOptions.getSDKElementID();
		ContentSupportedTester.contentSupportedTest(testerOptions, responseHandler);
	}

	// Overload that redirects to sendSensorData(ViewportAndDisplayObjectPose)
	public void sendSensorData(double argYaw, double argPitch, double argRoll, double arg3Dx, double arg3Dy, double arg3Dz, double argSpherical3DyDistance,
							   double argSpherical3DxAngle, double argSpherical3DyAngle, double argGestureDx, double argGestureDy, double argGravityX, double argGravityY,
							   double argGravityZ, double argGyroX, double argGyroY, double argGyroZ) {
		sendSensorData(ViewportAndDisplayObjectPose.obtain(argYaw, argPitch, argRoll, arg3Dx, arg3Dy, arg3Dz, argSpherical3DyDistance, argSpherical3DxAngle,
				argSpherical3DyAngle, argGestureDx, argGestureDy, argGravityX, argGravityY, argGravityZ, argGyroX, argGyroY, argGyroZ));
	}

	public void initialize(InitializeParameters parameters, AsyncRequestResponseInterface responseHandler, Object... extras) {
		_initialize(parameters, responseHandler, extras);
	}

	public void populateMediaInfo(PopulateMediaInfoParameters parameters, AsyncRequestResponseInterface responseHandler, Object... extras) {
		_populateMediaInfo(parameters, responseHandler, extras);
	}

	public void prepareContentForPlayout(PrepareContentParameters parameters, AsyncRequestResponseInterface responseHandler, Object... extras) {
		_prepareContentForPlayout(parameters, responseHandler, extras);
	}

	public void setAudioTrack(AudioTrackAndPlaybackParameters parameters, AsyncRequestResponseInterface responseHandler, Object... extras) {
		_setAudioTrack(parameters, responseHandler, extras);
	}

	public void switchContent(SwitchContentParameters parameters, AsyncRequestResponseInterface responseHandler, Object... extras) {
		_switchContent(parameters, responseHandler, extras);
	}
}
