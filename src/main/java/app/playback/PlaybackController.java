/*
 * Drives one playback at a time through a small state machine. requestPlayback starts a
 * subclass-specific flow, requestPlaybackWithAuth enters REQUESTING_AUTH, and startPlayback moves
 * to PLAYBACK by creating a DrmPlayerSession and its player engine. Most controls forward to that
 * session only while in PLAYBACK and are ignored otherwise. Release is asynchronous: the session
 * calls back into onMediaSessionReleased, which returns to NONE and either starts a request queued
 * in the meantime or tells the listener. Ad-break, advert, auth and player-switch events from the
 * overlay view model are forwarded to the active session, and the request task carries the
 * analytics session that errors close.
 */
package app.playback;

import android.graphics.Bitmap;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.bt.tv.common.reporting.Log;
import com.bt.tv.commonplayer.VideoPlayerController;

import app.analytics.InstanceTracker;
import app.dai.PlayerOverlayViewModel;
import app.error.AppError;
import app.error.CrashReporter;
import app.playable.Playable;
import app.playable.PlaybackAsset;
import app.playable.PlaybackItem;
import app.tasks.PlaybackTask;

import com.bt.tv.commonplayer.dai.BTVelnoDexAdvert;
import com.bt.tv.commonplayer.dai.BTVelnoDexAdvertBreak;
import com.bt.tv.commonplayer.dai.DaiEventListener;

import conviva.ConvivaTracker;

import java.util.HashMap;

public abstract class PlaybackController extends InstanceTracker {

    public interface PlayerListener {
        void onReleased();

        void onPlaybackReady();

        void onPlaybackFinished();

        void onMediaStarted(Playable mediaItem);

        void onMediaProgress(Playable mediaItem, int percentComplete);

        void onPositionChanged(int positionInSeconds);

        void onMediaTimeUpdated(Playable mediaItem, long positionInSeconds);

        void onMediaAdEvent(PlaybackAsset mediaItemMetadata, Playable.ContentType contentType);

        void onMediaPaused(Playable mediaItem);

        void onMediaResumed(Playable mediaItem);

        void onMediaFailed(Playable mediaItem, AppError error);

        void onMediaRequested(PlaybackAsset mediaItemMetadata);

        void onMediaLoaded(PlaybackAsset mediaItemMetadata);
    }

    /**
     * Only NONE, REQUESTING_AUTH, PLAYBACK and RELEASING have branches below; any other state
     * falls to the default or no-op branch of each switch.
     */
    public enum PlaybackState {
        NONE, REQUESTING_AUTH, REQUESTING_PREROLL_ADS, PLAYBACK, RELEASING
    }

    /**
     * Log of state changes keyed by millisecond timestamp, attached to the non-fatal report when
     * playback is requested while RELEASING.
     */
    public final HashMap<String, Object> stateHistory = new HashMap<>();
    /**
     * Set in startPlayback and cleared in onMediaSessionReleased. Methods that act only in
     * PLAYBACK dereference it without a null check, so PLAYBACK relies on it being set.
     */
    public DrmPlayerSession activeSession;
    public PlaybackTask request;
    /**
     * Item queued by requestPlayback while the old session releases; onMediaSessionReleased starts
     * it once that session is gone.
     */
    public PlaybackItem pendingRequest;
    public PlaybackState state = PlaybackState.NONE;
    public final PlayerListener listener;
    public final View view;
    public final String TAG = PlaybackController.class.getSimpleName();

    public final PlayerOverlayViewModel overlayViewModel;
    public final LifecycleOwner lifecycleOwner;

    /**
     * Insets requested before playback started, held until startPlayback applies them to the new
     * session.
     */
    public int[] subtitlesInsets;

    public boolean errorReported = false;

    public PlaybackController(View playerView, PlayerListener listener, String name, PlayerOverlayViewModel playerOverlayViewModel, LifecycleOwner lifecycleOwner) {
        super(name);
        this.view = playerView;
        this.listener = listener;
        this.overlayViewModel = playerOverlayViewModel;
        this.lifecycleOwner = lifecycleOwner;
        // observeSessionLiveData is final, so a subclass cannot change what runs here before its
        // own fields are initialised.
        observeSessionLiveData();
    }

