/*
 * Provides the shared base for the app's playback fragments, coordinating one PlaybackController
 * with PlayerActivity, a fragment-scoped PlayerOverlayViewModel, analytics and casting. A
 * PlayerManager listener, registered in onViewCreated and removed in onDestroy, adds forward
 * media-time progress into watchedMillis; reportConsumedDetails turns that total into
 * consumed-content analytics and then zeroes it. A 30-second Handler timer, started when buffering
 * begins and cleared on pause, error or teardown, raises error P106 if buffering is still set when
 * it fires. checkPipAndMultiWindow compares the window state it is given with the inPip and
 * inMultiWindow flags and calls the enter or leave method that matches the change. onStart starts
 * the subclass player only after the orientation and player-state checks pass, and onDestroy
 * either hands playback to a cast device or clears parental acceptance.
 */
package com.bt.tve.otg.player.views;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import androidx.lifecycle.ViewModelProvider;

import com.bt.tv.common.reporting.Log;
import com.bt.tv.commonplayer.PlayerManager;
import com.bt.tv.commonplayer.PlayerManager.PlayerManagerListener;
import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.OfflineActivity;
import com.bt.tve.otg.PlayerActivity;
import com.bt.tve.otg.SharePlayerFragment;
import com.bt.tve.otg.StartupActivity;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.cast.ChromecastManager;
import com.bt.tve.otg.dynamiclink.LinkGeneratorBase.LinkCallback;
import com.bt.tve.otg.dynamiclink.LinkParams;
import com.bt.tve.otg.util.DeviceFlags;
import com.bt.tve.otg.util.ParentalControl;
import com.lanlaza.nexplayerengine.BTNexVideoView;

import app.analytics.AnalyticsCallbacks;
import app.analytics.AnalyticsDispatcher;
import app.analytics.AnalyticsEvent;
import app.analytics.ConsumedContent;
import app.analytics.LiveContent;
import app.analytics.PlayerType;
import app.analytics.StreamContent;
import app.analytics.VodContent;

import app.content.EventPlayable;
import app.content.EventReplayPlayable;
import app.content.Packshot;
import app.content.PlaybackRequestBuilder;
import app.content.VodPlayable;

import app.dai.OfflinePlayerFragment;
import app.dai.PlayerOverlayViewModel;
import app.dai.VodPlayerFragment;

import app.build.AndroidUtils;
import app.build.NetworkMonitor;
import app.build.PreferenceStore;

import app.error.AnalyticsEvents;
import app.error.AppError;
import app.error.ErrorHandler2;

import app.navigation.BtNativeBridge;

import app.playable.BaseContent;
import app.playable.Playable;
import app.playable.PlaybackAsset;
import app.playable.PlaybackItem;

import app.playback.PictureInPictureHelper;
import app.playback.PlaybackController;

import pairing.PairingActivity;

import java.util.Locale;

/**
 * Base class for a playback fragment.
 */
public abstract class BasePlayerFragment extends SharePlayerFragment {

    public static final String LOG_TAG = BasePlayerFragment.class.getSimpleName();

    /**
     * Delay before the buffering timeout runnable fires: 30 * 1000 = 30000 ms.
     */
    private static final long _30_SEC_IN_MS = 30 * 1000;
    /**
     * Held in a final field so startBufferTimer posts the same Runnable instance each time.
     */
    public final Runnable bufferTimeoutRunnable = this::onBufferTimeout;
    public PlaybackController player;
    /**
     * Guard for handleExit, so exit analytics and consumed-content reporting run at most once per
     * fragment instance.
     */
    public boolean exitHandled;
    /**
     * Set by onBufferingStarted and cleared by clearBuffering; startBufferTimer and
     * onBufferTimeout both do nothing while it is false.
     */
    public boolean buffering = false;
    /**
     * Running total of forward playback time in milliseconds, fed by the media listener and
     * addWatchedMillis, read by the progress helpers and reset to 0 by reportConsumedDetails.
     */
    public long watchedMillis = 0;
    /**
     * Created with the no-argument Handler constructor, so it posts to the looper of the thread
     * that constructs the fragment.
     */
    public final Handler bufferHandler = new Handler();
    /**
     * Stays -1 until loadPauseTimeout reads a value from the native bridge.
     */
    public int pauseTimeout = -1;

    /**
     * Copied from PlayerActivity.isLocationChecked in onStart and forced to true by
     * allowStreaming.
     */
    public boolean streamingAllowed = false;

    public boolean resumeRequested = false;

