package com.evnono.clearvrplayer;

import android.util.Log;

import com.evnono.clearvrcorewrapper.AsyncRequestResponseInterface;
import com.evnono.clearvrcorewrapper.ClearVRAsyncRequestResponse;
import com.evnono.clearvrcorewrapper.ClearVRCoreWrapper;
import com.evnono.clearvrcorewrapper.ClearVRMessage;
import com.evnono.clearvrcorewrapper.Core;
import com.evnono.clearvrenums.ClearVRAsyncRequestTypes;
import com.evnono.clearvrenums.ClearVRMessageCodes;
import com.evnono.clearvrenums.ClearVRMessageTypes;
import com.evnono.clearvrenums.TimingTypes;
import com.evnono.clearvrhelpers.Helpers;
import com.evnono.clearvrparameters.AudioTrackAndPlaybackParameters;
import com.evnono.clearvrparameters.SeekParameters;
import com.evnono.clearvrparameters.SwitchContentParameters;
import com.evnono.clearvrparameters.TimingReport;
import com.google.protobuf.InvalidProtocolBufferException;

/*
Controller is responsible for handling runtime commands to the player object, forwarding them to the ClearVRCoreWrapper of the ClearVRPlayer.
 */
public class Controller implements ControllerInterface {
    /**
     * Tag used for the Android log output of this class.
     */
    private static final String TAG = "Controller";
    /**
     * Set once by the constructor; every method below assumes it is non-null unless it checks
     * explicitly.
     */
    private ClearVRPlayer clearVRPlayer = null;

    /*
    C A L L B A C K S
     */
    private AsyncRequestResponseInterface cbClearVRCoreWrapperStartedPlayout = new AsyncRequestResponseInterface() {
        @Override
        public void cbResponse(ClearVRAsyncRequestResponse clearVRAsyncRequestResponse, Object... args) {
            clearVRPlayer.triggerClearVREvent(clearVRAsyncRequestResponse, args);
        }
    };

    private AsyncRequestResponseInterface cbClearVRCoreWrapperPaused = new AsyncRequestResponseInterface() {
        @Override
        public void cbResponse(ClearVRAsyncRequestResponse clearVRAsyncRequestResponse, Object... args) {
            clearVRPlayer.triggerClearVREvent(clearVRAsyncRequestResponse, args);
        }
    };

    private AsyncRequestResponseInterface cbClearVRCoreWrapperUnpaused = new AsyncRequestResponseInterface() {
        @Override
        public void cbResponse(ClearVRAsyncRequestResponse clearVRAsyncRequestResponse, Object... args) {
            clearVRPlayer.triggerClearVREvent(clearVRAsyncRequestResponse, args);
        }
    };

    private AsyncRequestResponseInterface cbClearVRCoreWrapperSeeked = new AsyncRequestResponseInterface() {
        @Override
        public void cbResponse(ClearVRAsyncRequestResponse clearVRAsyncRequestResponse, Object... args) {
            clearVRPlayer.triggerClearVREvent(clearVRAsyncRequestResponse, args);
        }
    };

    /**
     * Pops the head of switchContentItemQueue on every reply, so replies must arrive in the same
     * order the requests were queued.
     */
    private AsyncRequestResponseInterface cbClearVRCoreWrapperContentSwitched = new AsyncRequestResponseInterface() {
        @Override
        public void cbResponse(ClearVRAsyncRequestResponse clearVRAsyncRequestResponse, Object... args) {

            // The switchContent request has been processed. It might have been
            // processed successfully or not - so pop it off the front of the list now.
            if(clearVRAsyncRequestResponse.clearVRMessage.getIsSuccess())
            {
                // On success the dequeued item becomes the active content item; on failure it is
                // dropped and the previous item stays active.
                clearVRPlayer.contentItem = clearVRPlayer.switchContentItemQueue.remove(0);
            }else
            {
                clearVRPlayer.switchContentItemQueue.remove(0);
            }
            clearVRPlayer.triggerClearVREvent(clearVRAsyncRequestResponse, args);
        }
    };

    private AsyncRequestResponseInterface cbClearVRCoreWrapperAudioTrackSet = new AsyncRequestResponseInterface() {
        @Override
        public void cbResponse(ClearVRAsyncRequestResponse clearVRAsyncRequestResponse, Object... args) {
            clearVRPlayer.triggerClearVREvent(clearVRAsyncRequestResponse, args);
        }
    };


    // C O N S T R U C T O R
    public Controller(ClearVRPlayer _clearVRPlayer) {
        clearVRPlayer = _clearVRPlayer;
    }

    // I N T E R F A C E S

    public float getAudioGain() {
        // Falls back to a gain of 0 when no player or wrapper exists yet.
        if (clearVRPlayer != null && clearVRPlayer.clearVRCoreWrapper != null) {
            return clearVRPlayer.clearVRCoreWrapper.getAudioGain();
        }
        return 0.0f;
    }

    /**
     * Returns track 0 when no player or wrapper exists, which cannot be told apart from a real
     * track 0.
     */
    public int getAudioTrack() {
        if (clearVRPlayer != null && clearVRPlayer.clearVRCoreWrapper != null) {
            return clearVRPlayer.clearVRCoreWrapper.getAudioTrack();
        }
        return 0;
    }

