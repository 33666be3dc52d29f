package com.evnono.clearvrcorewrapper;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.Keep;
import clearvrcore.Clearvrcore;
import com.evnono.clearvrdecoder.audio.AudioDecoderInterface;
import com.evnono.clearvrdecoder.audio.AudioPlaybackEngineBase;
import com.evnono.clearvrdecoder.audio.AudioPlaybackEngineInterface;
import com.evnono.clearvrdecoder.util.CancelableCountDownLatch;
import com.evnono.clearvrdecoder.video.VideoDecoderInterface;
import com.evnono.clearvrenums.ClearVRAsyncRequestTypes;
import com.evnono.clearvrenums.ClearVRContentTypes;
import com.evnono.clearvrenums.ClearVRMessageCodes;
import com.evnono.clearvrenums.ClearVRMessageTypes;
import com.evnono.clearvrparameters.AudioTrackAndPlaybackParameters;
import com.evnono.clearvrparameters.ClearVRCoreWrapperConstructorParameters;
import com.evnono.clearvrparameters.InitializeParameters;
import com.evnono.clearvrparameters.PopulateMediaInfoParameters;
import com.evnono.clearvrparameters.PrepareContentParameters;
import com.evnono.clearvrparameters.SeekParameters;
import com.evnono.clearvrparameters.StopClearVRCoreParameters;
import com.evnono.clearvrparameters.SwitchContentParameters;
import com.evnono.clearvrprotobuflite.AbstractMessageLite;
import com.evnono.utils.ThreadManager;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

@Keep
public class ClearVRCoreWrapper implements AudioDecoderInterface, VideoDecoderInterface, AudioPlaybackEngineInterface, Runnable {
    private final Handler asyncActionMessageHandler;
    private final ArrayList<AsyncAction> cachedAsyncActionsForContentLoad;
    private final ArrayList<AsyncAction> cachedAsyncActionsForDestroyContext;
    private final ClearVRCoreWrapperConstructorParameters clearVRCoreWrapperConstructorParameters;
    private boolean isClearVRCoreContextCreated = false;
    private boolean isClearVRCoreRunning = false;
    private boolean isStoppingClearVRCoreWrapper = false;
    private boolean isSwitchingAudioDecoderAndAudioPlaybackEngine;
    private InitializeParameters initializeParameters;
    private String state = "uninitialized";
    private CancelableCountDownLatch requiredContentPreparedLatch;
    private CancelableCountDownLatch requiredVideoProcessesInitializedLatch;
    private CancelableCountDownLatch requiredAudioProcessesInitializedLatch;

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

}
