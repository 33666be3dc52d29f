/*
 * Runs full-screen video playback in one activity that holds a single player fragment (linear,
 * VOD, offline or pro) in its content container under the tag "player_tag". Static helpers either
 * reuse the live activity's fragment, ask it to exit and relaunch after 500 ms, or start a new
 * activity whose extras carry a player-type flag and a wallpaper. On create the activity shows the
 * wallpaper and waits for a config callback before adding the fragment. On resume it takes audio
 * focus, listens for headset changes and registers the location check. Errors pass through
 * showErrorWithCallback, where errorShown admits one error at a time, and an error raised in
 * picture-in-picture is held until resume.
 */
package com.bt.tve.otg;

import android.annotation.SuppressLint;
import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;

import app.analytics.AnalyticsCallbacks;
import app.analytics.AnalyticsDispatcher;
import app.analytics.AnalyticsEvent;
import app.build.AndroidUtils;
import app.content.ContentItem;
import app.content.ImageRef;
import app.content.ItemCollection;
import app.content.PlaybackRequestBuilder;
import conviva.ConvivaTracker;
import conviva.PlaybackInfo;
import conviva.ViewerSessionInfo;
import app.dai.OfflinePlayerFragment;
import app.dai.VodPlayerFragment;
import app.error.AnalyticsEvents;
import app.error.AppError;
import app.error.ConvivaHelper;
import app.error.ErrorHandler;
import app.error.ErrorHandler2;
import app.location.LocationHelper;
import app.navigation.ActivityHost;
import app.notifications.DownloadEvents;
import app.playable.Playable;
import app.playback.PictureInPictureHelper;
import app.playback.PlaybackLauncher;
import app.playback.PlayerFactory;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tv.commonplayer.PlayerManager;
import com.bt.tve.otg.player.views.BasePlayerFragment;
import com.bt.tve.otg.player.views.LinearPlayerFragment;
import com.bt.tve.otg.player.views.PipController;
import com.bt.tve.otg.player.views.ProPlayerFragment;
import com.bt.tve.otg.util.DeviceFlags;
import com.bt.tve.otg.util.ParentalControl;
import com.bt.tve.otg.widgets.BTDraweeView;
import com.bt.tve.otg.widgets.BTErrorView;
import com.bt.tve.otg.widgets.BTIconView;

import java.util.Collections;
import java.util.Locale;

/**
 * Activity that owns the one player fragment, the error flags that gate finishing, audio focus,
 * headset broadcasts, orientation and immersive UI. Its static methods find the live instance
 * through the application object, so they work whether or not an activity exists.
 */
@SuppressLint("SourceLockedOrientationActivity")
public class PlayerActivity extends BaseTVActivity {

    public static final String TAG3 = PlayerActivity.class.getSimpleName();
    /**
     * Chosen once when the class loads. reportPlaybackResult compares error codes against it, so
     * only this code is reported as a "buffering" close and every other code as "error".
     */
    public final static String bufferingErrorCode = DeviceFlags.isEmulator() ? "P106" : "VC526";
    /**
     * Time in milliseconds of the last activity launch. startPlayer drops requests within 5000 ms
     * of it, so a request at t=13,000 after a launch at t=10,000 is ignored. onCreate and the pro
     * fallback path reset it to 0 to reopen the gate.
     */
    public static long playerLaunchTime = 0;
    /**
     * Static budget shared by every queued linear retry. postRetry spends one per post.
     * showLinearPlayer puts it back to 5 once it reuses or starts a player, and logRetryAttempts
     * reports how many were used.
     */
    public static int retryAttempts = 5;

    /**
     * canPlayerClose refuses to close in SHARING_LINK and ERROR. setPlayerState will not move from
     * SHARING_LINK straight to PLAYING.
     */
    public enum PlayerState {
        IDLE,
        PLAYING,
        GENERATING_LINK,
        SHARING_LINK,
        ERROR
    }

    /**
     * Static, so it outlives any one activity. Each call looks up the current PlayerActivity
     * through the application, so it never holds a stale reference. resumePlayer registers it;
     * onStop and a refused secure result remove it.
     */
    public final static LocationHelper.LocationCallback locationCallback = new LocationHelper.LocationCallback() {
        @Override
        public void onFailure(AppError error) {
            PlayerActivity playerActivity = TVEApplication.getInstance().getPlayerActivity();
            if (playerActivity != null) {
                if (playerActivity.getPlayerFragment() != null) {
                    playerActivity.showError(error);
                } else {
                    // With no fragment yet, the failure is retried by re-entering onFailure every
                    // 100 ms on this thread's looper. This repeats until a fragment exists, or
                    // until no activity is registered and the error is dropped.
                    new Handler().postDelayed(() -> onFailureDelayed(error), 100);
                }
            }
        }

        private void onFailureDelayed(AppError error) {
            onFailure(error);
        }

        @Override
        public void onSuccess() {
            PlayerActivity playerActivity = TVEApplication.getInstance().getPlayerActivity();
            if (playerActivity != null) {
                Log.d(TAG3, "onLocationCheckSuccess");
                // Set even when no fragment exists, so a fragment created later can read
                // isLocationChecked instead of waiting for another callback.
                playerActivity.locationChecked = true;
                BasePlayerFragment playerFragment = playerActivity.getPlayerFragment();
                if (playerFragment != null) {
                    playerFragment.onLocationReady();
                } else {
                    Log.d(TAG3, "No player fragment yet to notify of location result - it'll retrieve state on start instead");
                }
            } else {
                Log.d(TAG3, "No player activity to notify of location result");
            }
        }
    };

    /**
     * Extras waiting for the activity to be able to add a fragment. startPlayerFragment stores
     * them while navigation is locked and onNewIntent stores new ones. resumePlayer starts the
     * fragment from them, and startPlayerFragment clears them once it runs.
     */
    public Bundle pendingBundle = null;
    /**
     * When true, the next resumePlayer only clears it and skips audio, location, fragment start
     * and error handling for that resume.
     */
    public boolean resultReceived = false;
    /**
     * Error raised while in picture-in-picture. showErrorWithCallback stores it instead of showing
     * a dialog; resumePlayer shows it and clears it. While it is set, hideErrorIcon only hides the
     * icon.
     */
    public AppError pendingError;
    public HeadsetReceiver headsetReceiver;
    /**
     * While true, canPlayerClose refuses every close, which in turn blocks finish, onStop's exit
     * and exits on audio-focus loss.
     */
    public boolean wtInProgress = false;
    public BTIconView pipErrorIcon;
    public View loadingSpinner;
    public PlayerState playerState = PlayerState.IDLE;
    /**
     * Created by scheduleAutoClose for the portrait auto-exit timer. Each schedule replaces it, so
     * cancelAutoClose clears only the newest timer.
     */
    public Handler autoCloseHandler = null;
    public AudioFocusRequest audioFocusRequest;
    public boolean switchingPlayer = false;
    /**
     * Reference returned when this activity registers with the application in onCreate. It is
     * copied into each fragment's arguments as "PARAM_PLAYER_REFERENCE".
     */
    public int playerReference = -1;

    /**
     * Added to the analytics dispatcher in onCreate and removed in onDestroy. Only a logged-out
     * state exits the player; a login is ignored here.
     */
    public final AnalyticsCallbacks loginListener = new AnalyticsCallbacks() {
        @Override
        public void onLoggedInStateChanged(boolean loggedIn, String userId, String userName, String accountType, String accountStatus) {
            if (!loggedIn) {
                exitPlayer("Logged out when in player");
            }
        }
    };