    /**
     * Unlike the audio getters, this does not check clearVRPlayer for null; it returns 0 only when
     * the wrapper is absent.
     */
    public long getCurrentContentTimeInMilliseconds() {
        if (clearVRPlayer.clearVRCoreWrapper != null) {
            return clearVRPlayer.clearVRCoreWrapper.getCurrentContentTime();
        }
        return 0L;
    }

    /**
     * Returns 0 when the wrapper is absent, the same as a wallclock time of 0.
     */
    public long getCurrentWallclockContentTimeInMilliseconds() {
        if (clearVRPlayer.clearVRCoreWrapper != null) {
            return clearVRPlayer.clearVRCoreWrapper.getCurrentWallclockContentTime();
        }
        return 0L;
    }

    public boolean getIsAudioMuted() {
        if (clearVRPlayer != null && clearVRPlayer.clearVRCoreWrapper != null) {
            return clearVRPlayer.clearVRCoreWrapper.getIsAudioMuted();
        }
        return false;
    }

    /**
     * Always returns a report: a parse failure or a missing wrapper gives a Warning report with
     * ContentTime and all values zero, instead of throwing.
     */
    public TimingReport getTimingReport(TimingTypes timingType) {
        if (clearVRPlayer.clearVRCoreWrapper != null) {
            Core.TimingReport report = null;
            byte[] bytes = clearVRPlayer.clearVRCoreWrapper.getTimingReport(timingType);
            try {
                // A null payload is routed into the same catch block as a malformed one, so both
                // give one warning report.
                if (bytes == null) throw new InvalidProtocolBufferException("core.timing() returned null.");
                report = Core.TimingReport.parseFrom(bytes);
                // if we've reached this point, we are fairly confident that the returned
                // payload was indeed a proto-buf with the correct format, but just to be
                // safe: if 'report' seems to be empty, then throw an exception.
                if (report == null) {
                    throw new InvalidProtocolBufferException("report empty?");
                }
            } catch (InvalidProtocolBufferException e) {
                // The warning report reports ContentTime whatever timingType was requested.
                return new TimingReport(new ClearVRMessage(ClearVRMessageTypes.Warning, ClearVRMessageCodes.GenericWarning, String.format("Unable to parse protobuf TimingReport: %s", e.toString()), false), TimingTypes.ContentTime, 0, 0, 0, 0);
            }
            // Convert the protobuf TimingReport to a ClearVR TimingReport.
            return TimingReport.convertCoreTimingReportIntoTimingReport(report);
        }
        // if we reach here then essentially the ClearVRPlayer was not yet started.
        return new TimingReport(new ClearVRMessage(ClearVRMessageTypes.Warning, ClearVRMessageCodes.GenericWarning, "Cannot call API, no player active.", false), TimingTypes.ContentTime, 0, 0, 0, 0);
    }

    /**
     * The caller's response interface is appended after the user arguments, so it travels with the
     * request to the callback.
     */
    public void pause(ClearVRPlayerResponseInterface responseInterface, Object... userArguments) {
        if (clearVRPlayer.clearVRCoreWrapper != null) {
            Object[] arguments = Helpers.appendObject(userArguments, responseInterface);
            clearVRPlayer.clearVRCoreWrapper.pause(cbClearVRCoreWrapperPaused, arguments);
        }
    }

    /**
     * Without a wrapper the request is dropped silently, and the response interface is never
     * called.
     */
    public void seek(SeekParameters seekParameters, ClearVRPlayerResponseInterface responseInterface, Object... userArguments) {
        Object[] arguments = Helpers.appendObject(userArguments, responseInterface);
        if (clearVRPlayer.clearVRCoreWrapper != null) {
            clearVRPlayer.clearVRCoreWrapper.seek(seekParameters, cbClearVRCoreWrapperSeeked, arguments);
        }
    }

    public void setAudioGain(float gain) {
        if (clearVRPlayer != null && clearVRPlayer.clearVRCoreWrapper != null) {
            clearVRPlayer.clearVRCoreWrapper.setAudioGain(gain);
        }
    }

    public void setAudioTrack(AudioTrackAndPlaybackParameters audioTrackAndPlaybackParameters, ClearVRPlayerResponseInterface responseInterface, Object... userArguments) {
        if (clearVRPlayer.clearVRCoreWrapper != null) {
            Object[] arguments = Helpers.appendObject(userArguments, responseInterface);
            clearVRPlayer.clearVRCoreWrapper.setAudioTrack(audioTrackAndPlaybackParameters, cbClearVRCoreWrapperAudioTrackSet, arguments);
        }
    }

    /**
     * Forwarded as the string "true" or "false" to the core parameter; any exception from the
     * media player reaches the caller.
     */
    public void setLoopContent(boolean enableLoop) throws Exception {
        clearVRPlayer.mediaPlayer.setClearVRCoreParameter("playback.loop_content", Boolean.toString(enableLoop));
    }