    /**
     * Session event entry points
     */
    public final void observeSessionLiveData() {
        // Without a view model and a lifecycle owner, no events are observed. Observers are tied
        // to the owner's lifecycle.
        if (overlayViewModel != null && lifecycleOwner != null) {
            overlayViewModel.getAdvertBreakEvents().observe(lifecycleOwner, this::dispatchSessionEvent);
            overlayViewModel.getAdvertEvents().observe(lifecycleOwner, this::dispatchAdvertEvent);
            overlayViewModel.getAuthEvents().observe(lifecycleOwner, this::dispatchMediaItem);
            overlayViewModel.getSwitchState().observe(lifecycleOwner, this::reportPlayerChange);
        }
    }

    /**
     * An advert-break object starts an ad break, and a null value ends the current one. Other
     * values, and any event with no active session, are dropped.
     */
    private void dispatchSessionEvent(Object eventParam) {
        if (eventParam instanceof BTVelnoDexAdvertBreak) {
            if (activeSession != null) {
                activeSession.startAdBreak((BTVelnoDexAdvertBreak) eventParam);
            }
        } else if (eventParam == null) {
            if (activeSession != null) {
                activeSession.reportAdvertBreakEnd();
            }
        }
    }

    /**
     * An advert object starts an advert, and a String ends one, passed to endAdvert as is.
     * Anything else is only logged.
     */
    private void dispatchAdvertEvent(Object eventParam) {
        if (eventParam instanceof BTVelnoDexAdvert) {
            if (activeSession != null) {
                activeSession.startAdvert((BTVelnoDexAdvert) eventParam);
            }
        } else if (eventParam instanceof String) {
            if (activeSession != null) {
                activeSession.endAdvert((String) eventParam);
            }
        } else {
            Log.d(TAG, "DaiAdvertEnd will unknown param: " + eventParam);
        }
    }

    private void dispatchMediaItem(PlaybackAsset playbackItem) {
        if (activeSession != null) {
            activeSession.setMediaItem(playbackItem);
        }
    }

    /**
     * Release callback handed to each DrmPlayerSession. It resets to NONE first so that a queued
     * requestPlayback starts from NONE. Only when nothing is queued are the listener and the
     * optional DaiEventListener told about the release, so they are not told while a replacement
     * is starting.
     */
    private void onMediaSessionReleased(DaiEventListener releaseListener) {
        logCall("onMediaSessionReleasedListener");
        setState(PlaybackState.NONE);
        activeSession = null;
        if (pendingRequest != null) {
            logCall("Request pending - calling requestPlayback");
            requestPlayback(pendingRequest);
        } else {
            logCall("No request pending - calling onReleased");
            listener.onReleased();
            if (releaseListener != null) {
                releaseListener.onPlayRelease();
            }
        }
    }

    public boolean isSessionReady() {
        return activeSession != null && activeSession.isHdEnabled();
    }

    /**
     * Abort the current request at any stage
     *
     * @return true if the error was reported - false if it was discarded
     */
    public boolean abort(AppError error) {
        logCall("abort");
        // In REQUESTING_AUTH no session exists, so the error goes to the analytics session and the
        // state returns to NONE. In PLAYBACK the session handles the abort and true is returned.
        // Other states discard the error.
        switch (state) {
            case REQUESTING_AUTH:
                boolean reported = reportError(error);
                setState(PlaybackState.NONE);
                return reported;
            case PLAYBACK:
                activeSession.abort(error);
                return true;
            default:
                return false;
        }
    }

    /**
     * Report an error to Conviva
     *
     * @return true if the error was reported
     */
    public boolean reportError(AppError error) {
        // Returns true for the call that ends the analytics session, which needs a live,
        // unfinished request not yet reported; the request is then cleared. Example: a first call
        // in REQUESTING_AUTH returns true and nulls request, so a second call skips the block and
        // returns errorReported.
        boolean reported = errorReported;
        if (request != null && !request.isCancelled() && !request.isFinished() && !errorReported) {
            request.endConvivaSession(error);
            request = null;
            reported = true;
        }
        Log.d(TAG, "error reported to Conviva: " + reported);
        return reported;
    }

    public void refreshHdSetting() {
        if (activeSession != null) {
            activeSession.refreshHdSetting();
        }
    }

    public DrmPlayerSession getActiveSession() {
        return activeSession;
    }

    public String getSessionKey() {
        return activeSession == null ? null : activeSession.getVideoInfo();
    }

    public String getSessionId() {
        return activeSession != null ? activeSession.getMediaCategory() : null;
    }

    public String getContentId() {
        return activeSession == null ? null : activeSession.getMediaName();
    }

    public PlayerListener getListener() {
        return listener;
    }

    public PlaybackTask getRequest() {
        return request;
    }

    public PlaybackState getState() {
        return state;
    }