    /**
     * Runs from the config callback set up in loadWallpaperAndStart. Checks run in order:
     * finishing, error already shown, permitted start, then refusal. On refusal,
     * secureResultPending is already false, so canFinish skips its error guard and finish depends
     * only on canPlayerClose, even though errorShown was just set.
     */
    private void handleSecureResult(final Bundle bundle, boolean allowStartPlayback, String message, byte[] result) {
        secureResultPending = allowStartPlayback;
        if (isFinishing()) {
            Log.d(TAG3, "Ignoring secure result as PlayerActivity is finishing");
        } else if (errorShown) {
            Log.d(TAG3, "Not allowing secure device result - an error has already been shown");
        } else if (allowStartPlayback) {
            startPlayerFragment(bundle);
        } else {
            LocationHelper.getInstance().removeListener(locationCallback);
            errorShown = true;
            finish();
        }
    }

    public AudioManager audioManager = null;
    public final AudioFocusListener audioFocusListener = new AudioFocusListener();
    public boolean offlineMode = false;
    public boolean errorShown = false;
    /**
     * Starts true. While an error is on screen, canFinish refuses to finish until a refused secure
     * result sets this false.
     */
    public boolean secureResultPending = true;
    public boolean locationChecked = false;
    /**
     * Set by exitPlayer so that onStop does not start a second exit for a player already leaving.
     */
    public boolean exiting = false;

    /**
     * Posted from showErrorWithCallback to hide the spinner again on a later message.
     */
    private void hideSpinner() {
        loadingSpinner.setVisibility(View.GONE);
    }

    public void setSwitchingPlayer(boolean switchingPlayer, String affectedPlayerType) {
        Log.d(TAG3, affectedPlayerType + " | isSwitchingPlayer set to: " + switchingPlayer);
        this.switchingPlayer = switchingPlayer;
    }

    public boolean isSwitchingPlayer() {
        return switchingPlayer;
    }

    @Override
    public void onError(AppError error) {
        super.onError(error);
        showError(error);
    }

    public void clearErrorShown() {
        errorShown = false;
    }

    /**
     * With an error pending from picture-in-picture, only the icon is hidden and the error stays
     * queued for resume. Otherwise it clears errorShown so the next error can be shown.
     */
    public void hideErrorIcon() {
        if (pendingError != null) {
            pipErrorIcon.setVisibility(View.GONE);
        } else {
            errorShown = false;
        }
    }

    /**
     * Posting defers onPlayerPrepared to a later message on the current looper instead of running
     * it inside the resume path.
     */
    public final void playVideoIfAppropriate() {
        Log.d(TAG3, "playVideoIfAppropriate");
        BasePlayerFragment playerFragment = getPlayerFragment();
        if (playerFragment != null) {
            new Handler().post(playerFragment::onPlayerPrepared);
        }
    }

    /**
     * Default error callback. showErrorWithCallback swaps in another handler while in
     * picture-in-picture, and resumePlayer puts this one back from defaultErrorHandler. Each
     * callback clears errorShown first so a later error is not ignored.
     */
    public ErrorHandler errorHandler = new ErrorHandler() {

        @Override
        public void handleError(AppError error) {
            errorShown = false;
            exitPlayer("Error " + error.getErrorCode() + " - onBack");
        }

        @Override
        public boolean handleAction(AppError error, AppError.ErrorActionType actionType) {
            errorShown = false;
            // HELP sets errorShown back to true so the dialog counts as still shown. The settings
            // actions exit the player. NONE exits through handleError and reports the action
            // handled. Any other type returns false with errorShown cleared.
            switch (actionType) {
                case HELP:
                    errorShown = true;
                    return false;
                case APP_SETTINGS:
                case DEVICE_SETTINGS:
                case LOCATION_SETTINGS:
                    exitPlayer("Error - switching to location settings");
                    return false;
                case NONE:
                    handleError(error);
                    return true;
            }
            return false;
        }

        @Override
        public void onRetry(AppError error) {
            errorShown = false;
            BasePlayerFragment playerFragment = getPlayerFragment();
            if (playerFragment != null) {
                playerFragment.reloadContent();
            } else {
                Log.e(TAG3, "Unable to restart player as existing player unloaded");
                exitPlayer("Error - retry but player already closed");
            }
        }

        // Retry is offered for every error; onRetry then decides between reloading the fragment
        // and exiting.
        @Override
        public boolean canRetry(AppError error) {
            return true;
        }

    };

    /**
     * Field initialisers run in order, so this captures the anonymous handler above before any
     * code replaces errorHandler.
     */
    private final ErrorHandler defaultErrorHandler = errorHandler;

    /**
     * errorShown is cleared before finish, because canFinish refuses while an error is shown and
     * the secure result is pending. The error is shown only after finish has been requested.
     */
    public final void finishWithError(AppError error, ErrorHandler handler) {
        errorShown = false;
        reportPlaybackResult(error.getErrorCode());
        finish();
        ErrorHandler2.showDirect(error, handler);
    }

    /**
     * Errors that force a dialog are not sent. Others go to Conviva as pre-start errors, built
     * from the fragment's playable, its live flag and its playback state. Without a playable
     * nothing is sent.
     */
    public final void reportToConviva(AppError error, BasePlayerFragment playerFragment) {
        if (error.isDialogForced()) {
            Log.d(TAG3, "Reporting to Conviva disabled for " + error.getErrorCode());
        } else {
            Playable playable = playerFragment.getPlayable();
            if (playable != null) {
                PlaybackInfo info = ConvivaHelper.buildContentInfoFor(
                        playable,
                        playerFragment.isLive(),
                        playerFragment.getPlaybackState()
                );
                ViewerSessionInfo session = ConvivaHelper.createDefaultSessionInfo();
                ConvivaTracker.reportPreStartError(getApplicationContext(), info, session, ConvivaHelper.buildErrorInfo(error));
            } else {
                Log.e(TAG3, "Can't report this error to Conviva, as can't get the playable");
            }
        }
    }

    /**
     * On O and later the stored request object is abandoned; otherwise focus is abandoned by
     * listener. audioManager is nulled, so a second call is a no-op and the headset receiver's
     * delayed volume change does nothing.
     */
    public void releaseAudioFocus() {
        setVolumeControlStream(Integer.MIN_VALUE);
        if (audioManager != null) {
            if (AndroidUtils.isSdkAtLeast(Build.VERSION_CODES.O) && audioFocusRequest != null) {
                Log.d(TAG3, "abandoning audio focus request");
                audioManager.abandonAudioFocusRequest(audioFocusRequest);
            } else {
                Log.d(TAG3, "abandoning audio focus changed");
                audioManager.abandonAudioFocus(audioFocusListener);
            }
            audioManager = null;
        }
    }

    public final void unregisterHeadsetReceiver() {
        releaseAudioFocus();
        if (headsetReceiver != null) {
            unregisterReceiver(headsetReceiver);
            headsetReceiver = null;
        }
    }