    /**
     * Mutes the ClearVRPlayer's audio, or unmutes it, depending on the setMute parameter.
     *
     * @param setMute if set to true, audio is muted, otherwise audio is unmuted.
     * @return the result of muting when muting; false when unmuting or when no player is present.
     */
    public boolean setMuteAudio(boolean setMute) {
        // Only muting reports a result; unmuting always returns false, even when it succeeds.
        if (clearVRPlayer != null && clearVRPlayer.clearVRCoreWrapper != null) {
            if (setMute) {
                return clearVRPlayer.clearVRCoreWrapper.muteAudio();
            } else {
                clearVRPlayer.clearVRCoreWrapper.unmuteAudio();
            }
        }
        // not relevant because a clearVRPlayer or wrapper is not present/null.
        return false;
    }

    // Starts playout; the result is reported asynchronously through the response interface.
    public void startPlayout(ClearVRPlayerResponseInterface responseInterface, Object... userArguments) {
        // Without a wrapper nothing happens and no response is delivered.
        if (clearVRPlayer.clearVRCoreWrapper != null) {
            Object[] arguments = Helpers.appendObject(userArguments, responseInterface);
            clearVRPlayer.clearVRCoreWrapper.startPlayout(cbClearVRCoreWrapperStartedPlayout, arguments);
        }
    }

    // Stops the player asynchronously; the result is reported through the response interface.
    public void stop(ClearVRPlayerResponseInterface responseInterface, Object... userArguments) {
        // A non-fatal stop; unlike the three-argument overload it leaves suspendResumeState as it
        // is.
        clearVRPlayer._stopAsync(false, responseInterface, userArguments);
    }

    /**
     * Starts switchover to the content item given in the SwitchContentParameters.
     *
     * The requested content item is added to a queue and removed again once the request has been processed,
     * successfully or not. If the content format of the requested item is not supported, the request is
     * cancelled, unless a debug test app is detected.
     *
     * @param switchContentParameters   all information required for ClearVR to initiate a switch
     *                                  to the content as set in SwitchContentParameters.
     * @param responseInterface         acknowledgment callback
     * @param userArguments             optional arguments; any arguments in here are appended to the callback.
     */

    public void switchContent(SwitchContentParameters switchContentParameters, ClearVRPlayerResponseInterface responseInterface, Object... userArguments) {
        // Without a wrapper the item is not queued and no response is sent, so the queue stays in
        // step with the callbacks.
        if (clearVRPlayer.clearVRCoreWrapper != null) {
            Object[] arguments = Helpers.appendObject( userArguments, responseInterface );

            // If the given contentItem to switch to has an unsupported ContentFormat, we should not
            // initiate the switch.
            // This is overruled when a debug test app is detected.
            clearVRPlayer.switchContentItemQueue.add( switchContentParameters.getContentItem() );
            // The item is queued before this check so that the cancel path below can dequeue it
            // through the same callback.
            if(switchContentParameters.getContentItem().getContentFormat().getIsSupported() || clearVRPlayer.isDebugTestAppDetected) {
                clearVRPlayer.clearVRCoreWrapper.switchContent(switchContentParameters, cbClearVRCoreWrapperContentSwitched, arguments);
            } else {
                // Cancel the request in this case...
                cbClearVRCoreWrapperContentSwitched.cbResponse( new ClearVRAsyncRequestResponse(
                                ClearVRAsyncRequestTypes.SwitchContent,
                                0,
                                new ClearVRMessage(ClearVRMessageTypes.Warning,
                                        ClearVRMessageCodes.RequestCancelled,
                                        String.format("This SDK does not support the ContentFormat: %s", switchContentParameters.getContentItem().getContentFormat()),
                                        false )
                        ), arguments );
            }

        }
    }

    /**
     * Logs a warning only; the response interface is never called.
     */
    public void togglePause(ClearVRPlayerResponseInterface responseInterface, Object... userArguments) {
        Log.w(TAG, "[ClearVR] togglePause() not implemented.");
    }

    /**
     * Like pause, this does nothing when the wrapper is absent.
     */
    public void unpause(ClearVRPlayerResponseInterface responseInterface, Object... userArguments) {
        if (clearVRPlayer.clearVRCoreWrapper != null) {
            Object[] arguments = Helpers.appendObject(userArguments, responseInterface);
            clearVRPlayer.clearVRCoreWrapper.unpause(cbClearVRCoreWrapperUnpaused, arguments);
        }
    }

    /*
    C H A N G I N G   S I T U A T I O N
     */

    // Stops the player, clearing any suspend/resume state first.
    public void stop(boolean isFatalTriggered, ClearVRPlayerResponseInterface responseInterface, Object... userArguments) {
        // Handle seamless suspend/resume:
        clearVRPlayer.suspendResumeState = null;

        // suspendResumeState is cleared before the asynchronous stop starts.
        clearVRPlayer._stopAsync(isFatalTriggered, responseInterface, userArguments);
    }

    /**
     * Non-fatal stop with no response interface and no user arguments.
     */
    public void stop() {
        clearVRPlayer._stopAsync(false, null, null);
    }

}