    // Set to true when we are about to leave the player
    public boolean exitRequested = false;
    /**
     * Current PiP and multi-window flags, compared against the reported window state in
     * checkPipAndMultiWindow to detect enter and leave transitions.
     */
    public boolean inPip = false;
    public boolean inMultiWindow = false;
    /**
     * Set by onCastReady; onDestroy reads it to decide between handing off to the cast device and
     * clearing parental acceptance.
     */
    public boolean castReady = false;
    public BTNexVideoView videoView;
    public String playbackUrl;
    public BasePlayerView pipController = null;
    /**
     * The inflated view of a fragment that keeps it across onCreateView calls.
     */
    public View fragmentView;
    /**
     * Set when a released player must be created again before the next playback request.
     */
    public boolean needsPlayerInit = false;
    /**
     * Counts forward progress from the player's time callbacks, ignoring seeks and backward jumps,
     * so watchedMillis reflects time actually played.
     */
    public final PlayerManagerListener mediaEventListener = new PlayerManagerListener() {
        // Media time of the last counted point; 0 means no baseline yet, so a reported time of
        // exactly 0 only re-baselines.
        public int lastDelta = 0;
        // Set between a seek request and its completion so that time updates during the seek are
        // not counted.
        public boolean seekInProgress = false;

        @Override
        public void onMediaSeekComplete() {
            Log.d(LOG_TAG, "onMediaSeekComplete");
            // Re-baselining at the post-seek position keeps the seek jump out of the total: a seek
            // from 10000 to 70000 ms adds nothing, and only later progress past 70000 counts.
            lastDelta = PlayerManager.getCurrentPosition();
            seekInProgress = false;
        }

        @Override
        public void onSeekRequest(int milliSeconds) {
            Log.d(LOG_TAG, "onMediaSeekRequest");
            seekInProgress = true;
        }

        @Override
        public void onBitrateChanged(int milliSeconds) {

            // Linear fragments take time from onProgramTimeChanged, so their bitrate-change
            // callbacks are not counted, which keeps one subclass from adding the same progress
            // twice.
            if (BasePlayerFragment.this instanceof LinearPlayerFragment) return;

            handleMediaTime(milliSeconds);
        }

        @Override
        public void onProgramTimeChanged(long milliSeconds) {

            // VOD and Pro fragments are excluded here and counted only through onBitrateChanged.
            if (BasePlayerFragment.this instanceof VodPlayerFragment) return;
            if (BasePlayerFragment.this instanceof ProPlayerFragment) return;

            handleMediaTime((int) milliSeconds);
        }

        // Worked example from a fresh listener: 5000 sets the baseline; 6000 adds 1000 and moves
        // the baseline to 6000; 5500 gives a negative diff, adds nothing and leaves the baseline
        // at 6000, so progress counts again only once time passes 6000.
        public final void handleMediaTime(int milliSeconds) {

            if (seekInProgress) {
                if (Log.enabled()) {
                    Log.d(LOG_TAG, "Ignoring onMediaTime, seek in progress");
                }
                return;
            }

            // A zero baseline is treated as unset, so the first update after creation only records
            // a starting point and adds no time.
            if (lastDelta == 0) {
                lastDelta = milliSeconds;
                if (Log.enabled()) {
                    Log.d(LOG_TAG, "setting initial time delta: " + lastDelta);
                }
                return;
            }

            int diff = milliSeconds - lastDelta;
            if (Log.enabled()) {
                Log.d(LOG_TAG, String.format(Locale.getDefault(), "player msec: %d | last delta: %d | diff %d ", milliSeconds, lastDelta, diff));
            }
            // Only positive differences are added and only then is the baseline moved, so rewinds
            // and repeated timestamps never reduce or inflate watchedMillis.
            if (diff > 0) {
                watchedMillis = watchedMillis + diff;

                if (Log.enabled()) {
                    Log.d(LOG_TAG, "mWatchedMillis " + watchedMillis);
                }

                lastDelta = milliSeconds;

                if (Log.enabled()) {
                    Log.d(LOG_TAG, "mediaTimeDelta set to: " + lastDelta);
                }
            }
        }
    };

    public PlayerOverlayViewModel viewModel = null;
    /**
     * Forwards link-generation results to the share handling inherited from SharePlayerFragment,
     * reporting failures as SHARING_VOD together with the exception message.
     */
    public final LinkCallback sharingListener = new LinkCallback() {
        @Override
        public void onError(Exception e) {
            reportSharingError(BasePlayerFragment.this, AnalyticsEvent.SHARING_VOD, e.getMessage());
        }

        @Override
        public void onSuccess(Uri result) {
            reportSharingEvent(BasePlayerFragment.this, "PlayerFrag, generateSharingLink-onSuccess");
        }

    };

    /**
     * Static, so it is shared by every player fragment instance; onDestroy and resetSessionFlag
     * both clear it.
     */
    public static boolean sSessionActive = false;


    public abstract void startPlayer();

    public abstract void onLocationReady();

    public abstract void releasePlayer();

    public abstract void reloadContent();

    public abstract PlaybackItem.Placement getPlaybackState();

    public abstract void onPlaybackStopped();

    public abstract boolean isLive();

    public boolean isLinearPlayer() {
        return false;
    }

    public abstract Playable getPlayable();

    public abstract boolean canResume();

    public abstract boolean restoreState(Bundle savedInstanceState);

    public boolean allowsLinkSharing() {
        return true;
    }

    /**
     * Runs 30 s after startBufferTimer; if clearBuffering ran in the meantime, the timeout is
     * ignored instead of showing the error.
     */
    private void onBufferTimeout() {

        if (!buffering) {
            Log.d(LOG_TAG, "skipping buffering popup as not buffering");
            return;
        }

        showPlaybackError("P106", "Buffered for longer than 30s", null);
    }