    /**
     * The three top-level branches are exclusive. A held-back result or a restart-required error
     * ends the resume early. Otherwise audio and headset setup must succeed before location,
     * fragment start and error or playback follow, in that order.
     */
    public final void resumePlayer() {
        Log.d(TAG3, "resumePlayer");
        if (resultReceived) {
            resultReceived = false;
        } else if (isRestartRequired() && pendingError != null) {
            showErrorOrFinish(pendingError, errorHandler);
            Log.e(TAG3, "Aborting load = activity is errored");
        } else if (registerHeadsetAndAudio()) {
            if (offlineMode) {
                Log.d(TAG3, "Not triggering location check for offline player");
            } else {
                LocationHelper.getInstance().register(locationCallback);
            }
            if (pendingBundle != null) {
                Log.d(TAG3, "Starting player fragment now that the activity has resumed");
                startPlayerFragment(pendingBundle);
            }
            // Show the error that was held back while in picture-in-picture
            if (pendingError != null) {
                showErrorOrFinish(pendingError, errorHandler);
                errorShown = true;
                pendingError = null;
                // Restores the default callback that replaced errorHandler while in
                // picture-in-picture.
                errorHandler = defaultErrorHandler;
            } else {
                playVideoIfAppropriate();
            }
        }
    }

    public final void updateMultiWindowState() {
        BasePlayerFragment playerFragment = getPlayerFragment();
        if (playerFragment != null) {
            playerFragment.checkPipAndMultiWindow(PictureInPictureHelper.isInPipMode(this), isInMultiWindowMode());
        } else {
            Log.d(TAG3, "Ignoring call to multiwindow changed - player fragment is null");
        }
    }

    /**
     * Refuses only when an error is on screen and the secure result is still pending. Otherwise
     * the player's own close rules decide.
     */
    public final boolean canFinish() {
        if (errorShown && secureResultPending) {
            Log.d(TAG3, "Not finishing as an error is currently shown");
            return false;
        } else {
            return canPlayerClose("canFinish");
        }
    }

    /**
     * TextUtils.equals accepts null codes, which count as "error".
     */
    public final void reportPlaybackResult(String errorCode) {
        if (TextUtils.equals(bufferingErrorCode, errorCode)) {
            AnalyticsDispatcher.INSTANCE.onStandardPlayerClosedReason("buffering");
        } else {
            AnalyticsDispatcher.INSTANCE.onStandardPlayerClosedReason("error");
        }
    }

    /**
     * Order matters: the watch-together flag is checked before the player state, and only then the
     * fragment. With no fragment the answer is yes; otherwise the fragment's allowsLinkSharing
     * result decides.
     */
    public final boolean canPlayerClose(String from) {
        Log.d(TAG3, "canPlayerClose called from: " + from);
        if (wtInProgress) {
            Log.d(TAG3, "canPlayerClose - NO - WT in progress");
            return false;
        } else if (PlayerState.SHARING_LINK == playerState || PlayerState.ERROR == playerState) {
            Log.d(TAG3, "canPlayerClose - NO - player state is: " + playerState.name());
            return false;
        } else {
            BasePlayerFragment playerFragment = getPlayerFragment();
            boolean allowed = playerFragment == null || playerFragment.allowsLinkSharing();
            Log.d(TAG3, "canPlayerClose - " + allowed);
            return allowed;
        }
    }

