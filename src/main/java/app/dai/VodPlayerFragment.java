/*
 * Runs on-demand video playback inside the player activity. launchPlayerActivity registers the
 * request data under an integer key, and startPlayer later takes that data back from the fragment
 * arguments, waits until streaming is allowed, runs a parental check and then asks the player to
 * play. A listener built in initPlayer turns player callbacks into overlay, state-text and
 * picture-in-picture updates. At the end of media it chooses between an end card, the up-next
 * overlay, the next episode or an exit. Nearly every method shares playerData and player, and
 * player becomes null once released, so most entry points guard it; pausing schedules an exit
 * after pauseTimeout seconds, which cancelPauseTimeout and onDestroy remove.
 */
package app.dai;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tv.commonplayer.ThumbnailsException;
import com.bt.tve.otg.PlayerActivity;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.dynamiclink.LinkParams;
import com.bt.tve.otg.player.views.BasePlayerFragment;
import com.bt.tve.otg.player.views.PlayerControlsOverlay;
import com.bt.tve.otg.util.DeviceFlags;
import com.bt.tve.otg.util.ParentalControl;

import app.analytics.AnalyticsDispatcher;
import app.analytics.AnalyticsEvent;
import app.content.ImageRef;
import app.content.ItemCollection;
import app.content.PlaybackRequestBuilder;
import app.content.VodPlayable;
import app.error.AnalyticsEvents;
import app.error.AppError;
import app.error.ErrorHandler2;

import app.menu.AssetLauncher;
import app.playable.Playable;
import app.playable.PlaybackAsset;
import app.playable.PlaybackItem;
import app.playback.PictureInPictureHelper;
import app.playback.PlaybackController;
import app.playback.PlaybackLauncher;
import app.playback.PlayerFactory;
import app.player.overlay.PopupOverlay;

import java.util.Locale;

public class VodPlayerFragment extends BasePlayerFragment implements ParentalControl.DecisionListener {

    public static final String TAG = VodPlayerFragment.class.getSimpleName();

    /** The data for current playback */
    public PlaybackRequestBuilder playerData;

    /** Cache key of the player data currently loaded */
    public int cacheKey = -1;

    /** Container for pre-roll ads */
    public ViewGroup adContainer;

    /** Handler for enforcing the pause timeout limit */
    public final Handler pauseHandler = new Handler();
    
    /**
     * Receiver for picture-in-picture play and pause broadcasts. It is non-null only between
     * registerPipReceiver and unregisterPipReceiver, which clears it so that a second unregister
     * does nothing.
     */
    public BroadcastReceiver pipReceiver;

    /**
     * A single instance is kept so that pausePlayer can post it and removeCallbacks in
     * cancelPauseTimeout and onDestroy can find every pending post of it.
     */
    public final Runnable pauseTimeoutRunnable = () -> onBufferTimeout();

    @Override
    public LinkParams getLinkParams() {
        return buildSharingLinkParams(playerData);
    }

    /**
     * Static accessor used from the anonymous listener and the picture-in-picture receiver; it
     * reads the field at call time, so callbacks see data that playUpNext or playEpisode have
     * since replaced.
     */
    public static PlaybackRequestBuilder playerDataOf(VodPlayerFragment fragment) {
        return fragment.playerData;
    }

