package app.playback;

import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.PlayerActivity;
import com.bt.tve.otg.cast.ChromecastManager;
import com.bt.tve.otg.login.LoginRepository;
import com.bt.tve.otg.player.views.LinearPlayerFragment;

import app.analytics.AnalyticsDispatcher;
import app.analytics.AnalyticsEvent;
import app.build.NetworkMonitor;
import app.content.AnchorCache;
import app.content.TVChannel;
import app.content.ContentItem;
import app.content.ContentType;
import app.content.DiscoveryFeedItem;
import app.content.DownloadItem;
import app.content.EventPlayable;
import app.content.ItemCollection;
import app.content.Packshot;
import app.content.PlaybackRequestBuilder;
import app.content.Shelf;
import app.content.VodPlayable;
import app.dai.VodPlayerFragment;
import app.error.AnalyticsEvents;
import app.error.AppError;
import app.error.ErrorHandler2;
import app.error.ContentSource;
import app.error.ErrorHandler;

import app.playable.Playable;
import app.playable.PlaybackItem;
import app.tasks.LookupTask;
import app.tasks.PooledTask;
import galvemex.UpsellInfoFragment;

/**
 * Launches playback of content determining the type of content and starting the appropriate player.
 * Common utility methods for playing content are also provided.
 */
public class PlaybackLauncher {

    private static final String TAG = "r";
    public static int nextKey;
    public static final SparseArray<PlaybackRequestBuilder> pendingPlaybacks = new SparseArray<>();

    /**
     * Returns false after starting the login flow or showing the channel upsell. Login is checked
     * first, so a logged-out user never sees the subscription offer.
     */
    public static boolean ensureAuthorized(@NonNull TVChannel channel, @NonNull ContentSource pSource, String event_label) {
        if (!LoginRepository.INSTANCE.isLoggedIn()) {
            AnalyticsEvents.trackPlayerLink(AnalyticsEvent.SHOW_LOGIN, channel, false, pSource, event_label);
            LoginRepository.INSTANCE.promptLogin(null);
            return false;
        } else if (!channel.isSubscribed()) {
            UpsellInfoFragment.showLinearChannel(channel, pSource, event_label);
            return false;
        }
        return true;
    }

    /**
     * Checks login and entitlement, then attempts to start casting
     * @param playerDatabuilder the player data
     * @param programmeItem the programme item if applicable
     * @param pSource the source of the player launch - for tracking purposes
     * @param event_label the event label - for tracking purposes
     * @return true if the request was handled here, false if the caller should start the player
     */
    public static boolean tryCastOrPlay(@NonNull PlaybackRequestBuilder playerDatabuilder,
            ContentItem programmeItem, ContentSource pSource, String event_label) {
        // Trailers and promos only go through the login check. Every other kind must also pass
        // playOrShowOffer before casting is tried.
        if(playerDatabuilder.getKind() == PlaybackItem.Placement.TRAILER
                || playerDatabuilder.getKind() == PlaybackItem.Placement.PROMO) {
            // trailers and promos skip the offer check
            if (ensureLogin(playerDatabuilder)) {
                return true;
            }
        } else if (ensureLogin(playerDatabuilder)) {
            return true;
        } else if (playOrShowOffer(playerDatabuilder.getContentItem(), pSource, event_label, programmeItem)) {
            return true;
        }
        // This is reached only when no login prompt or offer screen was opened. A false result
        // means no cast session took the request, so the caller starts the local player.
        return startCasting(playerDatabuilder, programmeItem != null
                ? programmeItem.getTitle() : null);
    }

    /**
     * Register a playback request to carry over between activities
     *
     * In order to transfer information between activities which is not in String format we need
     * to cache the object before starting a new activity and then retrieve it on demand later.
     *
     * @param playbackRequestBuilder The object wanting to be transferred
     * @return the ID to retrieve the information later
     */
    public static int register(PlaybackRequestBuilder playbackRequestBuilder) {
        // Keys come from a plain counter with no lock, so register is meant to be called from one
        // thread. Keys are never reused, so a builder that is never taken stays in
        // pendingPlaybacks.
        int key = nextKey;
        nextKey++;
        pendingPlaybacks.put(key, playbackRequestBuilder);
        return key;
    }