    public View getView() {
        return view;
    }

    public boolean isReleasing() {
        return state == PlaybackState.RELEASING;
    }

    /**
     * During auth, a repeat is an item equal to the task's request; during playback the session
     * decides. playbackItem must be non-null in REQUESTING_AUTH.
     */
    public final boolean isRequestPending(PlaybackItem playbackItem) {
        switch (state) {
            case REQUESTING_AUTH:
                return request != null && playbackItem.equals(request.getRequest());
            case PLAYBACK:
                return activeSession.canPlay(playbackItem);
            default:
                return false;
        }
    }

    public void logCall(String method) {
        if (Log.enabled()) {
            Log.d(getInstanceName(), "Call to " + method + " when in state " + state);
        }
    }

    public boolean isPlaying() {
        return activeSession != null && activeSession.isPlaying();
    }

    public void removePlayerStatsListener() {
        if (activeSession != null) {
            Log.d(TAG, "Removing player stats listener");
            activeSession.resetTracking();
        } else {
            Log.d(TAG, "NOT removing player stats listener - mActiveMediaSession is null");
        }
    }

    public void reportPlayerChange(PlayerType playerType) {
        if (activeSession != null) {
            Log.d(TAG, "reportPlayerChange - " + playerType.getValue());
            activeSession.reportPlayerChange(playerType);
        } else {
            Log.d(TAG, "mActiveMediaSession is null, not reporting a player change event");
        }
    }

    public boolean isLive() {
        return activeSession != null && activeSession.isPrepared();
    }

    /**
     * -1 means there is no session.
     */
    public int getPlaybackPosition() {
        return activeSession != null ? activeSession.getCurrentPosition() : -1;
    }

    public abstract String getPlayerName();

    /**
     * Request playback based on a generic item
     */
    public void requestPlayback(PlaybackItem playbackItem) {
        logCall("requestPlayback");

        // Checked before pendingRequest is cleared, so a repeat of the item already being
        // authorised or played leaves any queued item in place.
        if (isRequestPending(playbackItem)) {
            logCall("Ignoring repeat request for " + playbackItem);
            return;
        }
        pendingRequest = null;

        switch (state) {
            case NONE:
                startPlaybackInternal(playbackItem);
                break;
            case REQUESTING_AUTH:
                // The in-flight auth is superseded: its analytics session is ended with no error
                // before the new flow starts.
                reportError(null);
                startPlaybackInternal(playbackItem);
                break;
            case PLAYBACK:
                // The new item waits here until the session's release callback calls
                // requestPlayback again from NONE.
                pendingRequest = playbackItem;
                activeSession.release();
                break;
            case RELEASING:
                // Requests are refused while releasing. The state history goes with the non-fatal
                // report, and the listener gets P256 for the item's content.
                CrashReporter.recordNonFatal(stateHistory, new IllegalStateException());
                listener.onMediaFailed(playbackItem.getContent(), AppError.createError("P256",
                        "Playback requested from releasing state", "IllegalStateException: Playback requested in releasing state", null));
                break;
        }
    }

    public abstract void startPlaybackInternal(PlaybackItem playbackItem);

    /**
     * Request playback, authorising first.
     */
    public void requestPlaybackWithAuth(PlaybackAsset mediaItemMetadata) {
        logCall("requestPlaybackWithAuth");
        // Entering REQUESTING_AUTH first means abort, release and requestPlayback treat the
        // request as in flight while onAuthorised runs. onAuthorised is empty here and left to
        // subclasses.
        setState(PlaybackState.REQUESTING_AUTH);
        if (mediaItemMetadata.getPlaybackItem() != null) {
            logCall("resetting watch from live param within playback request");
            mediaItemMetadata.getPlaybackItem().clearResumeFlag();
        }
        onAuthorised(mediaItemMetadata);
    }

    public void onAuthorised(PlaybackAsset mediaItemMetadata) {
    }

    public void seekTo(int positionInSec) {
        logCall("seek");
        if (state == PlaybackState.PLAYBACK) {
            activeSession.seekTo(positionInSec);
        } else {
            logCall("Ignoring seek when not in playback");
        }
    }

    public void resumePlayback() {
        logCall("resume");
        if (state == PlaybackState.PLAYBACK) {
            activeSession.resumePlayback();
        } else {
            logCall("Ignoring resume when not in playback");
        }
    }

    public Bitmap getThumbnailOnSeek(int progressInSec) {
        logCall("getThumbnailOnSeek");
        if (state == PlaybackState.PLAYBACK) {
            return activeSession.getThumbnailOnSeek(progressInSec);
        } else {
            logCall("Ignoring getThumbnailOnSeek when not in playback");
            return null;
        }
    }

