package com.evnono.clearvrcorewrapper;
import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import androidx.annotation.Keep;

import clearvrcore.CallbackHandler;
import clearvrcore.Clearvrcore;
import clearvrcore.CrashHandler;
import clearvrcore.StatsReport;

import com.evnono.clearvrdecoder.audio.AudioDecoderBase;
import com.evnono.clearvrdecoder.audio.AudioDecoderInterface;
import com.evnono.clearvrdecoder.audio.AudioPlaybackEngineBase;
import com.evnono.clearvrdecoder.audio.AudioPlaybackEngineInterface;
import com.evnono.clearvrdecoder.util.CancelableCountDownLatch;
import com.evnono.clearvrdecoder.util.ProcessInternalInterface;
import com.evnono.clearvrdecoder.util.TimeModel;
import com.evnono.clearvrdecoder.video.VideoDecoderBase;
import com.evnono.clearvrdecoder.video.VideoDecoderInterface;
import com.evnono.clearvrenums.ClearVRAsyncRequestTypes;
import com.evnono.clearvrenums.ClearVRMessageCodes;
import com.evnono.clearvrenums.ClearVRMessageTypes;
import com.evnono.clearvrparameters.AudioTrackAndPlaybackParameters;
import com.evnono.clearvrparameters.ContentSupportedTesterParameters;
import com.evnono.clearvrparameters.StopClearVRCoreParameters;
import com.evnono.clearvrprotobuflite.InvalidProtocolBufferException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@Keep
public class ClearVRCoreWrapper implements AudioDecoderInterface, VideoDecoderInterface, AudioPlaybackEngineInterface, Runnable {

    // Element identifier passed along with every SDK event signalled to ClearVRCore
    private static String SDK_ELEMENT_ID = "undefined";

    // handler and thread to be used for tasks that do not need their own thread.
    private static HandlerThread staticHandlerThread;

    /**
     * This stays null until startHandlerThread has run.
     */
    public static Handler staticHandler;

    private static StatsReport statsReport;


    /**
     * The state of ClearVRCoreWrapper.
     */
    private String state = "uninitialized";

    /**
     * Used to schedule the periodic performance monitoring tasks.
     */
    private ScheduledExecutorService executorService;

    /**
     * The queue used to schedule AsyncAction on.
     * The poison pill starts a short grace period after which poll()-ing the queue is stopped.
     */
    private final ArrayBlockingQueue<AsyncAction> asyncActionsQueue;

    private CallbackHandler clearVRCoreCallbackHandler;

    /**
     * Ensures only one process is stopped at a time.
     */
    private final Object processLock;

    /**
     * Set when the wrapper is stopping.
     */
    private boolean isStoppingClearVRCoreWrapper = false;

    private CancelableCountDownLatch requiredProcessesStoppedLatch;

    private AudioDecoderBase audioDecoder;

    private AudioPlaybackEngineBase audioPlaybackEngine;

    private VideoDecoderBase videoDecoder;

    private TimeModel timeModel;

    private long lastTimeInBufferingStateInMilliseconds;

    private long timestampWhenStatechangedToRunningInMilliseconds;

    private boolean isClearVRCoreCallbackHandlerAttached;

    private final Handler asyncStopActionsHandler;
    private final Handler clearVRMessageMessageHandler;
    private final HandlerThread sendSensorDataMessageHandlerThread;
    private final HandlerThread asyncStopActionsHandlerThread;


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

}