    /**
     * Retrieve and remove the pending playback request
     *
     * @param id The ID returned when calling register()
     * @return The object that was cached before starting the activity or null if not available
     */
    public static PlaybackRequestBuilder takePendingPlayback(int id) {
        // A second take with the same id, or an id that was never registered, returns null.
        // SparseArray.get gives null when the key is missing.
        PlaybackRequestBuilder playback = pendingPlaybacks.get(id);
        pendingPlaybacks.remove(id);
        return playback;
    }

    /**
     * If the packshot is a discovery feed item, then get the download url.
     *
     * @param packshot The packshot asset.
     * @return The download url or null if the packshot is not a discovery feed item or the item does not have a download url.
     */

    public static String getDownloadUrl(Packshot packshot) {
        return packshot instanceof DiscoveryFeedItem ? ((DiscoveryFeedItem) packshot).getDownloadUrl() : null;
    }

    /**
     * Casts the playback data if session present
     * @param playerDatabuilder the data used to handle playback
     * @param programmeItem the programme title or null
     * @return true if successfully started casting, false otherwise
     */
    public static boolean startCasting(@NonNull PlaybackRequestBuilder playerDatabuilder,String programmeItem) {
        ChromecastManager chromecastManager = ChromecastManager.INSTANCE;
        // The argument true is passed on to ChromecastManager as it stands. When a session is
        // connected, any local player is closed before the cast starts, so the two never play
        // together.
        if (chromecastManager.hasConnectedSession(true)) {
            PlayerActivity.exitWithReason("Switching to casting");
            chromecastManager.playPlayerData(playerDatabuilder, programmeItem);
            AnalyticsDispatcher.INSTANCE.onCastingContent(true);
            return true;
        }
        return false;
    }


    public static void playFeature(ItemCollection.MediaItem pMediaItem, ItemCollection mediaItems,
            ContentItem programmeItem, String downloadUrl, String lcn, ContentSource pSource) {
        // Events without a VOD asset go to the event player
        if (ContentType.EVENT.equals(pMediaItem.getContentType()) && !pMediaItem.isLiveEvent()) {
            playEvent(pMediaItem.getPlaybackType(), pMediaItem);
        } else {
            // An event that has a VOD asset plays that asset as a feature. Anything else plays the
            // media item itself.
            VodPlayable vod = ContentType.EVENT.equals(pMediaItem.getContentType()) && pMediaItem.isLiveEvent() ? pMediaItem.getBadge() : pMediaItem;
            PlaybackRequestBuilder playerDataBuilder = new PlaybackRequestBuilder(vod, mediaItems, programmeItem,
                    null, PlaybackItem.Placement.FEATURE);
            // programmeItem must not be null here. Its id, title and parent type are read without
            // a check.
            playerDataBuilder.setContentId(programmeItem.getId());
            playerDataBuilder.setTitle(programmeItem.getTitle());
            playerDataBuilder.setLabel(lcn);
            playerDataBuilder.setPosterUrl(downloadUrl);
            playerDataBuilder.setPlayable(pMediaItem);

            // The anchor assets are set before the cast-or-play decision, so they are in place
            // whichever path is taken.
            AnchorCache.setAnchorAssets(programmeItem.getId(), programmeItem.getParentType().toString());
            if (!tryCastOrPlay(playerDataBuilder, programmeItem, pSource, lcn)) {
                VodPlayerFragment.launchPlayerActivity(playerDataBuilder);
            }
        }
    }