    /**
     * Returns -1 when the view model is not yet created, which is the case before onCreateView.
     */
    public int getPlayerActivityRef() {

        if (viewModel != null) {
            int ref = viewModel.getSelectedIndex();
            Log.d(LOG_TAG, "retrieved player activity ref as:" + ref);
            return ref;
        } else {
            Log.w(LOG_TAG, "unable to get player activity reference, player view model is null");
            return -1;
        }
    }

    /**
     * The emitted asset is not read; each emission only refreshes the share icon from the PiP
     * controller's menu.
     */
    private void onPlayerDataChanged(PlaybackAsset playbackAsset) {

        // Set the sharing icon state
        setShareView(getPipController().getPlayerMenu().getShareHelper());
    }

    /**
     * Called from onViewCreated after onCreateView has created the view model, so
     * setPlayerActivityRef can store the index; a missing bundle or key leaves the stored index
     * unchanged.
     */
    public final void readPlayerReferenceArgument() {

        Bundle args = getArguments();

        if (args != null) {

            if (args.containsKey("PARAM_PLAYER_REFERENCE")) {
                int ref = args.getInt("PARAM_PLAYER_REFERENCE");
                Log.d(LOG_TAG, "Retrieved player ref as:" + ref);
                setPlayerActivityRef(ref);
            } else {
                Log.w(LOG_TAG, "unable to get player activity reference, bundle doesn't contain key PARAM_PLAYER_REFERENCE");
            }
        } else {
            Log.w(LOG_TAG, "unable to get player activity reference, arguments are null");
        }
    }

    public Class<? extends PlayerOverlayViewModel> getViewModelClass() {
        return PlayerOverlayViewModel.class;
    }

    /**
     * Falls back to a ContentMetadata with empty strings when the view model has no player data or
     * that data has no playable, so analytics always receives non-null fields.
     */
    public ContentMetadata getContentMetadata() {
        // Obtain player data from view model, and use it to construct metadata required for various
        // aspects of content consumed reporting.
        PlaybackRequestBuilder data = viewModel.getPlayerEvents().getValue();

        if (data != null) {

            if (data.getPlayable() != null) {
                return new ContentMetadata(data.getPlayable());
            } else {
                Log.w(LOG_TAG, "Unable to get content consumed reporting data, base pack shot is null"
                        + "within player data");
            }
        } else {
            Log.w(LOG_TAG, "Unable to get content consumed reporting data, playerData is null from view model");
        }

        return new ContentMetadata();
    }

    public boolean isBuffering() {
        return buffering;
    }

    public void clearBuffering() {
        buffering = false;
    }

    /**
     * The existing timer is removed before a new one is posted, so repeated buffering starts
     * restart the 30 s window rather than queuing several timeouts.
     */
    public final void startBufferTimer() {
        if (!buffering) {
            return;
        }
        stopBufferTimer();
        Log.v(LOG_TAG, "Starting buffer timer");
        bufferHandler.postDelayed(bufferTimeoutRunnable, _30_SEC_IN_MS);
    }

    public final void stopBufferTimer() {
        Log.v(LOG_TAG, "Stopping buffer timer");
        // Passing null removes every pending callback and message on bufferHandler, not just the
        // timeout runnable.
        bufferHandler.removeCallbacksAndMessages(null);
    }

    public boolean isExitRequested() {
        return exitRequested;
    }

    public boolean isInMultiWindow() {
        return getActivity() != null && getActivity() instanceof PlayerActivity && ((PlayerActivity) getActivity()).isInMultiWindowMode();
    }

    public boolean isPipSupported() {
        return PictureInPictureHelper.isInPipMode(getActivity());
    }

    public boolean isStreamingAllowed() {
        return streamingAllowed;
    }

    /**
     * Returns true when it showed the non-halting warning (on mobile data and
     * isMobileStreamingDisabled returns false), so the caller can tell that a dialog is up.
     */
    public boolean showMobileStreamingWarningIfNeeded() {
        if (NetworkMonitor.getInstance().isMobile() && !PreferenceStore.getInstance().isMobileStreamingDisabled()) {
            showMobileStreamingWarning(false);
            return true;
        }

        return false;
    }

    public boolean isExitPending() {
        return exitRequested;
    }

    @SuppressWarnings("SameReturnValue")
    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    public String getScreenName() {
        return BasePlayerFragment.class.getName();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Check if there is a user configured screen reader that would interfere with the OS PiP
     * support.
     */
    public boolean isAccessibilityBlockingPip() {
        return isScreenReaderEnabled(getActivity());
    }

    /**
     * Checks only Samsung devices, by a lowercase manufacturer match; on any other device, or
     * without an AccessibilityManager, the result is false. Any enabled service with spoken
     * feedback counts as a screen reader.
     */
    public final boolean isScreenReaderEnabled(Activity context) {
        if ("samsung".equals(Build.MANUFACTURER.toLowerCase())) {
            AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            if (accessibilityManager == null) return false;
            boolean screenReaderEnabled = !accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN).isEmpty();
            if (screenReaderEnabled) {
                Log.e(LOG_TAG, "Screen reader is active on this Samsung device, PIP would be disabled");
            }
            return screenReaderEnabled;
        }
        return false;
    }

    public boolean isPlayerReady() {
        return player != null && player.isVideoZoomed();
    }

