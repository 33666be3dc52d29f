package com.evnono.clearvrcorewrapper;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.Keep;

import clearvrcore.CallbackHandler;
import clearvrcore.Clearvrcore;
import clearvrcore.FrameOutput;
import clearvrcore.StatsReport;

import com.evnono.clearvrdecoder.audio.AudioDecoderBase;
import com.evnono.clearvrdecoder.audio.AudioDecoderInterface;
import com.evnono.clearvrdecoder.audio.AudioPlaybackEngineBase;
import com.evnono.clearvrdecoder.audio.AudioPlaybackEngineInterface;
import com.evnono.clearvrdecoder.util.DRMManager;
import com.evnono.clearvrdecoder.util.DRMSession;
import com.evnono.clearvrdecoder.util.ProcessInterface;
import com.evnono.clearvrdecoder.util.TimeModel;
import com.evnono.clearvrdecoder.video.VideoDecoderBase;
import com.evnono.clearvrdecoder.video.VideoDecoderInterface;
import com.evnono.clearvrenums.ClearVRMessageCodes;
import com.evnono.clearvrenums.ClearVRMessageTypes;
import com.evnono.clearvrparameters.AudioTrackAndPlaybackParameters;
import com.evnono.clearvrparameters.ClearVRCoreWrapperConstructorParameters;
import com.evnono.clearvrparameters.InitializeParameters;
import com.evnono.clearvrparameters.StopClearVRCoreParameters;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Wraps ClearVR Core and connects it to the audio and video decoders, the audio playback engine
 * and the DRM manager.
 */
@Keep
public class ClearVRCoreWrapper implements
        AudioDecoderInterface, VideoDecoderInterface,
        AudioPlaybackEngineInterface, Runnable
{

    /**
     * This is static and shared by all wrapper instances. When it is null, reportStats returns an
     * empty report.
     */
    private static StatsReport statsReport;
    public static AsyncRequestResponseInterface asyncRequestResponseInterface;
    private AudioDecoderBase audioDecoder;
    private VideoDecoderBase videoDecoder;
    private long lastTimeFrameFinishedWasCalledInNanoseconds = 0L;
    private boolean isClearVRCoreRunning = false;
    private boolean isStoppingClearVRCoreWrapper = false;
    private String clearVRCoreVersionString = "";
    /**
     * Latency bounds are 120 ms (upper) and 20 ms (lower), expressed in nanoseconds.
     */
    private final long LATENCY_UPPER_BOUND_IN_NANOSECONDS = 120000000L;
    private final long LATENCY_LOWER_BOUND_IN_NANOSECONDS = 20000000L;
    /**
     * -1 means the core has not yet entered the running state.
     */
    private long timestampWhenStatechangedToRunningInMilliseconds  = -1;

    private String state = "uninitialized";
    private AudioPlaybackEngineBase audioPlaybackEngine = null;
    private final ClearVRCoreWrapperConstructorParameters clearVRCoreWrapperConstructorParameters;
    private boolean isSwitchingAudioDecoderAndAudioPlaybackEngine = false;
    private boolean isSwitchingVideoDecoder = false;
    private ClearVRCoreWrapperStatistics clearVRCoreWrapperStatistics = new ClearVRCoreWrapperStatistics();
    private boolean isClearVRCoreCallbackHandlerAttached = false;
    private long lastTimeInBufferingStateInMilliseconds = 0L;

    private StatsReportApplicationFramerate statsReportApplicationFramerate = new StatsReportApplicationFramerate();
    private final ArrayList<AsyncAction> cachedAsyncActionsForDestroyContext = new ArrayList<>();

    private final ArrayList<AsyncAction> cachedAsyncActionsForContentLoad = new ArrayList<>();
    /**
     * Bounded at 200 pending async actions.
     */
    private final ArrayBlockingQueue<AsyncAction> asyncActionsQueue = new ArrayBlockingQueue<>(200);
    private ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
    private TimeModel timeModel = new TimeModel(clearVRCoreWrapperStatistics);

    /**
     * Bounded at 350 samples. A frame whose samples do not all fit has all of them dropped.
     */
    private ArrayBlockingQueue<ByteMessageParser.AudioSample> audioSampleQueue = new ArrayBlockingQueue<>(350);
    private int openGLESVersion = - 1;
    private InitializeParameters initializeParameters = null;
    private boolean isAudioSampleQueueFullSDKEventSignalled = false;
    /**
     * This guards replacement of, and pushes into, the video decoder.
     */
    private final Object processLock = new Object();

    private DRMManager drmManager;

    private final HandlerThread asyncStopActionsHandlerThread = new HandlerThread("StopActionsHT") ;
    private final HandlerThread sendSensorDataMessageHandlerThread = new HandlerThread("SendSensorDataHT") ;

    private final Handler asyncStopActionsHandler;
    private final Handler sendSensorDataMessageHandler;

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

    private final Handler asyncActionMessageHandler;

    private final Handler clearVRMessageMessageHandler;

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



}
