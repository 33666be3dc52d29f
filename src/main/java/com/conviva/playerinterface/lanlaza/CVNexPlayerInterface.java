/*
 * Bridges a NexPlayer to a PlayerStateManagerAPI by turning callbacks from the CVNexPlayerListener
 * base into state-manager calls, each skipped while the manager is null. The constructor registers
 * the player version, type and module details with the manager. It then starts a main-looper timer
 * that asks the base class every second to fetch and report the dropped frame count. Log messages
 * go to the manager through a sendLogMessage method found by reflection when it exists, and to
 * logcat otherwise. cleanup detaches the manager and stops the timer, after which every reporting
 * method does nothing.
 */
package com.conviva.playerinterface.lanlaza;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.conviva.api.ConvivaConstants;
import com.conviva.api.ConvivaException;
import com.conviva.api.SystemSettings;
import com.conviva.api.player.IPlayerInterface;
import com.conviva.sdk.PlayerStateManagerAPI;
import com.conviva.sdk.ConvivaSdkConstants;
import com.lanlaza.nexplayerengine.NexPlayer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CVNexPlayerInterface extends CVNexPlayerListener {

    private static final String TAG = "CVNexPlayerInterface";
    /**
     * Delay in milliseconds between timer runs, used both for the first run and for each repeat.
     */
    private static final int POLL_TIMER_INTERVAL = 1000;

    private PlayerStateManagerAPI mStateManager = null;
    private boolean _mIsSendLogMethodAvailable = false;
    private Method mSendLogMethod = null;
    private Handler mHandler;
    /**
     * Reschedules itself after each run; the mHandler check ends the loop once cleanup has cleared
     * the handler.
     */
    private Runnable mTimerTask = new Runnable() {
        @Override
        public void run() {
            pollTimerCallback();
            if (mHandler != null) {
                mHandler.postDelayed(mTimerTask, POLL_TIMER_INTERVAL);
            }
        }
    };

    public CVNexPlayerInterface(PlayerStateManagerAPI playerStateManager, NexPlayer player) {
        super(player);

        // With a null manager the constructor stops here, with no manager setup and no polling
        // timer, so the instance only logs. This message goes to logcat because mStateManager is
        // still null.
        if (playerStateManager == null) {
            Log("CVNexPlayerInterface(): Null playerStateManager argument", SystemSettings.LogLevel.ERROR);
            return;
        }

        mStateManager = playerStateManager;

        // Looked up once here; Log reuses the stored result on every call.
        _mIsSendLogMethodAvailable = checkIfLogMethodExist();

        if (mStateManager != null) {
            mStateManager.setPlayerVersion(getVersion());
            mStateManager.setPlayerType("NexPlayer");
            mStateManager.setModuleNameAndVersion(getModuleName(), getModuleVersion() + "L");
            mStateManager.setClientMeasureInterface(this);
        }
        createPollingTimer();
    }

    /**
     * Looks for a public sendLogMessage(String, LogLevel, IPlayerInterface) on the manager API; on
     * success it stores it in mSendLogMethod and returns true, otherwise false.
     */
    private boolean checkIfLogMethodExist() {
        Class[] paramTypes = {String.class, SystemSettings.LogLevel.class, IPlayerInterface.class};
        Method sendLogMethod;

        try {
            sendLogMethod = PlayerStateManagerAPI.class.getMethod("sendLogMessage", paramTypes);
        } catch (NoSuchMethodException exception) {
            return false;
        }

        if (sendLogMethod != null) {
            mSendLogMethod = sendLogMethod;
            return true;
        }

        return false;
    }

    private void createPollingTimer() {
        // Either branch binds the handler to the main looper: off the main thread it is named
        // explicitly, and on it the no-argument Handler takes the current looper, which is the
        // main one.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHandler = new Handler(Looper.getMainLooper());
        } else {
            mHandler = new Handler();
        }
        mHandler.postDelayed(mTimerTask, (long) POLL_TIMER_INTERVAL);
    }

    private void pollTimerCallback() {
        fetchAndReportDroppedFrameCount();
    }

    @Override
    public void Log(String text, SystemSettings.LogLevel logLevel) {
        // The manager path is tried first; if reflection throws an access or invocation error, the
        // message falls through to logcat at the matching level, and an unmatched level is
        // dropped.
        if (_mIsSendLogMethodAvailable == true && mSendLogMethod != null && mStateManager != null) {
            Object[] paramArr = {text, logLevel, this};
            try {
                mSendLogMethod.invoke(mStateManager, paramArr);
                return;
            } catch (IllegalAccessException e) { }
            catch (InvocationTargetException e) { }
        }

        switch (logLevel) {
            case DEBUG:
                Log.d(TAG, text);
                break;
            case INFO:
                Log.i(TAG, text);
                break;
            case WARNING:
                Log.w(TAG, text);
                break;
            case ERROR:
                Log.e(TAG, text);
                break;
            default:
                break;
        }
    }

    @Override
    public void cleanup() {
        // Logged before the manager is cleared so the message can still go through it.
        Log("CVNexPlayerInterface.Cleanup()", SystemSettings.LogLevel.DEBUG);
        super.cleanup();
        mStateManager = null;
        // Removing pending callbacks and clearing mHandler together stop the polling loop.
        if (mHandler != null) {
            mHandler.removeCallbacks(mTimerTask);
            mHandler = null;
        }
    }


    // Calls Conviva API

    @Override
    public void sendError(String errorMessage, ConvivaSdkConstants.ErrorSeverity errorSeverity) {
        try {
            if (mStateManager != null) {
                // Severity is mapped by enum name. valueOf throws IllegalArgumentException if
                // ConvivaConstants.ErrorSeverity lacks that name.
                mStateManager.sendError(errorMessage, ConvivaConstants.ErrorSeverity.valueOf(errorSeverity.toString()));
            }
        } catch (ConvivaException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setBitrate()
    {
        int bitrate = getBitrate();
        // _bitrate caches the last value the manager accepted and is only updated after a
        // successful call. A failed report is therefore retried on the next check, and an
        // unchanged bitrate is not resent.
        if (bitrate != _bitrate)
        {
            if (mStateManager != null) {
                try {
                    mStateManager.setBitrateKbps(bitrate);
                    _bitrate = bitrate;
                } catch (ConvivaException e) {
                    Log("Exception occurred while setting Bitrate", SystemSettings.LogLevel.DEBUG);
                }
            }
        }
    }

    @Override
    public void setCDNServerIP(String CDNServerIP) {
        try {
            if (mStateManager != null) {
                mStateManager.setCDNServerIP(CDNServerIP, "CONVIVA");
            }
        } catch (ConvivaException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDroppedFrameCount(int droppedFrameCount) {
        try {
            if (mStateManager != null) {
                Log("Curr.Drop.Count::" + droppedFrameCount, SystemSettings.LogLevel.INFO);
                mStateManager.setDroppedFrameCount(droppedFrameCount);
            }
        } catch (ConvivaException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDuration(int duration) {
        try {
            if (mStateManager != null) {
                mStateManager.setDuration(duration);
            }
        } catch (ConvivaException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setEncodedFrameRate(int encodedFrameRate) {
        try {
            if (mStateManager != null) {
                mStateManager.setEncodedFrameRate(encodedFrameRate);
            }
        } catch (ConvivaException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPlayerSeekEnd() {
        try {
            if (mStateManager != null) {
                mStateManager.setPlayerSeekEnd();
            }
        } catch (ConvivaException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPlayerSeekStart(int seekStart) {
        try {
            if (mStateManager != null) {
                mStateManager.setPlayerSeekStart(seekStart);
            }
        } catch (ConvivaException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPlayerState(ConvivaSdkConstants.PlayerState playerState) {
        try {
            if (mStateManager != null) {
                // Mapped by enum name, as in sendError.
                mStateManager.setPlayerState(PlayerStateManagerAPI.PlayerState.valueOf(playerState.toString()));
            }
        } catch (ConvivaException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRenderedFrameRate(int renderedFrameRate) {
        // Unlike the other setters, this call is not wrapped in a ConvivaException handler.
        if (mStateManager != null) {
            mStateManager.setRenderedFrameRate(renderedFrameRate);
        }
    }

    @Override
    public void setVideoResolution(int width, int height) {
        try {
            if (mStateManager != null) {
                // Height is sent before width; if setting the height throws, the width is not
                // sent.
                mStateManager.setVideoHeight(height);
                mStateManager.setVideoWidth(width);
            }
        } catch (ConvivaException e) {
            e.printStackTrace();
        }
    }
}