    /**
     * Runs when the timer posted by pausePlayer expires, and exits with both recording flags
     * false.
     */
    private void onBufferTimeout() {
        Log.w(TAG, String.format(Locale.UK,
                "mPauseTimeout fired (%d seconds). Exiting player <%s>", pauseTimeout, player));
        requestExit(false, "Pause timeout exceeded", false);
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Used when no PlayerActivity is left to show an error: the player exit is requested first,
     * and the error is then passed to ErrorHandler2.
     */
    private void exitPlayerWithError(AppError error){
        Log.d(TAG, "calling exitPlayer from runnable: player is " + player);
        requestExit(false, "Error where no current player activity", false);
        ErrorHandler2.showSimple(error);
    }

    /**
     * Device overrides are checked first, and a non-null error stops the launch and is shown
     * instead. The bundle carries only the integer key from PlaybackLauncher.register plus the
     * asset id and kind name. loadPlayerDataFromArgs uses the key to take the data back, and
     * restoreState compares the other two values against the loaded data.
     */
    public static void launchPlayerActivity(PlaybackRequestBuilder playerData) {
        AppError error = AssetLauncher.checkDeviceOverrides(AssetLauncher.PlaybackType.VOD);
        if (error == null) {
            if (DeviceFlags.isSupported()) {
                AnalyticsDispatcher.INSTANCE.onPlaySpoilerFree(playerData.hasLabel());
            }

            Bundle bundle = new Bundle();
            bundle.putInt("PARAM_PLAYER_DATA", PlaybackLauncher.register(playerData));
            bundle.putString("PARAM_ASSET_ID", playerData.getContentItem().getId());
            bundle.putString("PARAM_TYPE", playerData.getKind().name());
            PlayerActivity.showVodPlayer(bundle, playerData.getStream());

        } else ErrorHandler2.showSimple(error);
    }

    /**
     * Hook that makes playUpNext refuse to advance when it returns true; here it is always false.
     */
    public boolean shouldSkipUpNext(){
        return false;
    }

    /** Performs playback on mPlayerData, initialising the overlay with data */
    public final void checkAndPlay() {
        // When the mobile streaming warning is shown, playback is not started from this call.
        if (showMobileStreamingWarningIfNeeded()) return;

        // The parental check target is the whole collection when one is set, otherwise the single
        // content item.
        VodPlayable vodPlayable;
        if (playerData.getContentItem() != null){
            if (getOverlayController() != null) {
                getOverlayController().resetSharingLink();
            }

            if (playerData.getCollection() != null){
                vodPlayable = playerData.getCollection();
            }
            else {
                vodPlayable = playerData.getContentItem();
            }

            Log.d(TAG, "Updating player data - checkAndPlay");
            viewModel.postPlayerEvent(playerData);

            // The result comes back through onDecision on this fragment, which starts playContent
            // on approval and exits on refusal.
            ParentalControl.checkCertificate(vodPlayable, playerData.isTrailerOrPromo(), this);

        } else {
            Log.w(TAG, "Unable to start player with no current asset");
        }
    }

    @Override
    public void onDecision(boolean allow) {
        if (allow)  playContent();
        else {
            requestExit(false, "Parental prompt rejected", false);
        }
    }

    /** Returns the currently stored player data */
    public PlaybackRequestBuilder getPlayerData() {
        return playerData;
    }
    
    @Override
    public PlaybackRequestBuilder getCurrentPlayable() {
        // Java groups this as (player exists and is live) or pausePlayer(), so pausePlayer runs,
        // and starts the pause timeout, only when the player is not live. A live player is not
        // paused, but the play icon is still shown and the data returned. When pausePlayer returns
        // false, because there is no player or the pause was refused, null is returned and nothing
        // is offered for sharing.
        if (player != null && player.isLive() || pausePlayer()) {
            Log.d(TAG, "Player paused, updating play icon & providing player data for sharing");
            getOverlayController().showPlayIcon();
            return getPlayerData();
        }
        return null;
    }

    /** Stores the watched position and percentage on the current content and its collection entry */
    public void updateWatchedProgress(int position, int duration) {
        // Trailers and promos never record progress.
        if (playerData.isTrailerOrPromo()) {
            return;
        }
        // The percentage uses whole-number integer division: a position of 30000 ms in a duration
        // of 120000 ms gives 30000*100/120000 = 25. A zero or negative duration leaves it at 0.
        // position*100 is int arithmetic, so the result is exact only for positions below
        // Integer.MAX_VALUE/100 ms.
        int percent = 0;
        if (duration > 0) {
            percent = position * 100 / duration;
        }
        VodPlayable content = playerData.getContentItem();
        if (content != null) {
            content.setWatchedTimeMs(position);
            content.setPercentageWatched(percent);
            // Without a collection, only the content item itself is updated.
            if (playerData.getCollection() == null) {
                return;
            }
            // The collection's entry with the same id gets the same values unless it equals the
            // content item, so both copies of the episode report the same progress.
            ItemCollection.MediaItem episode = playerData.getCollection().findItemById(content.getId());
            if (episode != null && !episode.equals(content)) {
                episode.setWatchedTimeMs(position);
                episode.setPercentageWatched(percent);
            }
        }
    }

    @Override
    public boolean isLive() {
        // True only when player data exists and is flagged as a trailer or promo. hasUpNext,
        // playNextIfAvailable and the analytics live flag all read this value.
        return playerData != null && playerData.isTrailerOrPromo();
    }

    @Override
    public boolean restoreState(Bundle arguments) {
        // Both values must be non-empty and match playerData. These are the same two keys that
        // launchPlayerActivity writes, so a relaunch with the same asset and kind restores the
        // current state.
        String assetId = arguments.getString("PARAM_ASSET_ID");
        String type = arguments.getString("PARAM_TYPE");

        return playerData != null && !TextUtils.isEmpty(assetId) && !TextUtils.isEmpty(type)
                && assetId.equals(playerData.getContentItem().getId())
                && type.equals(playerData.getKind().name());
    }

    public Bitmap getSeekThumbnail(int time) throws ThumbnailsException {
        if (player == null) {
            Log.w(TAG, "Ignoring seek when player has ended");
            return null;
        }
        return player.getThumbnailOnSeek(time);
    }

    public final PlayerControlsOverlay getOverlayController() {
        // The overlay lives in the base class's pipController field and is cast back here. It
        // stays null until onCreateView creates it, which is why callers check it.
        return (PlayerControlsOverlay) pipController;
    }

    public ImageRef getWallpaperImage(boolean showHero) {
        if (playerData == null) {
            Log.e(TAG, "mPlayerData is unexpectedly null inside getWallpaperImage.");
            return null;
        }

        return playerData.resolveStream(showHero);
    }

    public String getAssetId() {
        return playerData.getContentItem().getId();
    }

    public String getUpNextId() {
        if (playerData != null && playerData.getCollection() != null) {
            return playerData.getCollection().getId();
        }
        return null;
    }

    public int getPlaybackDuration() {
        // The index doubles as a cached value. Zero or negative means it has not been read yet;
        // updateContentInController sets -1 for each new content. In that case the player's
        // current position is fetched once and stored, and later calls return the stored value
        // without touching player.
        if(playerData.getIndex() <= 0) {
            int duration = player.getPlaybackPosition();
            playerData.setIndex(duration);
        }
        return playerData.getIndex();
    }
    public final void initPlayer(View videoView, ViewGroup adContainer) {
        // Each created player gets its own listener. The callbacks read the fragment's fields when
        // they run, not values captured here.
        player = PlayerFactory.createPlayerForView(videoView, adContainer, new PlaybackController.PlayerListener() {
            @Override
            public void onPositionChanged(int percentage) {
                // Not used by VOD
            }

            // Runs the end-of-media handling: it marks the state as stopped and, unless a parental
            // dialog is up, asks canPlayNext to continue and exits when nothing follows.
            @Override
            public void onMediaStarted(Playable playable) {
                Log.d(getLogTag(), "onMediaEnded for " + playable);
                updatePlayerState(R.string.player_state_stopped);

                if (playable != null) {
                    if (ParentalControl.isDialogShowing()) {
                        return;
                    }

                    // This exit passes true as the third argument, unlike the pause-timeout and
                    // parental-refusal exits.
                    if (!canPlayNext(VodPlayerFragment.this)) {
                        // Finish if we can't autoplay
                        requestExit(false, "No UpNext or MLT on media ended", true);
                    }
                } else {
                    Log.d(getLogTag(), "onMediaEnded ignored as playable is null ");
                }
            }

            @Override
            public void onReleased() {
                Log.d(getLogTag(), "onReleased: " + player);
                // With player null, playContent creates a new player only when reloadContent has
                // set needsPlayerInit.
                player = null;
                finishPlayerActivity();
            }

            @Override
            public void onPlaybackReady() {
                Log.d(getLogTag(), "onMediaSeekComplete");
            }

            @Override
            public void onPlaybackFinished() {
                Log.d(getLogTag(), "onMediaPause");
                // Shows the paused state and play icon, then refreshes the picture-in-picture
                // action so its button turns to play.
                updatePlayerState(R.string.player_state_paused);

                if (getOverlayController() != null) {
                    getOverlayController().showPlayIcon();
                }
                updatePipActions();
            }

            @Override
            public void onMediaFailed(Playable playable, AppError error) {
                Log.d(getLogTag(), "onError for " + playable + " with " + error);
                updatePlayerState(R.string.player_state_error);
                
                // The overridden removeBandwidthListener also shows the loading overlay before the
                // error is handed to the activity.
                removeBandwidthListener();

                FragmentActivity activity = getActivity();
                if(activity instanceof PlayerActivity) {
                    ((PlayerActivity)activity).showError(error);
                } else {
                    Log.w(getLogTag(), "Player activity already ended - no need to report error");
                }
            }

            @Override
            public void onMediaProgress(Playable playable, int millis) {
                Log.d(getLogTag(), "onMediaTime for " + playable + " to " + millis);
                // Record the position in the player data
                playerDataOf(VodPlayerFragment.this).setStartOffset(millis);
                if (getOverlayController() != null) {
                    getOverlayController().onPlaybackProgress(millis);
                } else {
                    // A missing overlay is recorded through AppError.createQuietly instead of
                    // being thrown.
                    AppError.createQuietly("O057", "VodPlayerFragment$VodOverlayController.onMediaTime() is unexpectedly null",
                            "getVodOverlayController() is null", null);
                }
            }

            @Override
            public void onMediaRequested(PlaybackAsset info) {
                if (getOverlayController() == null) {
                    Log.w(getLogTag(), "Ignoring onMediaPlaying when the overlay controller has been reset");
                    return;
                }
                Log.d(getLogTag(), "onMediaPlaying for " + info.getChannel());
                // Order: state text, pause icon and picture-in-picture action first, then the
                // loading view is hidden, buffering is cleared and the activity is marked PLAYING.
                updatePlayerState(R.string.player_state_playing);

                getOverlayController().showPauseIcon();
                updatePipActions();

                getOverlayController().hideLoading();
                clearBuffering();
                // getActivity is cast directly to PlayerActivity; a null activity is tolerated by
                // the check below.
                PlayerActivity mPlayerActivity = ((PlayerActivity) getActivity());
                if (mPlayerActivity != null) mPlayerActivity.setPlayerState(PlayerActivity.PlayerState.PLAYING, "VPF_onMediaPlaying");
            }

            @Override
            public void onMediaPaused(Playable playable) {
                if (getOverlayController() == null) {
                    return;
                }
                Log.d(getLogTag(), "onMediaBuffering for " + playable);
                updatePlayerState(R.string.player_state_buffering);

                // Buffering shows the loading view through onPlaybackStopped and then starts the
                // buffering state with false.
                onPlaybackStopped();
                onBufferingStarted(false);
            }

            @Override
            public void onMediaResumed(Playable playable) {
                // The HD query needs a live player reference, so the callback stops once the
                // player is released.
                if (getOverlayController() == null || player == null) {
                    return;
                }
                Log.d(getLogTag(), "onMediaReady for " + playable);
                updatePlayerState(R.string.player_state_ready);
                clearBuffering();

                // Inform overlay what to display
                getOverlayController().onHdStateChanged(player.supportsHD(), viewModel.getOverlayStateManager());
            }

            @Override
            public void onMediaLoaded(PlaybackAsset playbackAsset) { }

            @Override
            public void onMediaTimeUpdated(Playable playable, long bytes) { }

            @Override
            public void onMediaAdEvent(PlaybackAsset info, Playable.ContentType contentType) {
                Log.d(getLogTag(), "onPlaybackReady");
                // Acts only while both the overlay and the player exist: the asset is handed to
                // the overlay and published through the view model.
                if (getOverlayController() != null && player != null) {
                    getOverlayController().onPlaybackReady(info);
                    if (viewModel != null) viewModel.publishAuth(info);
                }
            }

            /** Updates the player info text view to new value "message"
             * @param message The new message to display
             */
            public final void updatePlayerState(int message) {
                // getString needs an attached context, so a detached fragment returns here. The
                // resolved text is stored in the playbackUrl field and posted to the view model.
                if (getContext() == null || getOverlayController() == null) {
                    Log.w(getLogTag(), "Fragment is already detached - cannot updatePlayerState");
                    return;
                }

                playbackUrl = getString(message);
                if (viewModel != null) {
                    viewModel.postStatus(playbackUrl);
                }
            }
        });

        // The debug view gets the new player only if the overlay already exists, which is why
        // onCreateView builds the overlay before calling initPlayer.
        if (getOverlayController() != null
                && getOverlayController().getPlayerDebug() != null) {

            getOverlayController().getPlayerDebug().setPlayerController(player);
        }
    }

    public final boolean isActiveContentReloading() {
        // This local shadows the field. It stays -1 when there are no arguments, and Bundle.getInt
        // gives 0 for a missing key. Example: field 7 from an earlier load and bundle key 7 give
        // true, so startPlayer keeps the current playback. With no arguments and the field still
        // -1, the result is true whenever playerData is set.
        int cacheKey = -1;

        Bundle bundle = getArguments();
        if (bundle != null) {
            cacheKey = bundle.getInt("PARAM_PLAYER_DATA");
        }

        if (Log.enabled()) {
            Log.d(TAG, String.format(Locale.getDefault(), "isActiveContentReloading | player data is null - %b :: active cache key - %d :: bundle cache key - %d", playerData == null, this.cacheKey, cacheKey));
        }

        if (playerData == null) {
            return false;
        }
        return this.cacheKey == cacheKey;
    }

    /** Loads the player data from the arguments and starts the player, unless the same content is already loaded */
    @Override
    public void startPlayer() {
        if (isActiveContentReloading()) {
            Log.d(TAG, "reloading existing content");
            return;
        }
        
        StringBuilder error = new StringBuilder();
        // A false return with an empty error means an ignored repeat request, and nothing is
        // reported.
        if (loadPlayerDataFromArgs(error)) {
            Log.d(TAG, "starting player");
            launchPlayer();
        } else if (error.length() > 0) {
            reportPlaybackError(error.toString(), "retrieveBundleArgs failed");
        }
    }

    public boolean isPlayerLive() {
        return player != null && player.isLive();
    }

    public boolean isOverlayActive() {
        return getOverlayController() != null && (getOverlayController().isUpNextShowing() || getOverlayController().isRecapShowing());
    }

    public boolean hasUpNext() {
        // Counts only a real up-next item: trailers and promos (via isLive) and more-like-this
        // suggestions are excluded. playerData and its content item must be non-null.
        return !isLive()
                && playerData.getContentItem().getVod() != null
                && playerData.getContentItem().getVod().getUpNext() != null
                && !playerData.getContentItem().getVod().getUpNext().isMoreLikeThis();
    }

    @Override
    public void removeBandwidthListener() {
        super.removeBandwidthListener();
        if (getOverlayController() != null) {
            getOverlayController().showPlaybackLoadingOverlay();
        } else {
            AppError.createQuietly("O057", "VodOverlayController instance in VodPlayerFragment.onError() is unexpectedly null",
                    "getVodOverlayController() is null", null);
        }
    }

    @Override
    public void onLocationReady() {
        // Later location events are ignored while streaming stays allowed, and also once the
        // fragment is being removed or detached.
        if (isStreamingAllowed()) {
            Log.v(TAG, "Ignoring locationReady event after play start");
            return;
        } else if (isRemoving() || isDetached()) {
            Log.w(TAG, "Ignoring location update after player has been abandoned");
            return;
        }

        Log.d(TAG, "onLocationReady");
        // allowStreaming must come first because launchPlayer calls checkAndPlay only when
        // isStreamingAllowed is true.
        allowStreaming();
        if (playerData != null && playerData.getContentItem() != null) {
            launchPlayer();
        } else {
            reportPlaybackError("Product is null in onLocationReady", "Invalid state in Vod fragment");
        }
    }

    /** Pauses the player and schedules the exit once the pause timeout has passed */
    public boolean pausePlayer() {
        if (player == null) {
            Log.w(TAG, "Ignoring pause when player has ended");
            return false;
        }
        boolean result = player.pause();

        // The timeout is in seconds and is converted to milliseconds with long arithmetic: 600
        // gives 600000 ms. Zero or negative posts no timer. Each call posts another run, and
        // cancelPauseTimeout removes all pending ones.
        if (pauseTimeout > 0) {
            pauseHandler.postDelayed(pauseTimeoutRunnable, 1000 * (long) pauseTimeout);
        } else {
            Log.w(TAG, "Invalid value for mPauseTimeout: " + pauseTimeout);
        }
        return result;
    }

    @Override
    public void onMultiWindowEntered() {
        super.onMultiWindowEntered();
        Log.d(TAG, "VPF - onMultiWindowModeEnter");
        // Assumes the overlay exists; it is hidden with true on entry and with false on exit.
        getOverlayController().hideOverlaysAndNotify(true);
    }

    public void refreshOverlay() {
        // Toggles play and pause only for a non-live player with an overlay.
        if(player != null && !player.isLive() && getOverlayController() != null) {
            getOverlayController().togglePlayPause();
        }
    }

    @Override
    public void onMultiWindowExited() {
        super.onMultiWindowExited();
        Log.d(TAG, "VPF - onMultiWindowModeExit");
        getOverlayController().hideOverlaysAndNotify(false);
    }

    /** Begins playback of content */
    public final void playContent() {
        if (getOverlayController() == null) {
            Log.e(TAG, "Reached the playContent stage with no current getVodOverlayController()!?");
            return;
        }
        // A missing overlay or player stops the start before anything is requested.
        if (player == null) {
            // A null player means it was released; it is recreated only when reloadContent set
            // needsPlayerInit, otherwise the start is dropped.
            if (!needsPlayerInit){
                Log.w(TAG, "Ignoring call to start player with no mediaplayer");
                return;
            }
            initPlayer(videoView, adContainer);
            needsPlayerInit = false;
        }
        // The overlay content and the index reset come before the buffering view and the playback
        // request.
        updateContentInController();
        onBufferingStarted(true);
        Log.e(TAG, "Requesting start from " + playerData.getPlayPosition());
        player.requestPlayback(playerData.buildPlaybackRequest());

    }

    @Override
    public void onPipEnter() {
        super.onPipEnter();
        Log.d(TAG, "VPF - onPictureInPictureModeEnter");
        sSessionActive = false;
        // Marks the session inactive and starts listening for picture-in-picture media control
        // broadcasts.
        registerPipReceiver();
    }
    
    /**
     * Plays up next episode content if available.
     * @param auto true if playback should continue automatically without user interaction.
     *             false if playback should begin following a next-now action from the UI
     * @return true if up next is available and will begin playback or UI priming, false if unavailable
     */
    public boolean playUpNext(boolean auto) {
        boolean result = false;
        // Needs up-next metadata on the current item; unlike hasUpNext, more-like-this items are
        // not excluded here.
        if (playerData.getContentItem().getVod() != null && playerData.getContentItem().getVod().getUpNext() != null) {
            if (shouldSkipUpNext()) return false;

            Log.d(TAG, "[playUpNext] triggering report for content consumed");
            // The consumption report for the finishing item is sent before player data is
            // switched.
            reportConsumedDetails();
            // Start the next episode from the beginning
            playerData.getContentItem().setWatchedTimeMs(0);
            // The id is read before setContent replaces the item it comes from. Both lookups
            // search the current collection, so without a collection, or with an unknown id, the
            // content becomes null and false is returned.
            String upNextId = playerData.getContentItem().getVod().getUpNext().getId();
            playerData.setContent(findProductById(upNextId));
            playerData.setPlayable(findEpisodeById(upNextId));
            if (playerData.getContentItem() == null) {
                return false;
            }

            // The old stream is stopped before analytics and the overlay change. checkAndPlay then
            // runs the warning and parental checks for the new item, which now has kind UPNEXT.
            if (player != null) {
                player.stop();
            }
            AnalyticsEvents.trackPlayerEventDetail(auto ? AnalyticsEvent.UPNEXT_AUTO : AnalyticsEvent.UPNEXT_NOW, playerData.getContentItem(), playerData.isTrailerOrPromo(), AnalyticsEvents.screenMode(isPipSupported()));
            getOverlayController().setPlaceholderAndLoading(getWallpaperImage(false), true);
            getOverlayController().hideUpNextOverlay();
            getOverlayController().hideOverlays();
            getOverlayController().resetThumbnailPreview();
            playerData.setKind(PlaybackItem.Placement.UPNEXT);
            checkAndPlay();
            result = true;
        }
        return result;
    }

    @Override
    public void releasePlayer() {
        getOverlayController().clearPlayerMenu();
    }

    @Override
    public void onPipExit() {
        super.onPipExit();
        Log.d(TAG, "VPF - onPictureInPictureModeExit");
        unregisterPipReceiver();
        getOverlayController().setSeriesOverlayVisible(false);
    }
    
    /**
     * Skipped when the activity is gone or finishing. Broadcasts with another action are ignored.
     * Control type 1 resumes, since cancelPauseTimeout also resumes playback, and 2 pauses, which
     * also starts the pause timeout. A missing extra reads as 0 and is ignored. These values match
     * the ones setPipAction sends.
     */
    public final void registerPipReceiver() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            Log.e(getTag(), "Ignoring PiP request as activity is gone");
            return;
        }
        if (!activity.isFinishing()) {
            pipReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent == null || !"pip_media_control".equals(intent.getAction())) {
                        return;
                    }