    /**
     * The buffer timer is stopped first so that a timeout cannot add P106 on top of this error;
     * returns false when there is no player or when abort returns false.
     */
    public boolean dispatchPlayerError(AppError error) {
        stopBufferTimer();
        return player != null && player.abort(error);
    }

    /**
     * The native call uses one StringBuilder for both outcomes: a non-zero result leaves error
     * text in it, while a zero result leaves the timeout as decimal text that is parsed into
     * pauseTimeout.
     */
    public void loadPauseTimeout() {
        StringBuilder errorMessage = new StringBuilder();
        int result = new BtNativeBridge().getConcurrencyPauseTimeout(errorMessage);

        if (result != 0) {
            Log.e(LOG_TAG, "Failed to load pause timeout: " + errorMessage);
        } else {
            pauseTimeout = Integer.parseInt(errorMessage.toString());
        }
    }

    /**
     * Marks the fragment for cast handoff so that onDestroy calls switchToCast, then asks the view
     * model to switch to Chromecast.
     */
    public void onCastReady() {
        String type = this instanceof VodPlayerFragment ? "VoD" : "Linear";
        AnalyticsEvents.debugLog("Chromecast", type + " Player cast state change to READY");
        castReady = true;
        resetPlayerState();
    }

    public void removeBandwidthListener() {
        stopBufferTimer();
    }

    public void warnIfStreamingBlocked() {
        if (NetworkMonitor.getInstance().isMobile() && !PreferenceStore.getInstance().isMobileStreamingDisabled()) {
            showMobileStreamingWarning(true);
        }
    }

    public void onPipEnter() {
        Log.d(LOG_TAG, "onPictureInPictureModeEnter");
        if (pipController != null) {
            pipController.setSeriesOverlayVisible(true);
        }
    }

    public void onPipExit() {
        Log.d(LOG_TAG, "onPictureInPictureModeExit");
        if (pipController != null) {
            pipController.setSeriesOverlayVisible(false);
        }
    }

    /**
     * Uses the PlayerActivity held by TVEApplication rather than getActivity(). The finish is
     * skipped while the activity reports a player switch, which onResume clears, so replacing one
     * player fragment with another does not close the screen.
     */
    public void finishPlayerActivity() {
        Log.d(LOG_TAG, "finishPlayerActivity");

        PlayerActivity activity = TVEApplication.getInstance().getPlayerActivity();

        if (activity != null) {

            if (activity.isSwitchingPlayer()) {
                Log.d(LOG_TAG, "not ending activity, switching player");
                return;
            }

            Log.d(LOG_TAG, "NOT switching player");

            if (!activity.isFinishing()) {
                Log.d(LOG_TAG, "calling finish on activity");
                activity.finish();
            }
        } else {
            Log.d(LOG_TAG, "Null activity - must already be finished");
        }
    }

