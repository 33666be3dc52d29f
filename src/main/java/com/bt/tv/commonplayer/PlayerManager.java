/*
 * Static hub for a single current VideoPlayerController and a list of PlayerManagerListener
 * observers. Query and control calls go to currentPlayer and return -1 or false when none is set.
 * Each call is logged, with a warning when no player is present. The notify methods pass events to
 * each registered listener in registration order, and notifyMediaRelease clears the current player
 * before telling listeners. All state sits in static fields shared across the process.
 */
package com.bt.tv.commonplayer;

import com.bt.tv.common.reporting.Log;

import java.util.ArrayList;
import java.util.List;

public class PlayerManager {
    /**
     * A plain ArrayList: a listener added twice is notified twice. Adding or removing listeners
     * from inside a notify callback can throw ConcurrentModificationException.
     */
    public static final List<PlayerManagerListener> listeners;
    public static VideoPlayerController currentPlayer;

    static {
        // TAG is assigned here before its declaration below; Java allows a plain assignment to a
        // blank static final field ahead of its declaration.
        TAG = "c";
        listeners = new ArrayList<PlayerManagerListener>();
    }

    public static final String TAG;

    public static void addListener(PlayerManagerListener listener) {
        listeners.add(listener);
    }

    public static int getCurrentPosition() {
        logCall("getCurrentPosition");

        if (currentPlayer != null) {
            return currentPlayer.getCurrentPosition();
        }

        // -1 means no player is set, so callers must check for it before treating the value as a
        // position.
        return -1;
    }

    public static int getDuration() {
        logCall("getDuration");

        if (currentPlayer != null) {
            return currentPlayer.getDuration();
        }

        return -1;
    }

    public static long getProgramTime() {
        logCall("getProgramTime");

        if (currentPlayer != null) {
            return currentPlayer.getProgramTime();
        }

        return -1;
    }

    public static boolean isPaused() {
        logCall("isPaused");

        if (currentPlayer != null) {
            return currentPlayer.isPaused();
        }

        return false;
    }

    public static boolean isPlaying() {
        logCall("isPlaying");

        if (currentPlayer != null) {
            return currentPlayer.isPlaying();
        }

        return false;
    }

    public static void logCall(String method) {
        // Logs only when logging is enabled: at verbose level when a player is set, at warning
        // level when none is.
        if (Log.enabled()) {
            if (currentPlayer != null) {
                Log.v(TAG, "Call to " + method);
            } else {
                Log.w(TAG, "Call to " + method + " with no current player");
            }
        }
    }

    public static void logNotify(String method) {
        if (Log.enabled()) {
            Log.v(TAG, "Notifying " + listeners.size() + " of " + method);
        }
    }

    public static void notifyBufferingBegin() {
        logNotify("onBufferingBegin");

        for (PlayerManagerListener l : listeners) {
            l.onBufferingBegin();
        }
    }

    public static void notifyBufferingEnd() {
        logNotify("onBufferingEnd");

        for (PlayerManagerListener l : listeners) {
            l.onBufferingEnd();
        }
    }

    public static void notifyMediaPause() {
        logNotify("onMediaPause");

        for (PlayerManagerListener l : listeners) {
            l.onMediaPause();
        }
    }

    public static void notifyMediaPlaying() {
        logNotify("onMediaPlaying");

        for (PlayerManagerListener l : listeners) {
            l.onMediaPlaying();
        }
    }

    public static void notifyMediaRelease() {
        // The player is cleared first, so listeners that call the query methods during
        // onMediaRelease see no player and get the defaults.
        setPlayer(null);

        logNotify("onMediaRelease");

        for (PlayerManagerListener l : listeners) {
            l.onMediaRelease();
        }
    }

    public static void notifyMediaResume() {
        logNotify("onMediaResume");

        for (PlayerManagerListener l : listeners) {
            l.onMediaResume();
        }
    }

    public static void notifyMediaSeekComplete() {
        logNotify("onMediaSeekComplete");

        for (PlayerManagerListener l : listeners) {
            l.onMediaSeekComplete();
        }
    }

    public static void notifySeekRequest(int position) {
        logNotify("onMediaSeekRequest");

        for (PlayerManagerListener l : listeners) {
            l.onSeekRequest(position);
        }
    }

    /**
     * Unlike the other notify methods, bitrate and program-time changes are not logged.
     */
    public static void notifyBitrateChanged(int bitrate) {
        for (PlayerManagerListener l : listeners) {
            l.onBitrateChanged(bitrate);
        }
    }

    public static void notifyProgramTime(long programTime) {
        for (PlayerManagerListener l : listeners) {
            l.onProgramTimeChanged(programTime);
        }
    }

    public static boolean pause() {
        logCall("pause");

        if (currentPlayer != null) {
            return currentPlayer.pause();
        }

        return false;
    }

    public static void removeListener(PlayerManagerListener listener) {
        // Removes only the first matching entry if the listener was added more than once.
        listeners.remove(listener);
    }

    /**
     * Unlike pause, gives no result; with no player it does nothing.
     */
    public static void resume() {
        logCall("resume");

        if (currentPlayer != null) {
            currentPlayer.resumePlayback();
        }
    }

    public static void seek(int position) {
        logCall("seek " + position);

        if (currentPlayer != null) {
            currentPlayer.seekTo(position);
        }
    }

    public static void setPlayer(VideoPlayerController player) {
        // Logged before the assignment, so the message reflects the previous state: the first
        // setPlayer call warns of no player even when it is given one.
        logCall("setPlayer " + player);

        currentPlayer = player;
    }

    /**
     * Every callback is a no-op, so subclasses override only the events they need.
     */
    public static abstract class PlayerManagerListener {
        public void onBufferingBegin() {
        }

        public void onBufferingEnd() {
        }

        public void onMediaPause() {
        }

        public void onMediaPlaying() {
        }

        public void onMediaRelease() {
        }

        public void onMediaResume() {
        }

        public void onMediaSeekComplete() {
        }

        public void onSeekRequest(int position) {
        }

        public void onBitrateChanged(int bitrate) {
        }

        public void onProgramTimeChanged(long programTime) {
        }
    }
}