                    int controlType = intent.getIntExtra("pip_control_type", 0);
                    switch (controlType) {
                        case 1:
                            AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.PIP_RESUME, playerDataOf(VodPlayerFragment.this).getContentItem(), playerDataOf(VodPlayerFragment.this).isTrailerOrPromo());
                            cancelPauseTimeout();
                            if (getOverlayController() != null) {
                                getOverlayController().showPauseIcon();
                            }
                            break;

                        case 2:
                            AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.PIP_PAUSE, playerDataOf(VodPlayerFragment.this).getContentItem(), playerDataOf(VodPlayerFragment.this).isTrailerOrPromo());
                            pausePlayer();
                            if (getOverlayController() != null) {
                                getOverlayController().showPlayIcon();
                            }
                            break;

                        default:
                            // Ignore
                            break;
                    }
                }
            };
            activity.registerReceiver(pipReceiver, new IntentFilter("pip_media_control"));
        }
    }

    @Override
    public void finishPlayerActivity() {
        // The receiver is unregistered before the base class finishes, while the activity is still
        // reachable.
        unregisterPipReceiver();
        super.finishPlayerActivity();
    }

    /**
     * @see BasePlayerFragment#resetPlayerState()
     */
    @Override
    public void resetPlayerState() {
        // The session id is copied before requestExit releases the player.
        if(player != null){
            playerData.setSeriesId(player.getSessionId());
        }

        // Check to see if up next card is visible
        if (playerData.getCollection() != null && getOverlayController() != null && getOverlayController().isUpNextShowing()){
            // Update playerData manually so Chromecast will talk to the correct episode
            playerData.setContent(findProductById(playerData.getContentItem().getVod().getUpNext().getId()));
        Log.d(TAG, "Starting Chromecast using UpNext episode: " + playerData.getContentItem().getTitle());
        }
        requestExit(false, "Switch to casting", true);
        // The force-refresh flag is set on the data after the exit request.
        playerData.setForceRefresh(true);
    }
    
    public final void unregisterPipReceiver() {
        Context activity = getActivity();
        if (activity == null) {
            Log.e(getTag(), "Ignoring PiP request as activity is gone");
            return;
        }
        
        // Unregistering a receiver the activity does not know throws IllegalArgumentException,
        // which is caught. The field is cleared either way, so later calls skip this block.
        if (pipReceiver != null) {
            try {
                activity.unregisterReceiver(pipReceiver);
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "Receiver not registered with the current activity.");
            }
            pipReceiver = null;
        }
    }

    /**
     * Cancels the pause timeout and resumes playback
     */
    public void cancelPauseTimeout() {
        // Removes every pending timeout post and resumes the player. The picture-in-picture resume
        // path and onPlayerPrepared both use this method.
        pauseHandler.removeCallbacks(pauseTimeoutRunnable);
        if (player != null) player.resumePlayback();
    }

    @Override
    public void requestExit(boolean deleteCurrentBookedRecording, String reason, boolean cancelBookedRecording) {
        // The base exit runs first, then the popup is dismissed. With a player, release is
        // requested and finishing relies on the listener's onReleased, which clears player and
        // calls finishPlayerActivity; without a player the activity is finished directly.
        super.requestExit(deleteCurrentBookedRecording, reason, cancelBookedRecording);
        Log.v(TAG, "Exiting VOD player due to : " + reason + " with player:" + player);
        PopupOverlay.dismissCurrent();
        if (player != null) {
            player.release();
        } else {
            finishPlayerActivity();
        }
    }

    @Override
    public void onPlayerPrepared() {
        // Acts only when the player reports live: the pause timer is cancelled, playback is
        // resumed and a resume event is tracked.
        if(isPlayerLive()){
            cancelPauseTimeout();
            Log.d(TAG, "resuming vod player");
            AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.PLAY_RESUME, getPlayable(), isLive());
        }
    }

    /** Loads the player data referenced by the fragment arguments, appending the reason to error on failure */
    public final boolean loadPlayerDataFromArgs(StringBuilder error) {
        boolean result = false;

        Bundle bundle = getArguments();
        if (bundle != null) {
            int cacheKey = bundle.getInt("PARAM_PLAYER_DATA");
            // The key comes from launchPlayerActivity; a missing key reads as 0.
            PlaybackRequestBuilder newData = PlaybackLauncher.takePendingPlayback(cacheKey);
            if (newData != null) {
                VodPlayable episode = newData.getContentItem();
                if (episode == null) {
                    error.append("Attempted to load the VodPlayerFragment with a null product in cache key ");
                    error.append(cacheKey);
                    return false;
                }

                // The same item is already loaded and flagged as a trailer or promo, so the method
                // returns false with no error text and startPlayer stays silent.
                if (playerData != null
                        && playerData.getContentItem() != null
                        && playerData.getContentItem().equals(episode)
                        && playerData.isTrailerOrPromo()) {
                    Log.w(TAG, "Ignoring repeat request to play. " + playerData.getContentItem());
                    return  false;
                }

                playerData = newData;

                viewModel.postPlayerEvent(playerData);
                // The key is stored only after a successful load, and isActiveContentReloading
                // compares against it on the next start.
                this.cacheKey = cacheKey;
                AnalyticsEvents.debugLog("Loaded VOD from bundle", "id:" + cacheKey);
                result = true;
            } else {
                error.append("Attempted to load the VodPlayerFragment with invalid cache key ");
                error.append(cacheKey);
            }
        } else {
            error.append("Attempted to load the VodPlayerFragment with no arguments");
        }
        return result;
    }

    /** Attempts to launch the player using the data store objects */
    public final void launchPlayer() {
        // The overlay is updated even before streaming is allowed; onLocationReady calls
        // launchPlayer again once it is.
        updateContentInController();
        if (isStreamingAllowed()) {
            checkAndPlay();
        } else {
            Log.d(TAG, "Ignoring request to startPlayer as location services aren't ready");
        }
    }

    /** Asks the player manager to perform a seek
     * @param position The position to seek to, in milliseconds */
    public void seekTo(int position) {
        if (player == null) {
            Log.w(TAG, "Ignoring seek when player has ended");
            return;
        }
        // The buffering view is shown and the offset recorded before the player seeks.
        onBufferingStarted(false);
        playerData.setStartOffset(position);
        player.seekTo(position);
    }

    public final void reportError(String message) {
        reportPlaybackError(message, null);
    }

    public final void reportPlaybackError(String message, String source) {
        Log.e(TAG, "Error in Vod Playback: " + message + "; Player is " + player);
        // The source defaults to "Vod Playback" when null. Without a PlayerActivity, the exit is
        // posted to a Handler on the current thread's looper, so it runs after this call returns.
        AppError error = AppError.createError("O054", message, source == null ? "Vod Playback" : source, null);
        FragmentActivity activity = getActivity();
        if (activity instanceof PlayerActivity) {
            ((PlayerActivity) activity).showError(error);
        } else {
            new Handler().post(() -> exitPlayerWithError(error));
        }
    }

    /** Continues with up next content on media end; returns false if nothing follows */
    public static boolean canPlayNext(VodPlayerFragment fragment) {
        // Static wrapper around playNextIfAvailable, used by the player listener; a false result
        // makes the listener exit.
        return fragment.playNextIfAvailable();
    }

    /**
     * Replaces the current player data with the ones requested.
     * @param series           The current series being watched
     * @param episodeId       The id of the clicked episode
     * @param playerKind      The placement being used to launch the player
     */
    public void playEpisode(ItemCollection series, String episodeId, PlaybackItem.Placement playerKind) {

        Log.d(TAG, "[updatePlayerDataAndPlay] triggering report for content consumed");
        // The consumption report is sent before the null check, so it happens even when the method
        // throws.
        reportConsumedDetails();

        if (playerData == null) {
            throw new NullPointerException("mPlayerData is unexpectedly null when trying to play episode=" + episodeId + " of series=" + series.getId());
        }

        // setCollection must come first because findProductById and findEpisodeById search
        // playerData's collection. If the episode is not found, an error is reported and nothing
        // plays.
        playerData.setCollection(series);
        playerData.setContent(findProductById(episodeId));
        playerData.setKind(playerKind);
        playerData.setPlayable(findEpisodeById(episodeId));
        if (playerData.getContentItem() == null) {
            reportError("Unable to find selected episode");
            return;
        }

        checkAndPlay();
    }

    /** Tells the overlay to update its contents  */
    public final void updateContentInController() {
        if (getOverlayController() == null) {
            Log.w(TAG, "Ignoring request to updateContentInController with no overlay");
            return;
        }
        // -1 marks the index as unset, so the next getPlaybackDuration reads the position from the
        // player again.
        playerData.setIndex(-1);
        getOverlayController().updateContent(playerData);
    }

    @Override
    public Playable getPlayable() {
        return playerData == null ? null : playerData.getContentItem();
    }

    public void updatePipActions() {
        // Nothing changes while buffering or while accessibility blocks picture-in-picture. A live
        // player gets the PLAY action with control type and request code 1, otherwise PAUSE with
        // 2; these match the receiver's cases.
        if (isBuffering()) return;
        if (isAccessibilityBlockingPip()) return;

        if (isPlayerLive()) {
            setPipAction(R.drawable.ic_cast_play, "PLAY", 1, 1);
        } else {
            setPipAction(R.drawable.ic_cast_pause, "PAUSE", 2, 2);
        }
    }

    public final void setPipAction(int imageResId, String eventTitle, int controlType, int requestCode) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            Log.d(TAG, "Not updating PiP params, activity is null");
            return;
        }

        // PiP actions are updated only on devices that PictureInPictureHelper reports as
        // supporting picture-in-picture.
        if(PictureInPictureHelper.isPipSupported(activity)) {
            PictureInPictureHelper.updatePipActions(activity, imageResId, requestCode, controlType, eventTitle);
        } else {
            Log.d(TAG, "Not updating PiP params, device doesn't support PiP feature");
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getOverlayController() != null) {
            // A configuration change always hides the series overlay.
            getOverlayController().hideSeriesOverlayAlways();
        }
    }

    @Override
    public void reloadContent() {
        // needsPlayerInit lets playContent create a new player if the old one was released.
        // checkAndPlay reruns the mobile warning and parental checks before playback.
        Log.d(TAG, "Restarting player at position " + playerData.getStartOffset());
        needsPlayerInit = true;
        checkAndPlay();
    }

    @Override
    public void onPlaybackStopped() {
        // Assumes the overlay exists.
        getOverlayController().showLoading();
    }

    @Override
    public boolean canResume() {
        // Back handling closes an open series overlay first and consumes the press; otherwise it
        // defers to the overlay state manager.
        if (getOverlayController() != null && getOverlayController().isSeriesOverlayShown()) {
            getOverlayController().hideSeriesOverlay(true);
            return true;
        }
        return viewModel.getOverlayStateManager().requestHandleBackPress();
    }

    @Override
    public PlaybackItem.Placement getPlaybackState() {
        return playerData.getKind();
    }

    public String getSeriesName() {
        return playerData.getProgramme().getTitle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        super.onCreateView(inflater, container, savedInstanceState);

        // The cast assumes the host is a PlayerActivity. With no activity, or in portrait outside
        // multi-window mode, null is returned and no overlay or player is created, so later
        // methods see a null overlay.
        PlayerActivity activity = (PlayerActivity) getActivity();
        if (activity == null) {
            Log.d(TAG, "onCreateView ignored as null activity");
            return null;
        }
        if (TVEApplication.getInstance().isPortrait() && !activity.isInMultiWindowMode()) {
            Log.d(TAG, "onCreateView ignored in portrait orientation. mPlayer is " + player);
            return null;
        }

        // The video view and ad container come from the activity's layout, not the inflated root.
        videoView = activity.findViewById(R.id.videoview);
        adContainer = activity.findViewById(R.id.preroll_ad_container);

        View root = inflater.inflate(R.layout.fragment_vod, container, false);
        // The overlay is built before initPlayer so the debug view wiring can find it; the pause
        // timeout is loaded afterwards.
        pipController = new PlayerControlsOverlay(root, this);
        initPlayer(videoView, adContainer);

        loadPauseTimeout();

        return root;
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        // Removing the pending timeout keeps it from calling requestExit after destruction.
        pauseHandler.removeCallbacks(pauseTimeoutRunnable);
        unregisterPipReceiver();
        super.onDestroy();
    }

    /**
     * Returns the product with the corresponding id, from the current series if available
     * @param productId The id of the product to return
     * @return The product if found, otherwise, null
     */
    public final VodPlayable findProductById(String productId) {
        // Items marked as live events are replaced by their badge. Without a collection, or when
        // the id is absent, the result is null.
        ItemCollection.MediaItem product = findEpisodeById(productId);
        if (product == null)
            return null;
        else
            return product.isLiveEvent() ? product.getBadge() : product;
    }

    public final ItemCollection.MediaItem findEpisodeById(String productId) {
        if (playerData.getCollection() == null) {
            return null;
        }
        return playerData.getCollection().findItemById(productId);
    }
 
    /** Shows the end card or up next overlay, or plays the next episode, when up next content exists */
    public final boolean playNextIfAvailable() {
        // Trailers and promos return false. Without picture-in-picture support, a successful
        // tryShowEndCard shows the end-card image and returns true; otherwise an undismissed
        // up-next overlay is shown and its result returned; otherwise the next episode autoplays.
        // With picture-in-picture support, it goes straight to playUpNext(true).
        if (playerData != null
                && playerData.getContentItem() != null
                && playerData.getContentItem().getVod() != null
                && playerData.getContentItem().getVod().getUpNext() != null) {
            if (isLive()) return false;

            if (!isPipSupported() && getOverlayController().tryShowEndCard(true)) {
                getOverlayController().showEndCardImage();
            } else if (!isPipSupported() && !getOverlayController().isUpNextDismissed()) {
                return getOverlayController().showUpNextOverlay();
            } else {
                return playUpNext(true);
            }
            return true;
        }
        return false;
    }
}
