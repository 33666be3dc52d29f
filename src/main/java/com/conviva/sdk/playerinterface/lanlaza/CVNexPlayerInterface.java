/*
 * Bridges a NexPlayer to a Conviva PlayerStateManagerAPI. The constructor registers an anonymous
 * event receiver on the player and registers this object as the manager's measurement interface.
 * The receiver turns player callbacks into state, duration, resolution, frame-rate, error and
 * bitrate calls on the manager. Those callbacks are command completions, buffering begin and end,
 * time ticks, render creation and status reports. updatePlayerState merges the buffering flag, the
 * pause flag and the player's own state code, and updateBitrate derives kbps from the current
 * track bandwidths. Logging goes through a sendLogMessage method found by reflection, and cleanup
 * detaches the receiver and drops the manager so later callbacks report nothing.
 */
package com.conviva.sdk.playerinterface.lanlaza;

import com.conviva.api.ConvivaConstants;
import com.conviva.api.ConvivaException;
import com.conviva.api.SystemSettings;
import com.conviva.api.player.IClientMeasureInterface;
import com.conviva.api.player.IPlayerInterface;
import com.conviva.sdk.PlayerStateManagerAPI;
import com.conviva.platforms.android.AndroidNetworkUtils;
import com.lanlaza.nexplayerengine.NexContentInformation;
import com.lanlaza.nexplayerengine.NexEventReceiver;
import com.lanlaza.nexplayerengine.NexPlayer;
import com.lanlaza.nexplayerengine.NexStreamInformation;
import com.lanlaza.nexplayerengine.NexTrackInformation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CVNexPlayerInterface implements IPlayerInterface, IClientMeasureInterface {

    private static final String TAG = "CVNexPlayerInterface";
    /**
     * Stays null unless the constructor gets both arguments, and cleanup nulls it again; every
     * reporting path checks it before use.
     */
    private PlayerStateManagerAPI mStateManager = null;
    private NexPlayer mPlayer = null;
    public static final String version = "2.145.1";
    /**
     * Last kbps value the manager accepted. It starts at -1, so the first computed value that
     * differs from -1 is sent, and later only changes are sent.
     */
    private int _bitrate = -1;
    /**
     * Set by onBufferingBegin and cleared by onBufferingEnd. While it is true, updatePlayerState
     * reports BUFFERING whatever the player's state code is.
     */
    private boolean _isBuffering = false;
    /**
     * Set only when a pause command completes. updatePlayerState reports PAUSED only when this
     * flag is set and the player reports state 4. Start streaming, resume and player state 3 clear
     * it.
     */
    private boolean mIsPaused = false;
    /**
     * Result of the reflective lookup in the constructor; Log sends nothing while this is false.
     */
    private boolean _mIsSendLogMethodAvailable = false;
    private Method mSendLogMethod = null;



    /**
     * If either argument is null, nothing is registered and the fields stay null, so getPHT and
     * getFrameRate return -1 and updatePlayerState returns without reporting.
     */
    public CVNexPlayerInterface(PlayerStateManagerAPI playerStateManager, NexPlayer player) {
        if(playerStateManager == null) {
            Log("CVNexPlayerInterface(): Null playerStateManager argument",SystemSettings.LogLevel.ERROR);
        } else if(player == null) {
            Log("CVNexPlayerInterface(): Null Player argument",SystemSettings.LogLevel.ERROR);
        } else {

            // The player must be stored before the version is read from it. The version string is
            // getVersion(0) and getVersion(1) joined by a dot.
            mPlayer = player;
            mStateManager = playerStateManager;
            //Check if the Log Method is available
            _mIsSendLogMethodAvailable = checkIfLogMethodExist();

            //Set the Player version
            mStateManager.setPlayerVersion( mPlayer.getVersion(0) + "." + mPlayer.getVersion(1));
            //Set the player type
            mStateManager.setPlayerType( "NexPlayer");
            //set module name and version
            mStateManager.setModuleNameAndVersion(this.getClass().getSimpleName(), CVNexPlayerInterface.version);
            // Set the Measure Interface
            mStateManager.setClientMeasureInterface(this);

            if (null != mPlayer) {
                // mNexEventReceiver is set by its field initializer, which runs before this
                // constructor body, so a live receiver is registered here.
                mPlayer.addEventReceiver(mNexEventReceiver);
            }
        }
    }


    /**
     * getMethod throws NoSuchMethodException rather than returning null when no public
     * sendLogMessage(String, LogLevel, IPlayerInterface) exists, so the false result comes from
     * the catch path.
     */
    private boolean checkIfLogMethodExist() {
        Method method;
        Class<?> params[] = new Class[3];
        //Arguments as mentioned in the PlayerStateManager.sendLogMessage arguments
        params[0] = String.class;
        params[1] = SystemSettings.LogLevel.class;
        params[2] = IPlayerInterface.class;
        try {
            method =  PlayerStateManagerAPI.class.getMethod("sendLogMessage",params);
            if(method != null) {
                mSendLogMethod = method;
                return true;
            }
        } catch (NoSuchMethodException e) {
        }
        return false;
    }

    /**
     * Forwards to the manager's sendLogMessage with this object as the source. Messages logged
     * before the constructor's lookup, such as the null-argument errors, are dropped because the
     * flag is still false. Messages logged after cleanup are dropped because the manager is null.
     */
    private  void Log(String message, SystemSettings.LogLevel level) {

        if(!_mIsSendLogMethodAvailable)
            return;

        if(mSendLogMethod != null && mStateManager != null) {
            //arguments as declared in the params array in checkIfLogMethodExist
            Object[] arguments = new Object[3];
            arguments[0] = message;
            arguments[1] = level;
            arguments[2] = this;
            try {
                // Reflection failures are swallowed, so a logging problem never interrupts state
                // reporting.
                mSendLogMethod.invoke(mStateManager, arguments);
            } catch (IllegalAccessException | InvocationTargetException e) {
            }
        }
    }


    @Override
    public void cleanup() {
        // Logged before mStateManager is cleared, because Log needs the manager to deliver the
        // message.
        Log("CVNexPlayerInterface.Cleanup()",SystemSettings.LogLevel.DEBUG );
        mStateManager = null;
        if (null != mPlayer) {
            // After removal the player no longer calls the receiver; the receiver field is then
            // nulled.
            mPlayer.removeEventReceiver(mNexEventReceiver);
        }
        mNexEventReceiver = null;
    }

    @Override
    public int getBufferLength() {
        // Buffer length is not reported
        return -1;
    }

    /**
     * The CDN server IP is not reported.
     */
    @Override
    public void getCDNServerIP() {
    }

    @Override
    public double getSignalStrength() {
        // Comes from the Android network helper and does not depend on the player or the manager.
        return AndroidNetworkUtils.getSignalStrength();
    }

    @Override
    public long getPHT() {
        // Returns -1 when no player was attached.
        return ((mPlayer != null) ? mPlayer.getCurrentPosition(): -1);
    }

    @Override
    public int getFrameRate() {
        int encodedFrameRate = -1;
        // Calculate framerate (content info 1001 is the frame rate x10)
        if (mPlayer != null) {
             // Content info 1001 is the frame rate times ten, truncated by integer division. For
             // example, 299 gives 29, and values 0 to 9 give 0, which becomes -1.
             encodedFrameRate = (mPlayer.getContentInfoInt(1001)) / 10;
            if(encodedFrameRate <= 0) {
                encodedFrameRate = -1;
            }
        }
        return encodedFrameRate;
    }


    private NexEventReceiver mNexEventReceiver = new NexEventReceiver() {

        @Override
        public void onTime(NexPlayer mp, int msec) {
            updatePlayerState();
            if(mp != null){
                int encodedFrameRate = (mp.getContentInfoInt(1001)) / 10;
                // Uses the same divide-by-ten conversion as getFrameRate; values that are zero or
                // negative are not sent.
                if( ( encodedFrameRate > 0) & (mStateManager != null) ) {
                        mStateManager.setRenderedFrameRate(encodedFrameRate);
                }

                // Content info 5 is passed unchanged as the encoded frame rate, and only when it
                // is positive.
                int fps = mp.getContentInfoInt(5);
                if(fps > 0 && mStateManager != null) {
                    try {
                        mStateManager.setEncodedFrameRate(fps);
                    } catch (ConvivaException e) {
                        Log("Exception occurred while reporting Encoded framerate ",SystemSettings.LogLevel.DEBUG);
                    }
                }
            }
        }

        @Override
        public void onError(NexPlayer mp, NexPlayer.NexErrorCode errorCode) {
            Log("Proxy: onError (errorCode: " + errorCode + ")",SystemSettings.LogLevel.DEBUG);
            if (mStateManager != null) {
                try {
                    // Sends the enum name of the error code, always with fatal severity.
                    mStateManager.sendError(errorCode.name(), ConvivaConstants.ErrorSeverity.FATAL);
                } catch (ConvivaException e) {
                    Log("Exception occurred while sending error ",SystemSettings.LogLevel.DEBUG);
                }
            }
        }

        @Override
        public void onAsyncCmdComplete(NexPlayer mp, int cmd, int result, int arg1, int arg2) {
            Log("onAsyncCmdComplete(): command : "+cmd,SystemSettings.LogLevel.DEBUG);
            // Codes not listed here fall through, so only the log line above is written for them.
            switch (cmd) {
                case 6: // start streaming
                    mIsPaused = false;
                    Log("onAsyncCmdComplete(): ASYNC_CMD_START_STREAMING",SystemSettings.LogLevel.DEBUG);
                    break;
                case 1: // open
                case 2:
                    if (result != 0) {
                        // A nonzero result from open is mapped through fromIntegerValue and routed
                        // through onError, so a failed open is reported as fatal.
                        onError(mp, NexPlayer.NexErrorCode.fromIntegerValue(result));
                    } else {

                        int duration = mp.getContentInfoInt(1); // ms
                        Log("onAsyncCmdComplete(): OPEN duration (ms) = "+duration,SystemSettings.LogLevel.DEBUG);

                        // get Meta Data
                        if(mStateManager != null) {
                            try {
                                if (duration > 0) {
                                    // Duration is converted from milliseconds to whole seconds,
                                    // for example 125400 becomes 125. Zero or negative durations
                                    // are not sent.
                                    mStateManager.setDuration((duration / 1000));
                                }
                               // A successful open starts the session in BUFFERING until
                               // updatePlayerState later sees state 3.
                               mStateManager.setPlayerState(PlayerStateManagerAPI.PlayerState.BUFFERING);
                            } catch (ConvivaException e) {
                                Log("Exception occurred while updating Metadata",SystemSettings.LogLevel.DEBUG);
                            }
                        }
                    }
                    break;
                case 9: // pause
                    if (mStateManager != null) {
                        try {
                            mIsPaused = true;
                            mStateManager.setPlayerState(PlayerStateManagerAPI.PlayerState.PAUSED);
                        } catch (ConvivaException e) {
                            Log("Exception occurred while updating PAUSED State",SystemSettings.LogLevel.DEBUG);
                        }
                    }
                    Log("onAsyncCmdComplete(): PAUSED",SystemSettings.LogLevel.DEBUG);
                    break;
                case 10: // resume
                    mIsPaused = false;
                    // The flag is cleared first so updatePlayerState cannot report a stale PAUSED;
                    // the new state then comes from the player's current code.
                    updatePlayerState();
                    Log("onAsyncCmdComplete(): RESUME",SystemSettings.LogLevel.DEBUG);
                    break;
                case 8: // stop
                    if (mStateManager != null) {
                        try {
                            mStateManager.setPlayerState(PlayerStateManagerAPI.PlayerState.STOPPED);
                        } catch (ConvivaException e) {
                            Log("Exception occurred while updating STOPPED State",SystemSettings.LogLevel.DEBUG);
                        }
                    }
                    Log("onAsyncCmdComplete(): STOPPED",SystemSettings.LogLevel.DEBUG);
                    break;
                case 11: // seek
                    Log("onAsyncCmdComplete(): SEEK",SystemSettings.LogLevel.DEBUG);
                    if (mStateManager != null) {
                        try {
                            // Marks the end of a seek on the manager. A failure here is printed to
                            // standard error instead of going through Log.
                            mStateManager.setPlayerSeekEnd();
                        } catch (ConvivaException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }

        @Override
        public void onDataInactivityTimeOut(NexPlayer mp) {
            if (mStateManager != null) {
                try {
                    // Uses the enum description, whereas onError sends the enum name.
                    mStateManager.sendError(NexPlayer.NexErrorCode.DATA_INACTIVITY_TIMEOUT.getDesc(), ConvivaConstants.ErrorSeverity.FATAL);
                } catch (ConvivaException e) {
                    Log("Exception occurred while reporting error",SystemSettings.LogLevel.DEBUG);
                }
            }
        }

        @Override
        public void onBufferingBegin(NexPlayer Player) {
            _isBuffering = true;
            if (mStateManager != null) {
                try {
                    Log("Player reports onBufferingBegin : Conviva - update player state BUFFERING" ,SystemSettings.LogLevel.DEBUG);
                    // Sent at once rather than through updatePlayerState, so buffering is reported
                    // even before the next time tick.
                    mStateManager.setPlayerState(PlayerStateManagerAPI.PlayerState.BUFFERING);
                } catch (ConvivaException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onBufferingEnd(NexPlayer Player) {
            _isBuffering = false;
            Log("Player reports onBufferingEnd" ,SystemSettings.LogLevel.DEBUG);
            // If the player's code is not 1 or 3, and not 4 while paused, updatePlayerState sends
            // nothing and the manager keeps its previous state.
            updatePlayerState();
        }

        @Override
        public void onVideoRenderCreate(NexPlayer Player, int width, int height, Object arg3) {
            // Get Resolution width and height -
            if (mStateManager != null) {
                try {
                    // The render surface dimensions are taken as the video resolution.
                    mStateManager.setVideoHeight(height);
                    mStateManager.setVideoWidth(width);
                } catch (ConvivaException e) {
                    Log("Exception occurred while updating resolution",SystemSettings.LogLevel.DEBUG);
                }
            }
        }

        @Override
        public void onStatusReport(NexPlayer Player, int arg1, int arg2) {
            // Every status report recomputes the bitrate; updateBitrate sends it only when it
            // differs from the cached value.
            updateBitrate();
        }
    };

    private void updatePlayerState() {
        if(mPlayer == null || mStateManager == null) {
            return;
        }
        try {
            // Player states: 1 = buffering/loading, 3 = playing, 4 = paused
            if ((_isBuffering == true) || (mPlayer.getState() == 1)) {
                Log("Player state : " + mPlayer.getState()+ ", Conviva - update player state BUFFERING",SystemSettings.LogLevel.DEBUG);
                mStateManager.setPlayerState(PlayerStateManagerAPI.PlayerState.BUFFERING);
            } else if (mPlayer.getState() == 4 && mIsPaused) {
                Log("Player state : " + mPlayer.getState() + ", Conviva - update player state PAUSED",SystemSettings.LogLevel.DEBUG);
                mStateManager.setPlayerState(PlayerStateManagerAPI.PlayerState.PAUSED);
            } else if (mPlayer.getState() == 3) {
                // Reaching state 3 clears a pause flag left over from an earlier pause.
                mIsPaused = false;
                Log("Player state : " + mPlayer.getState() + ", Conviva - update player state PLAYING",SystemSettings.LogLevel.DEBUG);
                mStateManager.setPlayerState(PlayerStateManagerAPI.PlayerState.PLAYING);
            }
        } catch (ConvivaException e) {
            Log("Exception occurred while reporting PlayerState",SystemSettings.LogLevel.DEBUG);
        }
    }

    private void updateBitrate(){
        // Reads content info from mPlayer directly. Stream type 1 supplies the video bandwidth and
        // type 0 the audio bandwidth, each from the track whose ID equals the stream's current
        // track ID.
        NexContentInformation contentInfo = mPlayer.getContentInfo();
        int videoBitRate = -1;
        int audioBitRate = -1;
        int currTrackId = -1;
        int currBitrate = -1;
        int audioTrackId = -1;
        int videoTrackId = -1;

        if ( (contentInfo == null) || (contentInfo.mArrStreamInformation == null)){
            return;
        }

        for (NexStreamInformation stream : contentInfo.mArrStreamInformation) {

            // stream type 1: video
            if (stream.mType == 1 && stream.mCurrTrackID != -1) {
                // If several tracks share the current ID, the last match in the array wins.
                for (NexTrackInformation track : stream.mArrTrackInformation) {
                    if (stream.mCurrTrackID == track.mTrackID) {
                        currTrackId = track.mTrackID;
                        currBitrate = track.mBandWidth;
                        videoTrackId = currTrackId;
                        videoBitRate = currBitrate;
                    }
                }
            }

            // stream type 0: audio
            if(stream.mType ==  0 &&  stream.mCurrTrackID != -1) {
                for (NexTrackInformation track : stream.mArrTrackInformation) {
                    if (stream.mCurrTrackID == track.mTrackID) {
                        audioTrackId = track.mTrackID;
                        audioBitRate = track.mBandWidth;
                    }
                }
            }
        }

        // Example: video 2,500,000 and audio 128,000 with different track IDs sum to 2,628,000,
        // which becomes 2628 kbps. Video alone gives 2500.
        if(videoTrackId != -1 && audioTrackId == -1){ // Only when we have video track, we report bitrate only Video
            currBitrate = videoBitRate;
        } else if(videoTrackId == -1 && audioTrackId != -1) {  // Report bitrate as Audio when there is only audio Track information available
            currBitrate = audioBitRate;
        } else if(videoTrackId != -1 && audioTrackId != -1) { // Report sum of audio and video when the tracks differ
            // When audio and video share one track ID, currBitrate keeps the video bandwidth set
            // in the loop, so the shared value is counted once.
            if(videoTrackId != audioTrackId) {
                currBitrate = videoBitRate + audioBitRate;
            }
        } else if(videoTrackId == -1 && audioTrackId == -1){
            // With no current track of either type the bitrate is reported as 0.
            currBitrate = 0;
        } else {
            currBitrate = -1;
        }

        //Report bitrate in Kbps
        if(currBitrate != 0) {
            // Integer division truncates, so 128,500 becomes 128 kbps.
            currBitrate = currBitrate / 1000;
        }

        if(currBitrate != _bitrate){
            if(mStateManager != null)
            {
                try
                {
                    mStateManager.setBitrateKbps(currBitrate);
                    // The cache is updated only after a successful call, so a value the manager
                    // rejected is sent again on the next status report.
                    _bitrate = currBitrate;
                } catch (ConvivaException e) {
                    Log("Exception occurred while setting Bitrate",SystemSettings.LogLevel.DEBUG);
                }
            }
        }
    }
}