    /**
     * The flag is set before the subclass hook so that onMultiWindowEntered already sees the new
     * state.
     */
    public final void enterMultiWindow() {
        Log.d(LOG_TAG, "user entering multi window");

        inMultiWindow = true;
        onMultiWindowEntered();
        AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.MULTI_WINDOW_ENTER, getPlayable(), isLive());
        AnalyticsDispatcher.INSTANCE.onFeatureUsed(AnalyticsCallbacks.Feature.MULTI_WINDOW);
    }

    /**
     * A focused window when leaving is tracked as MULTI_WINDOW_EXIT; otherwise it is tracked as
     * MULTI_WINDOW_STOP.
     */
    public final void leaveMultiWindow() {
        Log.d(LOG_TAG, "User leaving Multi-Window");

        inMultiWindow = false;

        if (getActivity() != null && getActivity().hasWindowFocus()) {
            AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.MULTI_WINDOW_EXIT, getPlayable(), isLive());
        } else {
            AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.MULTI_WINDOW_STOP, getPlayable(), isLive());
        }

        onMultiWindowExited();
    }

    public final void enterPip() {
        Log.d(LOG_TAG, "user entering PiP");

        inPip = true;
        onPipEnter();
        AnalyticsDispatcher.INSTANCE.onFeatureUsed(AnalyticsCallbacks.Feature.PIP);
    }

    /**
     * Uses the same focus rule as leaveMultiWindow to pick PIP_EXIT or PIP_STOP, and hides
     * PlayerActivity's error icon before the subclass hook runs.
     */
    public final void leavePip() {
        Log.d(LOG_TAG, "User leaving PiP");

        inPip = false;

        PlayerActivity activity = (PlayerActivity) getActivity();

        if (activity != null) {
            activity.hideErrorIcon();

            if (activity.hasWindowFocus()) {
                AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.PIP_EXIT, getPlayable(), isLive());
            } else {
                AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.PIP_STOP, getPlayable(), isLive());
            }
        }

        onPipExit();
    }

    // override/extend in subclass if needed
    public void onMultiWindowEntered() {
    }

    // override/extend in subclass if needed
    public void onMultiWindowExited() {
    }

    // override/extend in subclass if needed
    public void onPlayerPrepared() {
    }

    /**
     * Reports false when there is no activity or when PlayerActivity has lost audio focus;
     * handleExit uses this to decide whether to send onStandardPlayerClosed.
     */
    public boolean isActivityPlaying() {
        return getActivity() != null ? !((PlayerActivity) getActivity()).hasLostAudioFocus() : false;
    }

    /**
     * Builds dialog error P200 with its last argument set to the inverse of haltPlayback. When
     * halting, the player is aborted first; the dialog itself appears only when the host is
     * PlayerActivity.
     */
    public void showMobileStreamingWarning(boolean haltPlayback) {
        AppError error = AppError.createErrorWithDialog("P200", "Data streaming is currently switched off", "Wifi is switched off and streaming on mobile data setting is off", null, !haltPlayback);

        if (haltPlayback) {
            // halt playback
            dispatchPlayerError(error);
        }

        Activity oActivity = getActivity();

        if (oActivity instanceof PlayerActivity) {
            ((PlayerActivity) oActivity).showError(error);
        } else {
            Log.e(getTag(), "Not showing mobile streaming warning when not in player");
        }
    }

    /**
     * If the caller has not already checked streaming and the network is down, N002 is shown at
     * once, and showPlaybackError stops any timer; otherwise the 30 s buffering timer starts.
     */
    public void onBufferingStarted(boolean checkedStreaming) {
        buffering = true;

        if (!checkedStreaming && !NetworkMonitor.getInstance().isConnected()) {
            showPlaybackError("N002", "Network lost whilst buffering", null);
        } else {
            startBufferTimer();
        }
    }

    /**
     * Stopping the timer first ensures that only one playback error is raised for a buffering
     * episode.
     */
    public void showPlaybackError(String errorCode, String message, String successAction) {
        stopBufferTimer();

        PlayerActivity activity = (PlayerActivity) getActivity();

        if (activity != null) {
            activity.showErrorCode(errorCode, message, successAction);
        }
    }

    /**
     * Returns null unless the current playable is a VodPlayable and player data is present.
     * Replays get a null social description, while other VOD items use their local URI as the
     * description.
     */
    public LinkParams buildSharingLinkParams(PlaybackRequestBuilder data) {

        if (getPlayable() instanceof VodPlayable) {
            VodPlayable vodPlayable = (VodPlayable) getPlayable();

            if (vodPlayable != null && data != null) {

                return new LinkParams.Builder()
                        .setAssetId(data.getContentId())
                        .setContextPath(data.getLabel())
                        .setDesktopUrl(vodPlayable.getDesktopUrl())
                        .setType(LinkParams.LinkType.ASSET)
                        .setSocialMetaTitle(vodPlayable.getTitle())
                        .setSocialMetaDescription(vodPlayable instanceof EventReplayPlayable ? null : vodPlayable.getLocalUri())
                        .setImageUri(vodPlayable.getPackshotUrl())
                        .build();
            } else {
                Log.e(LOG_TAG, "Unable to create link");
            }
        } else {

            Log.w(LOG_TAG, "Unable to getSharingLinkParams, not VodPlayable");
        }

        return null;
    }

    public PlayerOverlayViewModel getViewModel() {
        return viewModel;
    }

    public BasePlayerView getPipController() {
        return pipController;
    }

    /**
     * watchedMillis is cast to int before the division, and integer division truncates: 59999 ms
     * gives 59 s.
     */
    public int getPlayedSeconds() {
        return ((int) watchedMillis) / 1000;
    }

    /**
     * Percentage of the given duration covered by watchedMillis, rounded and capped at 100.
     * Example: 900000 of 1800000 ms is 0.5, which gives 50. A zero duration with some watched time
     * makes the fraction infinite, which rounds large and is capped to 100, while 0 of 0 is NaN
     * and rounds to 0.
     */
    public int getProgressPercent(long durationOfContentInMillis) {
        float playedFraction = (float) watchedMillis / durationOfContentInMillis; // calculate % watched
        int percentRequest = Math.round(playedFraction * 100);
        return Math.min(percentRequest, 100);
    }

    public PlaybackController getPlayer() {
        return player;
    }

    public boolean hasPlaybackUrl() {
        return getPlaybackUrl() != null;
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public void allowStreaming() {
        streamingAllowed = true;
    }

    public void setPlayerActivityRef(int activityRef) {

        if (viewModel != null) {
            Log.d(LOG_TAG, "setting player activity ref with:" + activityRef);
            viewModel.setSelectedIndex(activityRef);
        } else {
            Log.w(LOG_TAG, "unable to set player activity reference, player view model is null");
        }
    }

    /**
     * The viewport bounds are applied only as subtitle insets, and nothing happens without a
     * player.
     */
    public void setPlayerViewport(int left, int top, int right, int bottom) {
        if (player != null) {
            player.setSubtitlesInsets(left, top, right, bottom);
        }
    }

    /**
     * exitRequested is set before any navigation so that code reacting to the home launch already
     * sees a pending exit.
     */
    public void requestExit(boolean onBackGesture, String btBackPressEnumCode, boolean launchHome) {
        exitRequested = true;
        if (launchHome) {
            launchMainActivity();
        }
        handleExit(onBackGesture, btBackPressEnumCode);
    }

    /**
     * Only acts on devices with PiP support. From API 23 it looks for an app task whose base is
     * the main, offline or pairing screen and, if found, relies on that task to come forward.
     * Otherwise it starts a new entry activity with CLEAR_TOP and SINGLE_TOP.
     */
    public final void launchMainActivity() {

        Activity activity = getActivity();

        if (activity != null && PictureInPictureHelper.isPipSupported(activity)) {

            ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);

            if (manager != null && AndroidUtils.isSdkAtLeast(23)) {

                for (ActivityManager.AppTask task : manager.getAppTasks()) {

                    ComponentName taskReference = task.getTaskInfo().baseActivity;

                    if (taskReference != null) {

                        String baseClassName = taskReference.getClassName();

                        if (MainActivity.class.getName().equals(baseClassName) ||
                                OfflineActivity.class.getName().equals(baseClassName) ||
                                PairingActivity.class.getName().equals(baseClassName)) {
                            Log.d(LOG_TAG, "Found " + baseClassName + " task - it'll resume itself");
                            return; // the relevant task will return itself to foreground
                        }
                    }
                }
            }

            // If we don't have a decent app task, build one from this activity
            Class<?> startClass;

            // The offline screen is chosen only on an emulator without a connection; every other
            // case goes through the startup screen.
            if (DeviceFlags.isEmulator() && !NetworkMonitor.getInstance().isConnected()) {
                startClass = OfflineActivity.class;
            } else {
                startClass = StartupActivity.class;
            }

            Log.d(LOG_TAG, "Launching new activity: " + startClass.getSimpleName());

            Intent intent = new Intent(activity, startClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else {
            Log.d(LOG_TAG, "No need to launch MainActivity - it must be there");
        }
    }

    /**
     * Tracks the exit as back-gesture or other, reports consumed content (which resets
     * watchedMillis), and signals that the standard player closed when isActivityPlaying returns
     * false; later calls return at the guard.
     */
    public final void handleExit(boolean onBackGesture, String btBackPressEnumCode) {

        if (exitHandled) {
            return;
        }

        // ensure that the exit is only tracked once.
        exitHandled = true;

        AnalyticsEvent eventType = onBackGesture ? AnalyticsEvent.PLAY_EXIT_BACK : AnalyticsEvent.PLAY_EXIT_OTHER;
        AnalyticsEvents.trackPlayerEventDetail(eventType, getPlayable(), isLive(), btBackPressEnumCode);
        reportConsumedDetails();

        if (!isActivityPlaying()) {

            boolean isVod = getPlayable() instanceof VodPlayable;

            AnalyticsDispatcher.INSTANCE.onStandardPlayerClosed(isVod);
        }
    }

    /**
     * Chooses the analytics shape from the content type: live events become non-watchback stream
     * content sized by getPlaybackPositionMillis, replays become watchback stream content sized by
     * runtime, other VOD becomes VOD progress, and anything else becomes basic live content with
     * seconds only. The replay test comes before the generic VodPlayable test, so a replay that is
     * also a VodPlayable is reported as a stream.
     */
    public void reportConsumedDetails() {
        PlaybackRequestBuilder data = viewModel.getPlayerEvents().getValue();

        if (data != null) {
            ConsumedContent content = data.getContent() instanceof EventPlayable
                    ? createContentEventData(false, getPlaybackPositionMillis((EventPlayable) data.getContent()))
                    : data.getContent() instanceof EventReplayPlayable
                    ? createContentEventData(true, ((EventReplayPlayable) data.getContent()).getRuntimeSec() * 1000L)
                    : data.getContent() instanceof VodPlayable
                    ? createProgressEventData(((VodPlayable) data.getContent()).getRuntimeSec() * 1000L)
                    : createBasicEventData();
            AnalyticsDispatcher.INSTANCE.onContentConsumed(content);
        } else {
            Log.w(LOG_TAG, "Player data null from view model can't get consumed details");
        }

        // Reset even when no data was available, so a later report starts counting from zero.
        watchedMillis = 0L;
    }

    public void reportPipEnter(boolean byUser) {

        if (byUser) {
            AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.PIP_ENTER_USER, getPlayable(), isLive());
        } else {
            AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.PIP_ENTER_AUTO, getPlayable(), isLive());
        }
    }

    public void reportPipEnterFailure(boolean byUser, String errorReason) {

        if (byUser) {
            AnalyticsEvents.trackPlayerEventDetail(AnalyticsEvent.PIP_ENTER_USER_FAIL, getPlayable(), isLive(), errorReason);
        } else {
            AnalyticsEvents.trackPlayerEventDetail(AnalyticsEvent.PIP_ENTER_AUTO_FAIL, getPlayable(), isLive(), errorReason);
        }
    }

    /**
     * PiP takes priority over multi-window. With inPip true and pipActive false, only leavePip
     * runs on this call, and a multi-window change is picked up on a later call. Repeating the
     * current state does nothing.
     */
    public void checkPipAndMultiWindow(boolean pipActive, boolean multiWindowActive) {

        if (Log.enabled()) {
            Log.d(LOG_TAG, String.format(Locale.getDefault(), "PlayerFragment: runPipAndMultiWindowChecks: current window flags are:\n" +
                    "Was PiP Previously Active:\t%b\n" +
                    "Is PiP Now Active:\t%b\n" +
                    "Was Multi-Window Previously Active: %b\n" +
                    "Is Multi-Window Now Active: %b", inPip, pipActive, inMultiWindow, multiWindowActive));
        }

        if (pipActive) {

            if (!inPip) {
                enterPip();
            } else {
                Log.d(LOG_TAG, "Call to runPipAndMultiWindowChecks, no action - still in PiP");
            }
        } else if (inPip) {
            leavePip();
        } else if (multiWindowActive) {

            if (!inMultiWindow) {
                enterMultiWindow();
            } else {
                Log.d(LOG_TAG, "Call to runPipAndMultiWindowChecks, no action - still in multi-window");
            }
        } else if (inMultiWindow) {
            leaveMultiWindow();
        }
    }

    /**
     * Every status except DISCONNECTED refreshes the HD setting. A switch to mobile data shows the
     * halting streaming warning when isMobileStreamingDisabled returns false.
     */
    public void onNetworkStatusChanged(String networkStatus) {

        Log.d(LOG_TAG, "New network status " + networkStatus);

        if (!"DISCONNECTED".equals(networkStatus) && player != null) {
            player.refreshHdSetting();
        }

        if ("CONNECTED_MOBILE".equals(networkStatus) && !PreferenceStore.getInstance().isMobileStreamingDisabled()) {
            showMobileStreamingWarning(true);
        }
    }

    /**
     * Delegates to PlayerActivity.enterPipIfAllowed(true) and does nothing when TVEApplication
     * holds no PlayerActivity.
     */
    public void setPlayerVisible() {
        PlayerActivity parent = TVEApplication.getInstance().getPlayerActivity();

        if (parent == null) {
            Log.e(LOG_TAG, "No activity available - how is this reached?");
            return;
        }

        parent.enterPipIfAllowed(true);
    }

    /**
     * Toggles the zoom state, that should apply to the player surface.
     * Also refreshes the containing activity, if it's the PlayerActivity.
     */
    public void updateZoomState() {
        if (player == null) {
            Log.d(LOG_TAG, "Ignoring zoom request when player not present");
            return;
        }

        // toggleVideoSize returns the new zoom state, and that state drives the activity's display
        // cutout mode.
        boolean zoomed = player.toggleVideoSize();

        if (getActivity() instanceof PlayerActivity) {
            ((PlayerActivity) getActivity()).setCutoutMode(zoomed);
        }
    }

    @Override
    public LinkCallback getSharingListener() {
        return sharingListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs for every attach, passing LOG_TAG to the analytics dispatcher's cancel call.
        AnalyticsDispatcher.INSTANCE.onCancelReporting(LOG_TAG);
    }


    /**
     * Creates the view model before the view is inflated
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Scoped to this fragment and created before super inflates the view. Subclasses choose
        // the type through getViewModelClass, and onViewCreated and the reporting methods rely on
        // it being set here.
        viewModel = new ViewModelProvider(this).get(getViewModelClass());

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        PlayerActivity mPlayerActivity = TVEApplication.getInstance().getPlayerActivity();
        if (mPlayerActivity != null) {
            // Clears the switching flag that finishPlayerActivity checks, so once a new player
            // fragment is resumed, a later exit can finish the activity.
            mPlayerActivity.setSwitchingPlayer(false, "PF-onResume");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(LOG_TAG, "Removing video bandwidth listener");
        // Pausing cancels any buffering timeout, so a background pause cannot raise P106.
        stopBufferTimer();
    }

    @Override
    public void onStart() {
        Log.d(LOG_TAG, "onStart");
        super.onStart();
        PlayerActivity activity = (PlayerActivity) getActivity();
        if (activity == null) {
            Log.d(LOG_TAG, "onCreateView ignored as null activity");
            return;
        }

        // Playback is not started in portrait unless the activity is in multi-window mode.
        if (TVEApplication.getInstance().isPortrait() && !activity.isInMultiWindowMode()) {
            Log.d(LOG_TAG, "onStart ignored in portrait orientation. mPlayer is " + player);
            return;
        }
        // Apart from offline playback, a missing or releasing player means the session was
        // abandoned, so startPlayer is not called.
        if ((!(this instanceof OfflinePlayerFragment)) && (player == null || player.isReleasing())) {
            Log.w(LOG_TAG, "The player has been abandoned in onStart " + player);
            return;
        }

        streamingAllowed = activity.isLocationChecked();

        startPlayer();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Seeds the multi-window flag from the current activity, so the first
        // checkPipAndMultiWindow call does not report an entry that already existed at creation.
        inMultiWindow = isInMultiWindow();

        Log.d(LOG_TAG, "Player Fragment created, multi window current active: " + inMultiWindow);

        // Ready for stats
        PlayerManager.addListener(mediaEventListener);

        readPlayerReferenceArgument();

        // Set the sharing icon state
        viewModel.getAuthEvents().observe(getViewLifecycleOwner(), this::onPlayerDataChanged);
    }

    @Override
    public void onDestroy() {
        Log.d(LOG_TAG, "onDestroy");

        if (pipController != null) {
            pipController.destroy();
            pipController = null;
        }

        // The flag is cleared after the handoff so the cast switch runs once; parental acceptance
        // is kept during a cast handoff and cleared on every other teardown.
        if (castReady) {
            switchToCast();
            castReady = false;
        } else {
            ParentalControl.clearAccepted();
        }

        PlayerManager.removeListener(mediaEventListener);

        sSessionActive = false;

        super.onDestroy();
    }

    public void resetPlayerState() {
        viewModel.switchToChromecast();
    }

    /**
     * Offline content never casts. VOD data is cast only when its force-refresh flag is set, and
     * the flag is cleared afterwards so the same data is not sent again. Other playables are cast
     * with the current player session id, which is null without a player.
     */
    public final void switchToCast() {

        if (this instanceof OfflinePlayerFragment) {
            Log.d(LOG_TAG, "downloaded content does not support casting, returning");
        } else {
            if (this instanceof VodPlayerFragment) {
                PlaybackRequestBuilder data = ((VodPlayerFragment) this).getPlayerData();

                if (data != null && data.isForceRefresh()) {
                    AnalyticsEvents.debugLog("Chromecast", "VoD Player, switching to cast device");
                    ChromecastManager.INSTANCE.playPlayerData(data, data.getTitle());
                    data.setForceRefresh(false);
                }
            } else if (getPlayable() != null) {
                String type = getPlayable() instanceof BaseContent ? "Linear" : "VoD";
                AnalyticsEvents.debugLog("Chromecast", type + " Player switching to cast device");
                ChromecastManager.INSTANCE.playPlayable(getPlayable(), getPlayerSessionId());
            }

            AnalyticsDispatcher.INSTANCE.onCastingContentDuringPlayback();
        }
    }

    public String getPlayerSessionId() {
        if (player != null) return player.getSessionId();
        return null;
    }

    /**
     * Event length minus the stream's trim-in, in milliseconds: a 3600 s event with a 120 s
     * trim-in gives 3480000 ms; without an auth asset the full duration is used.
     */
    public final long getPlaybackPositionMillis(EventPlayable data) {
        long contentLenSec = data.getDurationSeconds();
        PlaybackAsset playbackAsset = viewModel.getAuthEvents().getValue();
        if (playbackAsset != null) {
            contentLenSec -= playbackAsset.getTrimInTimeSecs();
        }
        return contentLenSec * 1000L;
    }

    public final StreamContent createContentEventData(boolean watchback, long playbackDurationMs) {

        ContentMetadata metadata = getContentMetadata();
        // Pro fragments are labelled ProPlayer; every other subclass is labelled Standard.
        PlayerType type = this instanceof ProPlayerFragment ? PlayerType.ProPlayer : PlayerType.Standard;

        return new StreamContent(
                metadata.assetId,
                metadata.tags,
                metadata.genre,
                type,
                getProgressPercent(playbackDurationMs),
                getPlayedSeconds(),
                watchback);
    }

    public final VodContent createProgressEventData(long contentLengthMs) {

        ContentMetadata metadata = getContentMetadata();

        return new VodContent(metadata.assetId,
                metadata.tags,
                metadata.genre,
                getProgressPercent(contentLengthMs),
                getPlayedSeconds());
    }

    public final LiveContent createBasicEventData() {
        return new LiveContent(getPlayedSeconds());
    }

    public static long getWatchedMillis(BasePlayerFragment fragment) {
        return fragment.watchedMillis;
    }

    /**
     * Adds to the fragment's running total and returns the new total, without the forward-only
     * checks that the media listener applies.
     */
    public static long addWatchedMillis(BasePlayerFragment fragment, long millis) {
        fragment.watchedMillis += millis;
        return fragment.watchedMillis;
    }

    public static String getLogTag() {
        return LOG_TAG;
    }

    public static void reportSharingEvent(BasePlayerFragment fragment, String source) {
        fragment.resumeSharing(source);
    }

    public static void reportSharingError(BasePlayerFragment fragment, AnalyticsEvent eventType, String errorReason) {
        fragment.handleLinkCreationError(eventType, errorReason);
    }

    /**
     * Shows simple error P324 and returns true when a spoken-feedback service is detected, so the
     * caller can skip entering PiP.
     */
    public boolean blockPipIfAccessibility() {

        if (isAccessibilityBlockingPip()) {

            ErrorHandler2.showSimple(AppError.createError("P324",
                    "PIP is disabled because accessibility service with spoken feedback has been detected that interferes with picture-in-picture mode.",
                    "Accessibility mode is ON on this Samsung device",
                    null));

            return true;
        }

        return false;
    }

    public static void resetSessionFlag() {
        sSessionActive = false;
    }

    /**
     * Analytics identifiers for consumed-content reports; every field starts as an empty string
     * and keeps that value when no packshot is given.
     */
    public static class ContentMetadata {
        public String assetId = "";
        public String tags = "";
        public String genre = "";

        public ContentMetadata() {
        }

        public ContentMetadata(Packshot basePlaybackData) {

            if (basePlaybackData != null) {
                // The asset id is taken from the id and the genre from the subtitle of the
                // packshot.
                assetId = basePlaybackData.getId();
                tags = basePlaybackData.getTags();
                genre = basePlaybackData.getSubtitle();
            }
        }
    }

}