    public void setRequest(PlaybackTask request) {
        this.request = request;
    }

    public boolean pause() {
        logCall("pause");
        if (state == PlaybackState.PLAYBACK) {
            return activeSession.pause();
        } else {
            logCall("Ignoring pause when not in playback");
            return false;
        }
    }

    public boolean isVideoZoomed() {
        logCall("isVideoZoomed");
        return state == PlaybackState.PLAYBACK && activeSession.isActive();
    }

    /**
     * @return true if video size toggled
     */
    public boolean toggleVideoSize() {
        logCall("toggleVideoSize");
        if (state == PlaybackState.PLAYBACK) {
            return activeSession.toggleVideoSize();
        } else {
            logCall("Ignoring toggleVideoSize when not in playback");
            return false;
        }
    }

    public void setPlayerStatsListener(VideoPlayerController.StatsListener statsListener) {
        if (activeSession != null) {
            Log.d(TAG, "Setting player stats listener");
            activeSession.addTrackingListener(statsListener);
        } else {
            Log.d(TAG, "NOT setting player stats listener - mActiveMediaSession is null");
        }
    }

    public void setSubtitlesInsets(int left, int top, int right, int bottom) {
        logCall("setSubtitlesInsets");
        if (state == PlaybackState.PLAYBACK) {
            activeSession.setSubtitlesInsets(left, top, right, bottom);
        } else {
            // Stored outside PLAYBACK for startPlayback to apply; a later call before playback
            // replaces the earlier insets.
            subtitlesInsets = new int[]{left, top, right, bottom};
        }
    }

    public void setState(PlaybackState state) {
        String message = "Changing state from " + this.state.name() + " to " + state.name();
        // Keys are millisecond timestamps, so two changes in the same millisecond leave only the
        // later message.
        stateHistory.put(String.valueOf(System.currentTimeMillis()), message);
        Log.d(getInstanceName(), message);
        this.state = state;
    }

    /**
     * In NONE or RELEASING the listener is told again at once. In PLAYBACK the session is
     * released, and onReleased arrives later through onMediaSessionReleased.
     */
    public void release() {
        logCall("release");
        switch (state) {
            case NONE:
            case RELEASING:
                logCall("Calling onReleased again");
                listener.onReleased();
                break;
            case REQUESTING_AUTH:
                reportError(null);
                // No session exists yet, so there is no release callback to wait for; return to
                // NONE and tell the listener at once.
                setState(PlaybackState.NONE);
                listener.onReleased();
                break;
            case PLAYBACK:
                if (null != activeSession) {
                    activeSession.release();
                }
                break;
        }
    }

    /**
     * start media player
     *
     * @param mediaItemMetadata media item metadata for which to play
     * @param session           conviva tracking session
     */
    public void startPlayback(PlaybackAsset mediaItemMetadata, ConvivaTracker session, DaiEventListener releaseListener) {
        setState(PlaybackState.PLAYBACK);
        logCall("play content :: " + mediaItemMetadata.getContentUrl());

        // The session receives the release listener and a callback into onMediaSessionReleased, so
        // its eventual release drives the queued-request logic above. The engine built next gets
        // this session as its listener.
        activeSession = new DrmPlayerSession(
                mediaItemMetadata, session, releaseListener, listener, () ->
                onMediaSessionReleased(releaseListener)
        );

        // setup the media player
        PlayerFactory.createPlayer(view, mediaItemMetadata, activeSession).reset();
        // The state is already PLAYBACK, so setSubtitlesInsets forwards to the new session instead
        // of storing again; the saved copy is then dropped.
        if (subtitlesInsets != null) {
            setSubtitlesInsets(subtitlesInsets[0], subtitlesInsets[1], subtitlesInsets[2], subtitlesInsets[3]);
            subtitlesInsets = null;
        }
    }

    public void stop() {
        logCall("stop");
        if (state == PlaybackState.PLAYBACK) {
            activeSession.stop();
        } else {
            logCall("Ignoring stop when not in playback");
        }
    }

    /**
     * In PLAYBACK this reflects whether the session has video output; in any other state it logs a
     * warning and returns false.
     */
    public boolean supportsHD() {
        if (state == PlaybackState.PLAYBACK) {
            return activeSession.hasVideoOutput();
        } else {
            Log.w(getInstanceName(), "Invalid call to supportsHD when not in playback");
            return false;
        }
    }
}