    /**
     * Request that the display cutout is draw over a cutout area
     *
     * @param inCutout true to enter cutout
     */
    public void setCutoutMode(boolean inCutout) {
        // Cutout modes only exist from P onward, so earlier versions leave the window unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        if (inCutout) {
            layoutParams.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        } else {
            layoutParams.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
        }
        getWindow().setAttributes(layoutParams);
    }

    public final void dismissErrorFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("fragment_error");
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismiss();
        }
    }

    /**
     * Returns true without focus when there is no audio service or the volume is fixed, so
     * playback carries on. It returns false only when the request is not granted, and by then
     * failAudioFocus has already exited and queued error P113.
     */
    public boolean requestAudioFocus() {
        int res = -1;
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            Log.e(TAG3, "Missing audio service - carry on anyway");
            return true;
        }
        if (audioManager.isVolumeFixed()) {
            Log.e(TAG3, "Not calling for audio focus with volume fixed device");
            return true;
        }
        if (AndroidUtils.isSdkAtLeast(Build.VERSION_CODES.O)) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build();
            // On O and later the request object is kept in audioFocusRequest so releaseAudioFocus
            // can abandon the same request.
            audioFocusRequest = new AudioFocusRequest
                    .Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(attributes)
                    .setOnAudioFocusChangeListener(audioFocusListener)
                    .build();
            res = audioManager.requestAudioFocus(audioFocusRequest);
        } else {
            res = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }

        if (res != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            failAudioFocus("Unable to gain audio focus");
            return false;
        }
        return true;
    }


    public void enterPipIfAllowed(boolean userRequest) {
        enterPip(userRequest, true);
    }


    /**
     * Any earlier receiver is removed first, which also releases focus, so the receiver is never
     * registered twice. The one receiver takes both headset-plug and becoming-noisy broadcasts.
     * The focus result is returned, and resumePlayer uses it to decide whether to continue.
     */
    public final boolean registerHeadsetAndAudio() {
        if (headsetReceiver != null) {
            unregisterHeadsetReceiver();
        }
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        IntentFilter becomingNoisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);

        headsetReceiver = new HeadsetReceiver();
        registerReceiver(headsetReceiver, intentFilter);
        registerReceiver(headsetReceiver, becomingNoisyFilter);
        return requestAudioFocus();
    }

    /**
     * While an error is shown, picture-in-picture is never entered in this call. An automatic
     * request (userRequest false) dismisses the error dialog and clears the flag; a user request
     * leaves the error as it is.
     */
    public void enterPip(boolean userRequest, boolean autoEnter) {
        if (errorShown) {
            Log.d(TAG3, "Not starting PiP as an error has been shown");
            if (!userRequest) {
                dismissErrorFragment();
                errorShown = false;
            }
        } else {
            if (!isFinishing()) {
                PictureInPictureHelper.enterPipIfAllowed(this, getPlayerFragment(), userRequest, autoEnter);
            } else {
                Log.d(TAG3, "Picture in Picture not available, player activity finishing");
            }
        }
    }

    /**
     * Can return without finishing when canFinish refuses, so callers cannot assume the activity
     * is closing.
     */
    @Override
    public void finish() {
        Log.d(TAG3, "finish()");

        if (canFinish()) {
            Log.d(TAG3, "finishing activity");
            unregisterHeadsetReceiver();
            super.finish();
        }
    }

    /**
     * Errors with a login action close the player before the error is shown. Other errors are
     * shown over the running player.
     */
    public final void showErrorOrFinish(AppError error, ErrorHandler errorHandler) {
        if (error.hasLoginAction()) {
            finishWithError(error, errorHandler);
        } else {
            reportPlaybackResult(error.getErrorCode());
            ErrorHandler2.showDirect(error, errorHandler);
        }
    }

    /**
     * The placeholder shows the wallpaper at once. Playback waits for the config callback, and
     * handleSecureResult decides whether to start the fragment.
     */
    public final void loadWallpaperAndStart(final Bundle bundle) {
        ImageRef wallpaper = bundle.getParcelable("param_wallpaper");
        if (wallpaper != null && wallpaper.hasUrl()) {
            ((BTDraweeView) findViewById(R.id.placeholder_image)).setImage(wallpaper);
        }
        PlayerFactory.postConfigCallback(getApplicationContext(), wallpaper,
                (allowStartPlayback, message, result) -> handleSecureResult(bundle, allowStartPlayback, message, result));
    }

    @Override
    public boolean isInMultiWindowMode() {
        // The platform method exists only from N, so earlier versions report false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && super.isInMultiWindowMode();
    }

    @Override
    public boolean isAllowRotation() {
        return true;
    }

    @Override
    public int getPreferredOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    }

    @Override
    public boolean isCastEnabled() {
        return true;
    }

    public final void enterImmersiveMode() {
        Window window = getWindow();
        if (window != null) {
            // Sticky immersive flags let swipes show the system bars briefly before they hide
            // again. onWindowFocusChanged reapplies these flags whenever focus returns.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * exiting is set first so onStop will not exit again. With a fragment, the fragment runs the
     * exit. Without one, the exit is tracked, the session flag is reset and the activity finishes
     * directly.
     */
    public void exitPlayer(String reason) {
        exiting = true;
        BasePlayerFragment fragment = getPlayerFragment();
        if (fragment != null) {
            Log.d(TAG3, "exit - exitPlayer");
            fragment.requestExit(false, reason, false);
        } else {
            Log.d(TAG3, "exit - no player, so quitting activity");
            AnalyticsEvents.trackExtraDetail(AnalyticsEvent.PLAY_EXIT_OTHER, reason);
            BasePlayerFragment.resetSessionFlag();
            finish();
        }
    }

    /**
     * Exits before showing the error, so P113 appears with the current errorHandler while the
     * player is closing.
     */
    public final void failAudioFocus(String errorText) {
        exitPlayer("Failed to get audio focus");
        ErrorHandler2.showError(AppError.createError("P113", errorText, null, null), errorHandler);
    }

    @Override
    public void onNetworkStatusChanged(String status) {
        BasePlayerFragment playerFragment = getPlayerFragment();
        if (playerFragment != null) {
            playerFragment.onNetworkStatusChanged(status);
        } else {
            Log.w(TAG3, "No player fragment to notify of network status change");
        }
    }

    public final void exitImmersiveMode() {
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_VISIBLE
            );
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * While navigation is locked the bundle is kept for resumePlayer. The player-type keys are
     * checked in a fixed order (linear, VOD, offline, pro), so the first key found wins. A bundle
     * with none of them finishes the activity.
     */
    public final void startPlayerFragment(final Bundle bundle) {
        if (isNavigationLocked()) {
            Log.d(TAG3, "Not starting player fragment yet - the activity is paused");
            pendingBundle = bundle;
        } else {
            pendingBundle = null;
            Fragment player = null;
            if (bundle.containsKey("param_player_linear")) {
                Log.d(TAG3, "Creating new LinearPlayerFragment");
                player = new LinearPlayerFragment();
            } else if (bundle.containsKey("param_player_vod")) {
                Log.d(TAG3, "Creating new VodPlayerFragment");
                player = new VodPlayerFragment();
            } else if (bundle.containsKey("param_player_offline")) {
                Log.d(TAG3, "Creating new OfflinePlayerFragment");
                player = new OfflinePlayerFragment();
            } else if (bundle.containsKey("param_player_pro")) {
                Log.d(TAG3, "Creating new ProPlayerFragment");
                player = ProPlayerFragment.Companion.newInstance();
            }
            if (player != null) {
                // Transfers are enabled only for online players; onDestroy disables them again.
                if (!offlineMode) {
                    DownloadEvents.setTransferEnabled(true);
                }
                // Once state is saved the request is dropped without setting pendingBundle, so it
                // is not retried on resume.
                if (getSupportFragmentManager().isStateSaved()) {
                    Log.w(TAG3, "Ignoring request to launch player after state saved - unknown cause");
                } else {
                    Log.d(TAG3, "Starting PlayerFragment of type " + player.getClass());
                    bundle.putInt("PARAM_PLAYER_REFERENCE", playerReference);
                    player.setArguments(bundle);
                    // Replacing under "player_tag" keeps one player in the container, which
                    // getPlayerFragment depends on.
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.player_content, player, "player_tag")
                            .commitAllowingStateLoss();
                }
            } else {
                Log.e(TAG3, "Player not specified - quitting");
                finish();
            }
        }
    }

    /**
     * Any fragment added under "player_tag" must be a BasePlayerFragment or this cast fails.
     */
    public BasePlayerFragment getPlayerFragment() {
        return (BasePlayerFragment) getSupportFragmentManager().findFragmentByTag("player_tag");
    }

    /**
     * The superclass handler is not called. With a fragment that canResume, back does nothing
     * here; otherwise the fragment exits. Without a fragment the activity exits.
     */
    @Override
    public void onBackPressed() {
        final BasePlayerFragment fragment = getPlayerFragment();
        if (fragment != null) {
            if (!fragment.canResume()) {
                fragment.requestExit(true, "Device back key pressed", true);
            }
        } else {
            exitPlayer("Back pressed - no player fragment");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Picture-in-picture and multi-window exist only from N, so only then is the fragment told
        // about the new window state.
        if (AndroidUtils.isSdkAtLeast(Build.VERSION_CODES.N)) {
            Log.d(TAG3, "Configuration changed, runPipAndMultiWindowChecks()");
            updateMultiWindowState();
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        PipController.notifyPipModeChanged(isInPictureInPictureMode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG3, "onCreate");
        super.onCreate(savedInstanceState);
        // When the login state changes, exit a player shown in picture-in-picture
        getLoginViewModel().getLoggedIn().observe(this, PlayerActivity::onLoginStateChanged);
        // Reset so that startPlayer accepts a new launch right away once this activity exists.
        playerLaunchTime = 0;
        if (isFinishing()) {
            Log.d(TAG3, "Ignoring onCreate since activity is finishing.");
            return;
        }
        // Registers as the live player activity that every static helper looks up.
        this.playerReference = TVEApplication.getInstance().setPlayerActivity(this, "PlayerActivity-onCreate");
        Log.d(TAG3, "PlayerActivityReference is:" + playerReference);


        setContentView(R.layout.activity_player);

        // Portrait outside multi-window shows error M013 in place of the player. Its handler
        // finishes the activity, and no fragment or listener is set up.
        if (TVEApplication.getInstance().isPortrait() && !isInMultiWindowMode()) {
            // This should not happen, but it seems that some devices have a problem with some apps being able to lock the screen
            Log.e(TAG3, "Ignoring onCreate in portrait orientation");
            findViewById(R.id.player_parent).setVisibility(View.GONE);
            BTErrorView errorView = findViewById(R.id.error_view);
            errorView.setVisibility(View.VISIBLE);
            AppError appError = AppError.createError("M013", "Player is in portrait mode", "Screen rotation is potentially locked by some other app. Last requested orientation: " + getRequestedOrientation(), null);
            errorView.bindError(appError, new ErrorHandler() {
                @Override
                public void handleError(AppError error) {
                    finish();
                }
            });
        } else {
            findViewById(R.id.player_parent).setVisibility(View.VISIBLE);
            findViewById(R.id.error_view).setVisibility(View.GONE);
            enterImmersiveMode();

            Bundle bundle = getIntent() != null ? getIntent().getExtras() : null;
            if (bundle == null) {
                bundle = new Bundle();
            }
            pipErrorIcon = findViewById(R.id.pip_error_icon);
            loadingSpinner = findViewById(R.id.loading_spinner);
            AnalyticsDispatcher.INSTANCE.addListener(loginListener);

            // Offline mode skips the location check, network transfers and Conviva reporting.
            if (bundle.containsKey("param_player_offline")) {
                offlineMode = true;
            }
            loadWallpaperAndStart(bundle);
        }
    }

    @Override
    public void onDestroy() {
        Log.d(TAG3, "onDestroy");
        DownloadEvents.setTransferEnabled(false);
        AnalyticsDispatcher.INSTANCE.removeListener(loginListener);

        // With a fragment, the release uses the fragment's reference. Without one, a forced
        // release happens only after an error or a required restart; otherwise nothing is
        // released.
        if (getPlayerFragment() != null) {
            TVEApplication.getInstance().destroyPlayerActivity(this, getPlayerFragment().getPlayerActivityRef(), "PlayerActivity-onDestroy");
        } else if (isRestartRequired() || errorShown) {
            // We'd not expect to get in this position if the playerFrag is initialised
            Log.d(TAG3, "Asking for player activity reference to be force destroyed, we've errored");
            TVEApplication.getInstance().forceDestroyPlayerActivity(this, "PlayerActivity-onDestroy-Error");
        } else {
            Log.w(TAG3, "Unable to call destroyPlayerActivity, player frag is null & no error");
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG3, "onNewIntent");
        // The new extras replace any pending bundle. resumePlayer starts the fragment from them on
        // the next resume.
        pendingBundle = intent.getExtras();
    }

    /**
     * Every resume resets the state to IDLE and asks for landscape. If the screen is still
     * portrait outside multi-window, a 2.5 s auto-close check runs instead of resumePlayer.
     */
    @Override
    public void onResume() {
        Log.d(TAG3, "onResume");
        super.onResume();
        setPlayerState(PlayerState.IDLE, "PA - onResume");
        lockLandscape();
        if (TVEApplication.getInstance().isPortrait() && !isInMultiWindowMode()) {
            // This should not happen, but it seems that some devices have a problem with some apps being able to lock the screen
            Log.e(TAG3, "Ignoring onResume in portrait orientation");
            scheduleAutoClose();
        } else {
            cancelAutoClose();
            resumePlayer();
        }
    }

    @Override
    public void onStop() {
        Log.d(TAG3, "onStop");
        super.onStop();
        // Cleanup runs before the exit decision. The exit is skipped when one is already under way
        // or canPlayerClose refuses, for example while sharing a link.
        restoreOrientation();
        unregisterHeadsetReceiver();
        exitImmersiveMode();
        LocationHelper.getInstance().removeListener(locationCallback);
        if (!exiting && canPlayerClose("onStop")) {
            exitPlayer(PictureInPictureHelper.isInPipMode(this) ? "PiP closed" : "Activity stopped");
        }
    }

    /**
     * Automatic picture-in-picture on leaving the app is skipped when accessibility blocks it,
     * when the player is exiting, or while a link is being shared.
     */
    @Override
    public void onUserLeaveHint() {
        BasePlayerFragment playerFragment = getPlayerFragment();

        if (playerFragment != null) {
            if (playerFragment.isAccessibilityBlockingPip()) {
                return;
            }
            if (playerFragment.isExitRequested()) {
                Log.d(TAG3, "onUserLeaveHint: not trying to enter PiP - player is exiting");
            } else if (PlayerState.SHARING_LINK == playerState) {
                Log.d(TAG3, "onUserLeaveHint: doing nothing - sharing link");
            } else {
                Log.d(TAG3, "onUserLeaveHint: trying to enter PiP automatically");
                enterPipIfAllowed(false);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Log.d(TAG3, "onWindowFocusChanged:" + hasFocus);
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            enterImmersiveMode();
        }
    }

    /**
     * From O_MR1 onward, phones go back to portrait and other devices to no preference. This
     * undoes lockLandscape.
     */
    public final void restoreOrientation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            if (TVEApplication.getInstance().isPhone()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }
    }

    /**
     * removeCallbacksAndMessages(null) clears every pending message on the newest handler only.
     */
    public final void cancelAutoClose() {
        if (autoCloseHandler != null) {
            autoCloseHandler.removeCallbacksAndMessages(null);
        }
    }

    public final void lockLandscape() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

    }

    /**
     * Moves from SHARING_LINK to PLAYING and repeated states are ignored. Each accepted change is
     * logged and tracked with the caller's name.
     */
    public void setPlayerState(PlayerState playerState, String callerClass) {
        if ((playerState == PlayerState.PLAYING) && (this.playerState == PlayerState.SHARING_LINK)) {
            Log.d(TAG3, String.format(Locale.getDefault(), "[%s] Ignoring State change to: %s.  Currently in state %s", callerClass, playerState.name(), (this.playerState.name())));
        } else if (playerState == this.playerState) {
            Log.d(TAG3, "Ignoring, already in state: " + this.playerState.name());
        } else {
            String logbaseString = "[%s] State change: %s -- to -- %s";
            String logString = String.format(Locale.getDefault(), logbaseString, callerClass, this.playerState.name(), (playerState.name()));
            Log.d(TAG3, logString);
            AnalyticsEvents.trackExtraDetail(AnalyticsEvent.PLAYER_STATE, logString);
            this.playerState = playerState;
        }
    }

    public void showErrorCode(final String errorCode, String debugMessage, String userFacingMessage) {
        showError(AppError.createError(errorCode, debugMessage, userFacingMessage, null));
    }

    public void showError(AppError error) {
        showErrorWithCallback(error, errorHandler);
    }

    /**
     * The first error sets errorShown, so later errors are only logged until a handler clears it.
     * The fragment gets first refusal, and Conviva is told only if the fragment did not dispatch
     * and the player is online. In picture-in-picture the error and its handler are stored and an
     * icon shown; resumePlayer shows the dialog later.
     */
    public void showErrorWithCallback(AppError error, ErrorHandler errorCallback) {
        if (!errorShown) {
            errorShown = true;
            BasePlayerFragment playerFragment = getPlayerFragment();
            if (playerFragment != null) {
                boolean dispatched = playerFragment.dispatchPlayerError(error);
                if (!dispatched && !offlineMode) {
                    reportToConviva(error, playerFragment);
                }
                if (!PictureInPictureHelper.isInPipMode(this)) {
                    showErrorOrFinish(error, errorCallback);
                } else {
                    if (AndroidUtils.isSdkAtLeast(Build.VERSION_CODES.O)) {
                        PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder();
                        builder.setActions(Collections.emptyList()); // Remove actions to ensure the error icon is seen.
                        setPictureInPictureParams(builder.build());
                    }
                    pendingError = error;
                    errorHandler = errorCallback;
                    pipErrorIcon.setVisibility(View.VISIBLE);
                    loadingSpinner.setVisibility(View.GONE);
                    // Posting repeats the hide on a later message, after any visibility change
                    // already queued.
                    loadingSpinner.post(this::hideSpinner);

                }
            } else {
                Log.e(TAG3, "Fragment not attached to activity, need to finish before showing error.");
                finishWithError(error, errorCallback);
            }
        } else {
            Log.w(TAG3, "Ignoring second error (" + error + ") as another error is already on screen");
        }
    }

    public boolean hasLostAudioFocus() {
        return audioFocusListener.hasLostFocus();
    }

    /**
     * Also counts the portrait error view from onCreate, which does not set errorShown.
     */
    public final boolean isErrorVisible() {
        return errorShown || findViewById(R.id.error_view).getVisibility() == View.VISIBLE;
    }

    public boolean isLocationChecked() {
        return locationChecked;
    }

    public boolean isPlayerExiting() {
        BasePlayerFragment fragment = getPlayerFragment();
        if (fragment == null) {
            Log.d(TAG3, "isPlayerExiting | exiting false (no fragment)");
            return false;
        }
        // A pending exit caused by a switch to another player type is not reported as exiting,
        // because showProPlayer sets the switching flag first.
        boolean isExiting = getPlayerFragment().isExitPending();
        if (Log.enabled()) {
            Log.d(TAG3, "isPlayerExiting | exiting " + isExiting + " | player switching: " + isSwitchingPlayer());
        }
        return isExiting && !isSwitchingPlayer();
    }

    /**
     * Both login and logout close a picture-in-picture player, with the reason telling which one
     * happened.
     */
    public static void onLoginStateChanged(Boolean isLoggedIn) {
        exitWithReason(isLoggedIn ? "User logged in" : "User logged out");
    }

    /**
     * Dispatch audio focus changes.
     */

    public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

        /**
         * Set when focus loss makes the player exit; read by hasLostAudioFocus.
         */
        public boolean hasLostFocus;

        public boolean hasLostFocus() {
            return hasLostFocus;
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            // Only full or transient loss is handled; other focus changes are ignored. If
            // canPlayerClose refuses, the loss is ignored and the flag stays unset.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                if (canPlayerClose("onAudioFocusChange")) {
                    Log.d(TAG3, "Lost audio. Quitting");
                    hasLostFocus = true;
                    exitPlayer("Lost audio focus" + (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ? " (transient)" : ""));
                }
            }
        }

    }


    public class HeadsetReceiver extends BroadcastReceiver {

        /**
         * Sets media to index 5 and voice-call to index 3 with flags 0, so no volume UI is shown.
         * Does nothing once releaseAudioFocus has nulled audioManager.
         */
        private void lowerVolumesAfterUnplug() {

            if (audioManager != null) {
                AnalyticsEvents.debugLog(AnalyticsEvent.WATCH_TOGETHER.toString(), "Auto lowering media and call stream volumes after headphone disconnect");
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 3, 0);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
                // -1 is the default when the extra is missing; the switch only logs each state and
                // takes no action.
                int state = intent.getIntExtra("state", -1);
                switch (state) {
                    case 0:
                        Log.d(TAG3, "Headset has been unplugged");
                        break;
                    case 1:
                        Log.d(TAG3, "Headset has been plugged in");
                        break;
                    default:
                        Log.d(TAG3, "Headset registered");
                }
            }

            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                // Volumes are lowered 500 ms after the broadcast. VOD refreshes its overlay, pro
                // pauses the shared player, and other players exit and show a toast one second
                // later.
                new Handler().postDelayed(this::lowerVolumesAfterUnplug, 500);
                BasePlayerFragment playerFragment = getPlayerFragment();
                if (playerFragment instanceof VodPlayerFragment) {
                    Log.d(TAG3, "VoD Player, request pausing content");
                    ((VodPlayerFragment) playerFragment).refreshOverlay();
                } else if (playerFragment instanceof ProPlayerFragment) {
                    Log.d(TAG3, "Pro Player, request pausing content");
                    PlayerManager.pause();
                } else {
                    new Handler(Looper.getMainLooper()).postDelayed(
                            () -> ErrorHandler2.showToast("Headset has been unplugged. Quitting player"), 1000);
                    exitPlayer("Audio became noisy (headset unplug)");
                }
            }
        }

    }

    /**
     * Each launcher sets a different player-type key; startPlayerFragment later uses that key to
     * pick the fragment class.
     */
    public static void launchOfflinePlayer(Bundle offlineBundle, ImageRef wallpaper) {
        startPlayer(offlineBundle, wallpaper, "param_player_offline");
    }

    public static void retryLinearPlayer(Bundle bundle, ImageRef wallpaper) {
        showLinearPlayer(bundle, wallpaper);
    }

    public static void launchLinearPlayerDelayed(Bundle bundle, ImageRef wallpaper) {
        startPlayer(bundle, wallpaper, "param_player_linear");
    }
    public static void launchLinearPlayerAfterStop(Bundle bundle, ImageRef wallpaper){
        startPlayer(bundle, wallpaper, "param_player_linear");
    }

    public static void launchProPlayer(Bundle bundle, ImageRef wallpaper) {
        startPlayer(bundle, wallpaper, "param_player_pro");
    }

    public static void launchVodPlayer(Bundle bundle, ImageRef wallpaper) {
        startPlayer(bundle, wallpaper, "param_player_vod");
    }
    public static void launchVodPlayerDelayed(Bundle bundle, ImageRef wallpaper){
        startPlayer(bundle, wallpaper, "param_player_vod");
    }

    /**
     * Runs when the auto close timer fires; exits if the screen is still in portrait
     */
    private void autoExitIfLandscapeFailed() {
        // Still portrait after 2.5 s finishes the activity. Landscape by then runs the resume that
        // onResume skipped.
        if (TVEApplication.getInstance().isPortrait()) {
            AnalyticsEvents.trackExtraDetail(AnalyticsEvent.PLAY_EXIT_OTHER, "ERROR: screen failed to resume in landscape. Auto-exiting player");
            Log.d(TAG3, "screen failed to resume in landscape, auto exit");
            finish();
        } else {
            Log.d(TAG3, "Player now landscape, not forcing auto close");
            resumePlayer();
        }
    }

    /**
     * Skipped while any error is visible, so the error dialog is not closed. Otherwise playback is
     * stopped and a new timer starts.
     */
    public final void scheduleAutoClose() {
        if (isErrorVisible()) {
            Log.d(TAG3, "Do not auto exit if any error is visible");
        } else {
            BasePlayerFragment fragment = getPlayerFragment();
            if (fragment != null) {
                fragment.onPlaybackStopped();
            }
            autoCloseHandler = new Handler();
            Log.d(TAG3, "Starting player auto close timer");
            autoCloseHandler.postDelayed(this::autoExitIfLandscapeFailed, 2500);
        }
    }

    /**
     * With no budget left the retry is dropped silently. Starting from 5, the sixth call in a row
     * posts nothing until the counter is reset.
     */
    public static void postRetry(Runnable retry) {
        if (retryAttempts > 0) {
            Handler mainHandler = new Handler();
            mainHandler.postDelayed(retry, 200);
            retryAttempts -= 1;
        }
    }

    /**
     * Reports retries used: with 2 attempts left it logs "Retry attempted=3". Nothing is logged
     * when none were used.
     */
    public static void logRetryAttempts() {
        if(retryAttempts < 5){
            AnalyticsEvents.debugLog(AnalyticsEvent.PLAY_LINEAR.toString(), "Retry attempted=" + (5 - retryAttempts));
        }
    }

    public static void launchOfflineAfterError(Bundle offlinePlayerBundle, ImageRef imageRef){
        PlayerActivity playerActivity = TVEApplication.getInstance().getPlayerActivity();
        // When the offline fragment restores the bundle, the request counts as a duplicate.
        // Otherwise the error flag is cleared, the current player exits and the offline launch is
        // posted after 500 ms. Without a live activity the offline player starts directly.
        if (playerActivity != null && !playerActivity.isFinishing()) {
            BasePlayerFragment playerFragment = playerActivity.getPlayerFragment();
            if (playerFragment instanceof OfflinePlayerFragment && ((OfflinePlayerFragment) playerFragment).restoreState(offlinePlayerBundle)) {
                Log.w(TAG3, "Ignoring duplicate error.");
            } else {
                playerActivity.clearErrorShown();
                if (playerFragment != null) {
                    playerFragment.requestExit(false, "Switching to offline player", false);
                }
                Handler mainHandler = new Handler();
                mainHandler.postDelayed(()-> launchOfflinePlayer(offlinePlayerBundle,imageRef), 500);
            }
        } else {
            startPlayer(offlinePlayerBundle, imageRef, "param_player_offline");
        }
    }

    /**
     * Either plays in the existing VOD player or creates and starts a new player
     */
    public static void showVodPlayerFragment(BasePlayerFragment vodPlayerFragment, Bundle vodLaunch, ImageRef wallpaper) {
        // A player whose state is saved makes this return early. A pending collection or programme
        // gets a new launch reference stored back into the bundle. When ParentalControl accepts
        // the certificate, the fragment exits and a fresh VOD launch follows after 500 ms;
        // otherwise the same fragment plays the new arguments.
        if (isPlayerBusy(vodPlayerFragment, vodLaunch, wallpaper, "param_player_vod")) {
            return;
        }

        int playerRef = vodLaunch.getInt("PARAM_PLAYER_DATA");
        PlaybackRequestBuilder b = PlaybackLauncher.takePendingPlayback(playerRef);
        if (b.getCollection() != null) {
            ItemCollection collection = b.getCollection();
            playerRef = PlaybackLauncher.register(b);
            vodLaunch.putInt("PARAM_PLAYER_DATA", playerRef);
            String displayRating = ParentalControl.resolveCertificate(collection);
            if (ParentalControl.isAcceptedCertificate(displayRating)) {
                vodPlayerFragment.requestExit(false, "Parental prompt required for collection", false);
                launchVodPlayerAfterDelay(vodLaunch, wallpaper);
                return;
            }
        } else if (b.getProgramme() != null) {
            ContentItem item = b.getProgramme();
            playerRef = PlaybackLauncher.register(b);
            vodLaunch.putInt("PARAM_PLAYER_DATA", playerRef);
            String displayRating = item.getCertificate();
            if (ParentalControl.isAcceptedCertificate(displayRating)) {
                vodPlayerFragment.requestExit(false, "Parental prompt required for asset", false);
                launchVodPlayerAfterDelay(vodLaunch, wallpaper);
                return;
            }
        }

        vodPlayerFragment.setArguments(vodLaunch);
        vodPlayerFragment.startPlayer();
    }

    /**
     * Starts a new linear player, or reuses the existing linear player where it can.
     */
    public static void showLinearPlayer(Bundle linearLaunch, ImageRef wallpaper) {
        PlayerActivity playerActivity = TVEApplication.getInstance().getPlayerActivity();
        // Without a live activity the retry budget is reset and a new activity is launched.
        if (playerActivity != null && !playerActivity.isFinishing()) {
            BasePlayerFragment existingPlayerFragment = playerActivity.getPlayerFragment();
            if(isPlayerBusy(existingPlayerFragment, linearLaunch, wallpaper, "param_player_linear")){
                return;
            }else if (!playerActivity.errorShown && (existingPlayerFragment instanceof LinearPlayerFragment)) {
                // A linear fragment is reused only when there is no error. While navigation is
                // locked and the player is not in picture-in-picture or multi-window, the call
                // retries itself every 200 ms, up to the remaining budget.
                if (playerActivity.isNavigationLocked() && !PictureInPictureHelper.isInPipMode(playerActivity) && !playerActivity.isInMultiWindowMode()) {
                    Log.d(TAG3, "activity is paused, retrying, attempt remaining=" + retryAttempts);
                    postRetry(()->retryLinearPlayer(linearLaunch, wallpaper));
                } else {
                    logRetryAttempts();
                    retryAttempts = 5;
                    Log.d(TAG3, "Reusing existing LinearPlayerFragment for this content");
                    LinearPlayerFragment linearFragment = (LinearPlayerFragment) existingPlayerFragment;
                    linearFragment.setArguments(linearLaunch);
                    linearFragment.updatePlayable();
                    Log.d(TAG3, "returning and not launching the PlayerActivity since we're already in PlayerActivity and there's not an existing fragment, so do nothing on the assumption that the fragment is still loading, so it'll carry on.");
                }
            } else {
                // A pro player in linear fallback resets the launch time so the 5000 ms gate in
                // startPlayer does not drop the relaunch. The pro player is asked to exit only if
                // it supports picture-in-picture, but the linear launch is posted either way.
                if (existingPlayerFragment instanceof ProPlayerFragment) {
                    if (((ProPlayerFragment) existingPlayerFragment).isLinearFallback()) {
                        Log.d(TAG3, "showLinear - in fallback mode, resetting mPlayerLaunchTime to 0");
                        playerLaunchTime = 0;
                    }
                    if(existingPlayerFragment.isPipSupported()) {
                        Log.d(TAG3, "showLinear - in PIP Mode ,Closing the existing Proplayer");
                        existingPlayerFragment.requestExit(false, "Starting new linear player", false);
                    }
                    new Handler().postDelayed(() -> launchLinearPlayerDelayed(linearLaunch, wallpaper), 500);
                } else if (playerActivity.errorShown || (existingPlayerFragment instanceof VodPlayerFragment) || (existingPlayerFragment instanceof OfflinePlayerFragment)) {
                    playerActivity.clearErrorShown();
                    existingPlayerFragment.requestExit(false, "Starting new linear player", false);
                    new Handler().postDelayed(()-> launchLinearPlayerAfterStop(linearLaunch, wallpaper), 500);
                }
                else {
                    Log.d(TAG3, "returning and not launching the PlayerActivity since we're already in PlayerActivity and there's not an existing fragment, so do nothing on the assumption that the fragment is still loading, so it'll carry on.");
                }
            }
        } else {
            logRetryAttempts();
            retryAttempts = 5;
            startPlayer(linearLaunch, wallpaper, "param_player_linear");
        }
    }

    public static void refreshPlayerMode() {
        PlayerActivity playerActivity = TVEApplication.getInstance().getPlayerActivity();
        if (playerActivity != null && !playerActivity.isFinishing()) {
            BasePlayerFragment playerFragment = playerActivity.getPlayerFragment();
            if (playerFragment != null) {
                playerFragment.warnIfStreamingBlocked();
            }
        }
    }

    /**
     * Either plays existing player or create and starts a new player
     */
    public static void showProPlayer(Bundle proLaunch, ImageRef wallpaper) {
        PlayerActivity playerActivity = TVEApplication.getInstance().getPlayerActivity();
        // An existing pro fragment restarts with the new arguments. Any other fragment is marked
        // as switching, so isPlayerExiting reports false, before it exits and the pro launch is
        // posted after 500 ms.
        if (playerActivity != null && !playerActivity.isFinishing()) {
            BasePlayerFragment playerFragment = playerActivity.getPlayerFragment();
            if(isPlayerBusy(playerFragment,proLaunch,wallpaper, "param_player_pro")){
                return;
            }else if (playerFragment instanceof ProPlayerFragment) {
                playerFragment.setArguments(proLaunch);
                playerFragment.startPlayer();
            } else {
                playerActivity.clearErrorShown();
                if (playerFragment != null) {
                    Log.d(TAG3, "Exiting existing player to launch new ProPlayer");
                    playerActivity.setSwitchingPlayer(true, "PA-showProPlayer");
                    playerFragment.requestExit(false, "Switching to ProPlayer", false);
                    new Handler().postDelayed(() -> launchProPlayer(proLaunch, wallpaper), 500);
                } else {
                    Log.w(TAG3, "Attempt to launch proplayer with no active fragment");
                    startPlayer(proLaunch, wallpaper, "param_player_pro");
                }
            }
        } else {
            Log.d(TAG3, "No current PlayerActivity - launching");
            startPlayer(proLaunch, wallpaper, "param_player_pro");
        }
    }

    /**
     * Acts only on a live activity that is in picture-in-picture; the string becomes the exit
     * reason.
     */
    public static void exitWithReason(String s) {
        PlayerActivity playerActivity = TVEApplication.getInstance().getPlayerActivity();
        if (playerActivity != null && !playerActivity.isFinishing() && PictureInPictureHelper.isInPipMode(playerActivity)) {
            playerActivity.exitPlayer(s);
        }
    }

    public static void showVodPlayer(Bundle vodLaunch, ImageRef wallpaper) {
        PlayerActivity playerActivity = TVEApplication.getInstance().getPlayerActivity();
        if (playerActivity != null && !playerActivity.isFinishing()) {
            BasePlayerFragment fragment = playerActivity.getPlayerFragment();
            // A VOD fragment is reused only when no error is shown and it does not support
            // picture-in-picture. Otherwise, unless restoreState takes the bundle as a duplicate,
            // the error flag is cleared, the player exits and a new VOD launch follows after 500
            // ms.
            if (!playerActivity.errorShown && fragment instanceof VodPlayerFragment && !fragment.isPipSupported()) {
                Log.d(TAG3, "Reusing existing VodPlayerFragment for this content");
                showVodPlayerFragment(fragment, vodLaunch, wallpaper);
            } else {
                if (fragment != null) {
                    if (fragment.restoreState(vodLaunch)) {
                        Log.w(TAG3, "Ignoring duplicate error.");
                        return;
                    }
                    Log.d(TAG3, "Exiting existing player to launch new content");
                    playerActivity.clearErrorShown();
                    fragment.requestExit(false, "Starting new VOD player", false);
                    new Handler().postDelayed(()-> launchVodPlayer(vodLaunch, wallpaper), 500);
                } else {
                    Log.d(TAG3, "returning and not launching the PlayerActivity since we're already in PlayerActivity and there's not an existing fragment, so do nothing on the assumption that the fragment is still loading, so it'll carry on.");
                }
            }
        } else {
            Log.d(TAG3, "No current PlayerActivity - launching");
            startPlayer(vodLaunch, wallpaper, "param_player_vod");
        }
    }

    public static void launchVodPlayerAfterDelay(final Bundle bundle, final ImageRef wallpaper) {
        Handler mainHandler = new Handler();
        mainHandler.postDelayed(()-> launchVodPlayerDelayed(bundle,wallpaper), 500);
    }

    public static void startPlayer(Bundle bundle, ImageRef wallpaper, String playerType) {
        // Requests within 5000 ms of the last launch are dropped without a retry.
        if ((System.currentTimeMillis() - playerLaunchTime) < 5000) {
            Log.w(TAG3, "Ignoring duplicate request to start player");
        } else {
            startPlayerActivity(bundle, wallpaper, playerType, 0);
        }
    }

    /**
     * Asks the current player instance, if there is one, to exit.
     *
     * @return Whether a player instance was asked to exit
     */
    public static boolean exitActiveActivity(String playerType) {
        // The player-type string passed in becomes the exit reason.
        PlayerActivity playerActivity =  TVEApplication.getInstance().getPlayerActivity();
        if (playerActivity != null) {
            playerActivity.exitPlayer(playerType);
            return true;
        } else {
            return false;
        }
    }

    public static void startPlayerActivity(final Bundle bundle, final ImageRef wallpaper, final String playerType, int attempt) {
        TVEApplication app = TVEApplication.getInstance();
        Context context = app.getActivityContext();
        // Without an ActivityHost context the launch is retried every 500 ms. Attempts 0 to 4
        // retry, so after five retries (about 2.5 s) attempt 5 restarts the app.
        if (!(context instanceof ActivityHost)) {
            if (attempt >= 5) {
                Log.w(TAG3, "Can't get current activity - restarting app");
                app.restartApp(TVEApplication.RestartReason.RESTART_NO_ACTIVITY);
            } else {
                Log.w(TAG3, "Can't get current activity - retrying in 500ms");
                Handler mainHandler =  new Handler(Looper.getMainLooper());
                mainHandler.postDelayed(()-> retryStartPlayer(bundle,wallpaper,playerType,attempt), 500);
            }
        } else {
            Log.d(TAG3, "Starting player of type " + playerType);
            // The launch time is stamped before startActivity, so a repeated request from the same
            // moment is blocked by startPlayer. The caller's bundle is changed in place with the
            // type flag and the wallpaper.
            playerLaunchTime = System.currentTimeMillis();
            Intent intent = new Intent(context, PlayerActivity.class);
            bundle.putBoolean(playerType, true);
            bundle.putParcelable("param_wallpaper", wallpaper);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
    public static void retryStartPlayer(Bundle bundle, ImageRef wallpaper, String playerType, int attempt) {
        startPlayerActivity(bundle, wallpaper, playerType, attempt+1);
    }
    /**
     * Busy means the fragment's state is already saved, and every such case returns true. If the
     * activity is also sharing a link, its state goes back to IDLE so canPlayerClose no longer
     * refuses. The activity is then finished and playback restarts after 500 ms, still subject to
     * the launch-time gate.
     */
    public static boolean isPlayerBusy(BasePlayerFragment vodPlayerFragment, Bundle vodLaunch, ImageRef wallpaper, String playerType) {
        if (vodPlayerFragment != null && vodPlayerFragment.isStateSaved()) {
            PlayerActivity playerActivity =  TVEApplication.getInstance().getPlayerActivity();
            if (playerActivity != null && (PlayerState.SHARING_LINK == playerActivity.playerState)) {
                Log.w(TAG3, "Unexpected state!! Trying to resume Playback. Fragment is in saved state and PlayerActivity is in state SHARING_LINK | Killing player activity.");
                playerActivity.playerState = PlayerState.IDLE;
                playerActivity.finish();
                new Handler().postDelayed(()-> startPlaybackAfterRestore(vodLaunch, wallpaper, playerType), 500);
                return true;
            } else {
                Log.e(TAG3, "Fragment is already loading - ignoring double tap");
                return true;
            }
        }
        return false;
    }

    public static void startPlaybackAfterRestore(Bundle vodLaunch, ImageRef wallpaper, String playerType) {
        Log.d(TAG3, "Starting playback");
        startPlayer(vodLaunch, wallpaper, playerType);
    }

    /**
     * True only when the live player is offline and reports this asset as its current item.
     */
    public static boolean handleOfflineAction(String offlineAssetId){
        PlayerActivity playerActivity = TVEApplication.getInstance().getPlayerActivity();
        if (playerActivity != null) {
            BasePlayerFragment fragment = playerActivity.getPlayerFragment();
            if (fragment instanceof OfflinePlayerFragment) {
                return ((OfflinePlayerFragment) fragment).isCurrentItem(offlineAssetId);
            }
        }
        return false;
    }
    /**
     * Checks the offline and pro player types in turn, and only those two can report a match.
     */
    public static boolean handleFragmentAction(String assetId){
        PlayerActivity playerActivity = TVEApplication.getInstance().getPlayerActivity();
        boolean matched = false;
        if (playerActivity != null) {
            BasePlayerFragment fragment = playerActivity.getPlayerFragment();
            if (fragment instanceof OfflinePlayerFragment) {
                matched = ((OfflinePlayerFragment) fragment).isCurrentContent(assetId);
            }
            if (fragment instanceof ProPlayerFragment) {
                matched = ((ProPlayerFragment) fragment).isCurrentAsset(assetId);
            }
        }
        return matched;
    }


}