    /**
     * Play an individual DiscoveryFeedItem.
     *
     * @param feedItem The DiscoveryFeedItem.
     */
    public static void playByType(DiscoveryFeedItem feedItem, Shelf shelf,
            @NonNull ContentSource contentSource, String eventLabel) {
        switch (feedItem.getContentType2()) {
            case EVENT:
                if (feedItem.isDownloadable()) {
                    playDownloadedFeature(feedItem.getBadge(), shelf, feedItem.getDownloadUrl(), contentSource, eventLabel, feedItem);
                } else {
                    playEvent(feedItem.getPlaybackType(), feedItem);
                }
                break;
            case PROGRAM:
                playDownloadedFeature(feedItem.newPlaybackState(), shelf, feedItem.getDownloadUrl(), contentSource, eventLabel, feedItem);
                break;
            default:
                // Any content type other than EVENT or PROGRAM only shows a toast. Nothing is
                // played.
                ErrorHandler2.showToast("Don't know what to do with " + feedItem.getContentType());
                break;
        }
    }


    /**
     * Starts the event player unless the event is being cast
     * @param eventPlayable the event
     */
    public static void playEvent(final EventPlayable eventPlayable, Packshot packshot) {
        AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.PLAY_EVENT, eventPlayable, false);
        // When a cast session exists, isLocalPlayback has already sent the event to the cast
        // device, so nothing is launched locally.
        if (isLocalPlayback(eventPlayable)) {
            PlaybackRequestBuilder builder = new PlaybackRequestBuilder(eventPlayable);
            builder.setPlayable(packshot);

            LinearPlayerFragment.launchPlayer(builder);
        }
    }


    /**
     * Plays the title during the context of an item
     */
    public static void playTitleWithItem(@NonNull VodPlayable vodItem,
                                         ItemCollection parentItem,
                                         @NonNull ContentItem programmeItem,
                                         @NonNull Packshot packshot,
                                         String event_label,
                                         @NonNull ContentSource pSource) {
        PlaybackRequestBuilder playerDataBuilder = new PlaybackRequestBuilder(vodItem, parentItem,
                programmeItem,
                null, PlaybackItem.Placement.FEATURE);
        // The content id comes from the packshot, while the title and anchor come from
        // programmeItem.
        playerDataBuilder.setContentId(packshot.getId());
        playerDataBuilder.setTitle(programmeItem.getTitle());
        playerDataBuilder.setLabel(event_label);
        playerDataBuilder.setPosterUrl(getDownloadUrl(packshot));
        playerDataBuilder.setPlayable(packshot);

        AnchorCache.setAnchorAssets(programmeItem.getId(), programmeItem.getParentType().toString());
        if (!tryCastOrPlay(playerDataBuilder, programmeItem, pSource, event_label)) {
            VodPlayerFragment.launchPlayerActivity(playerDataBuilder);
        }
    }

    /**
     * Launches the player for a VOD
     * @param vodItem the VOD
     */
    public static void playDownloadedFeature(@NonNull VodPlayable vodItem,
            @Nullable Shelf storageWrapper, @Nullable String posterUrl,
            @NonNull ContentSource pSource, String event_label, Packshot packshot) {
        PlaybackRequestBuilder playerDataBuilder = new PlaybackRequestBuilder(vodItem, null, null,
                storageWrapper, PlaybackItem.Placement.FEATURE);
        playerDataBuilder.setContentId(vodItem.getId());
        playerDataBuilder.setTitle(vodItem.getTitle());
        playerDataBuilder.setPosterUrl(posterUrl);
        playerDataBuilder.setLabel(event_label);
        playerDataBuilder.setPlayable(packshot);

        if (!tryCastOrPlay(playerDataBuilder, null, pSource, event_label)) {
            VodPlayerFragment.launchPlayerActivity(playerDataBuilder);
        }
    }

    public static void playProgram(@NonNull VodPlayable vodItem,
                                   @Nullable String posterUrl,
                                   @NonNull ContentSource pSource, String event_label) {
        PlaybackRequestBuilder playerDataBuilder = new PlaybackRequestBuilder(
                vodItem, null, null, null, PlaybackItem.Placement.FEATURE);
        playerDataBuilder.setContentId(vodItem.getId());
        playerDataBuilder.setTitle(vodItem.getTitle());
        playerDataBuilder.setPosterUrl(posterUrl);
        playerDataBuilder.setLabel(event_label);
        AnchorCache.setAnchorAssets(vodItem.getId(), ContentType.PROGRAM.name());

        if (!tryCastOrPlay(playerDataBuilder, null, pSource, event_label)) {
            VodPlayerFragment.launchPlayerActivity(playerDataBuilder);
        }
    }

    /**
     * Ensures the user is logged in and subscribed (prompting to login or offering to buy) only
     * launching the player when authorized.
     */
    public static void playWhenReady(@NonNull final AnalyticsEvent event,
                                     @NonNull final TVChannel channel,
                                     @NonNull final ContentSource pSource, String event_label) {
        // Authorization is checked before casting is considered. A user who is not authorized is
        // never cast to.
        if (ensureAuthorized(channel, pSource, event_label) && isLocalPlayback(channel)) {
            // With no current programme, the analytics event is held back until the channel's
            // first update. The listener then removes itself on a later post, because removing it
            // inside its own callback could disturb the channel's listener iteration.
            if(channel.getProgramOrDefault() == null) {
                channel.addListener(new TVChannel.ChannelListener2() {

                    private void removeSelf(@NonNull TVChannel channel) {
                        channel.removeListener(this);
                    }

                    @Override
                    public void onChannelUpdated(@NonNull TVChannel updatedChannel) {
                        AnalyticsEvents.trackPlayerLink(event, channel, false, pSource, event_label);
                        // new Handler() binds to the calling thread's Looper, so this callback
                        // must run on a thread that has one.
                        new Handler().post(() -> removeSelf(channel));
                    }
                });
            } else {
                AnalyticsEvents.trackPlayerLink(event, channel, false, pSource, event_label);
            }
            // The player is launched right away, even while the programme is still pending.
            PlaybackRequestBuilder builder = new PlaybackRequestBuilder(channel);
            LinearPlayerFragment.launchPlayer(builder);
        }
    }

    public static void playDownloadById(String downloadId) {
        // Any prepared cast session is released first, so the offline download plays on this
        // device.
        ChromecastManager.INSTANCE.releaseSessionIfPrepared();

        new LookupTask(downloadId, new PlaybackLauncher.DownloadPlayCallback(downloadId)).execute(
                PooledTask.ExecutorType.DEFAULT);
    }

    public static void playDownloadForItem(final String downloadId, final ContentItem pItem) {
        AnchorCache.setAnchorAssets(pItem.getId(), pItem.getParentType().toString());
        playDownloadById(downloadId);
    }

    /**
     * Plays the trailer/promo
     */
    public static void playPromo(@NonNull VodPlayable vodItem,
                                 @Nullable String event_label) {
        AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.PLAY_PROMO, vodItem, true);
        PlaybackRequestBuilder builder = new PlaybackRequestBuilder(vodItem, null, null, null, PlaybackItem.Placement.PROMO);
        // The " - Trailer" suffix is added for promos too.
        builder.setTitle(vodItem.getTitle() + " - Trailer");
        builder.setLabel(event_label);
        if (!tryCastOrPlay(builder, null, ContentSource.PROMO, event_label)) {
            VodPlayerFragment.launchPlayerActivity(builder);
        }
    }
    /**
     * Plays the trailer/promo
     */
    public static void playTrailer(@NonNull VodPlayable vodItem,
                                   @Nullable String posterUrl,
                                   @Nullable String event_label) {
        AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.PLAY_TRAILER, vodItem, true);
        PlaybackRequestBuilder builder = new PlaybackRequestBuilder(vodItem, null, null, null, PlaybackItem.Placement.TRAILER);
        builder.setTitle(vodItem.getTitle() + " - Trailer");
        builder.setPosterUrl(posterUrl);
        builder.setLabel(event_label);
        if(!tryCastOrPlay(builder, vodItem, ContentSource.TRAILER, event_label)) {
            VodPlayerFragment.launchPlayerActivity(builder);
        }
    }

    /**
     * Has a side effect: when a session is connected, it exits the local player and starts casting
     * the playable. It returns true only when nothing was cast.
     */
    public static boolean isLocalPlayback(@NonNull Playable playable) {
        ChromecastManager chromecastManager = ChromecastManager.INSTANCE;
        if (chromecastManager.hasConnectedSession(true)) {
            PlayerActivity.exitWithReason("Prepare for casting");
            chromecastManager.playPlayable(playable, null);
            AnalyticsDispatcher.INSTANCE.onCastingContent(false);
            return false;
        }
        return true;
    }

    public static class DownloadPlayCallback implements LookupTask.ItemListener {

        private final String downloadId;

        public DownloadPlayCallback(String downloadId) {
            this.downloadId = downloadId;
        }

        @Override
        public void onItem(final DownloadItem download) {
            // A null download only logs an error. The user gets no message and the player does not
            // start.
            if (download == null) {
                Log.e(TAG, "Can't get download for ID " + downloadId);
            } else if (download.isProtected() && !download.isSubtitlesSaved()) {
                String errorCode;
                String errorMessage;
                if (NetworkMonitor.getInstance().isConnected()) {
                    errorCode = "W129";
                    errorMessage = "Request to play download with failed subtitles and currently online";
                } else {
                    errorCode = "W128";
                    errorMessage = "Request to play download with failed subtitles and currently offline";
                }
                ErrorHandler2.showError(AppError.createError(errorCode, errorMessage, "Download ID: " + download.getId(), null), new ErrorHandler() {

                    @Override
                    public void handleError(final AppError appError) {

                    }

                    @Override
                    public boolean handleAction(AppError appError, AppError.ErrorActionType actionType) {
                        if (actionType == AppError.ErrorActionType.CONTINUE) {
                            launchPlayer(download, false);
                            return true;
                        } else {
                            return super.handleAction(appError, actionType);
                        }
                    }

                    @Override
                    public void onRetry(AppError appError) {
                        launchPlayer(download, true);
                    }

                    @Override
                    public boolean canRetry(AppError appError) {
                        return true;
                    }
                });
            } else {
                launchPlayer(download, false);
            }
        }

        private void launchPlayer(DownloadItem download, boolean retrySubtitles) {
            Bundle playerData = new Bundle();
            playerData.putParcelable("download_item", download);
            // Stored as a byte, 1 for true and 0 for false, so the reader must use getByte with
            // this key.
            playerData.putByte("retry_subtitles", (byte) (retrySubtitles ? 1 : 0));
            PlayerActivity.launchOfflineAfterError(playerData, download.getPackshotAsset());
        }
    }

    /**
     * Asks for login only when the content item is not playable. The return value of requestLogin
     * decides whether the caller stops here. A playable item always gives false.
     */
    public static boolean ensureLogin(@NonNull PlaybackRequestBuilder playerDatabuilder) {
        if (!playerDatabuilder.getContentItem().isPlayable()) {
            return LoginRepository.INSTANCE.promptLogin(null);
        }
        return false;
    }

    /**
     * Initiate playback or show the offer for the given item depending on playability
     * @param mediaItem the item to play or to show the purchase wall for
     * @return true if the offers screen was opened or false if playback should be initiated
     */
    public static boolean playOrShowOffer(@NonNull VodPlayable mediaItem, ContentSource pSource, String event_label, ContentItem parent) {
        // An item without a summary gets the offer screen as well, even when it is playable. The
        // -1 is passed through to showProductWithInfo unchanged.
        if (!mediaItem.isPlayable() || !mediaItem.hasSummary()) {
            UpsellInfoFragment.showProductWithInfo(mediaItem, pSource, event_label, -1, parent);
            return true;
        } else {
            return false;
        }
    }
}
