/*
 * Decides what happens when a user picks an event tile or a collection link. Only event content is
 * handled. Depending on the item's flags, it opens a details overlay for an event that is not yet
 * watchable, declines the tap, or posts a launch of the pro or standard player to the main thread.
 * The two public entry points each wrap both player choices in Runnables and hand them to
 * playOrShowDetails, which runs at most one. The standard-player paths report an analytics event
 * through reportPlayback before starting playback, and the details path reports SHOW_EVENT.
 */
package app.menu;

import android.os.Handler;
import android.os.Looper;

import com.bt.tv.common.reporting.Log;

import app.analytics.AnalyticsEvent;
import app.content.ContentItem;
import app.content.ContentType;
import app.content.DiscoveryFeedItem;
import app.content.Downloadable;
import app.content.ItemCollection;
import app.content.Packshot;
import app.content.Shelf;
import app.error.AnalyticsEvents;
import app.error.ContentSource;
import app.overlay.PackshotPage;

public class PlaybackLauncher
{
    private static final String tag = "j";

    /**
     * Returns whatever ProPlayerLauncher's long-press handler returns for this packshot, page name
     * and position; no other check is made here.
     */
    static boolean isPlayable(Packshot packshot, String pageName, int position)
    {
        return ProPlayerLauncher.Companion.handleLongPress(packshot, pageName, position);
    }

    /**
     * An item counts as a replay when it is downloadable; the standard launch paths use this to
     * choose between PLAY_EVENT_REPLAY and PLAY_EVENT.
     */
    private static boolean isReplayEvent(Downloadable downloadable)
    {
        return downloadable.isDownloadable();
    }

    /**
     * True when either type is EVENT, so an item counts as an event if its parent type or its
     * second content type says so.
     */
    private static boolean isEventType(ContentType type1, ContentType type2)
    {
        return ContentType.EVENT.equals(type1) || ContentType.EVENT.equals(type2);
    }

    private static void startStandardPlayer(DiscoveryFeedItem tag, ContentSource contentSource, String pageName, Shelf shelf, int position)
    {
        launchStandardPlayer(tag, contentSource, pageName, shelf, position);
    }

    private static void startProPlayer(DiscoveryFeedItem tag, String pageName, ContentSource source, int position, boolean isReplay)
    {
        playProEvent(tag, pageName, source, position, isReplay);
    }

    private static void startStandardCollection(ItemCollection itemCollection, ItemCollection.MediaItem link, ContentItem item, String collectionName, String eventName, ContentSource contentPage)
    {
        launchStandardCollection(itemCollection, link, item, collectionName, eventName, contentPage);
    }

    private static void startProCollection(ItemCollection.MediaItem link, String pageName, ContentSource source, boolean isReplay)
    {
        playProCollection(link, pageName, source, isReplay);
    }

    private static void playProCollection(ItemCollection.MediaItem link, String collectionName, ContentSource source, boolean isReplay)
    {
        ProPlayerLauncher.Companion.launchAssetItem(link, collectionName, source, isReplay);
    }

    private static void playProEvent(DiscoveryFeedItem tag, String pageName, ContentSource contentPage, int shelfPosition, boolean isReplay)
    {
        ProPlayerLauncher.Companion.launchDiscoveryItem(tag, pageName, contentPage, shelfPosition, isReplay);
    }

    private static void launchStandardCollection(ItemCollection itemCollection, ItemCollection.MediaItem link, ContentItem item, String collectionName, String eventName, ContentSource contentPage)
    {
        Log.d(tag, "Launching standard player");

        // Position -1 is reported because collection links carry no shelf position.
        AnalyticsEvent eventTracking = (isReplayEvent(link)) ? AnalyticsEvent.PLAY_EVENT_REPLAY : AnalyticsEvent.PLAY_EVENT;
        reportPlayback(eventTracking, link, eventName, contentPage, -1);

        // Playback always starts with the COLLECTION source, while the analytics call above uses
        // the caller's contentPage.
        final ContentSource collection = ContentSource.COLLECTION;

        app.playback.PlaybackLauncher.playFeature(link, itemCollection, item, collectionName, eventName, collection);
    }

    private static void launchStandardPlayer(DiscoveryFeedItem feedItem, ContentSource contentSource, String pageName, Shelf shelf, int position)
    {
        Log.d(tag, "Launching standard player");

        AnalyticsEvent eventTracking = (isReplayEvent(feedItem)) ? AnalyticsEvent.PLAY_EVENT_REPLAY : AnalyticsEvent.PLAY_EVENT;
        reportPlayback(eventTracking, feedItem, pageName, contentSource, position);

        app.playback.PlaybackLauncher.playByType(feedItem, shelf, contentSource, pageName);
    }

    /**
     * Dispatches on the runtime type. Feed items are tracked as tile events with their position,
     * and collection media items as link events without one. Any other Downloadable reports
     * nothing.
     */
    static void reportPlayback(AnalyticsEvent event, Downloadable downloadable, String pageName, ContentSource contentPage, int position)
    {
        if (downloadable instanceof DiscoveryFeedItem)
            AnalyticsEvents.trackTileEventDetail(event, pageName, contentPage, (DiscoveryFeedItem)downloadable, position, null);
        else if (downloadable instanceof ItemCollection.MediaItem)
            AnalyticsEvents.trackLinkEvent(event, pageName, contentPage, (ItemCollection.MediaItem) downloadable, null);
    }

    public static boolean playCollectionItem(ItemCollection itemCollection, ItemCollection.MediaItem link, ContentItem item, String collectionName, String eventName, ContentSource contentPage, boolean isReplay)
    {
        // Both launches are wrapped but not started. eventName serves as the page name for the
        // decision and the pro player, while the standard player also gets collectionName.
        Runnable playStandard = () -> startStandardCollection(itemCollection, link, item, collectionName, eventName, contentPage);
        Runnable playPro = () -> startProCollection(link, eventName, contentPage, isReplay);

        return playOrShowDetails(link, eventName, contentPage, -1, playStandard, playPro);
    }

    public static boolean playProgramme(DiscoveryFeedItem tag, String pageName, Shelf shelf, ContentSource contentSource, int position, boolean isReplay)
    {
        Runnable playStandard = () -> startStandardPlayer(tag, contentSource, pageName, shelf, position);
        Runnable playPro = () -> startProPlayer(tag, pageName, contentSource, position, isReplay);

        return playOrShowDetails(tag, pageName, contentSource, position, playStandard, playPro);
    }

    /**
     * Returns true when the tap was handled (details shown or a player launch posted) and false
     * otherwise. Checks run in a fixed order: a non-watchable event shows details even if it is
     * not playable; a watchable but unplayable one is declined; a live one goes to the pro player;
     * otherwise a downloadable one goes to the standard player. A live item that is also
     * downloadable therefore takes the pro player.
     */
    private static boolean playOrShowDetails(Downloadable downloadable, String pageName, ContentSource contentPage, int position, Runnable playStandard, Runnable playPro)
    {
        // Launch detail card for events that are not on now and not vod or replay
        if (isEventType(downloadable.getParentType(), downloadable.getContentType2()))
        {
            if (!downloadable.isWatchable())
            {
                Log.v(tag, "Launching details overlay");
                showFutureEventDetails(downloadable, pageName, contentPage, position);
                return true;
            }
            else if (!downloadable.isPlayable())
            {
                Log.v(tag, "Not handled - not entitled");
                return false;
            }
            else if (downloadable.isLive2())
            {
                Log.v(tag, "Launching ProPlayer");
                // Posted to the main looper rather than run inline, so the player starts on the UI
                // thread after this method has returned its result.
                new Handler(Looper.getMainLooper()).post(playPro);
                return true;
            }
            else if (downloadable.isDownloadable())
            {
                Log.v(tag, "Launching standard");
                new Handler(Looper.getMainLooper()).post(playStandard);
                return true;
            }
            else
                Log.v(tag, "Ignoring as not on now, and not replay");
        }
        else
            Log.v(tag, "Ignoring as not an event - " + downloadable.getParentType());

        return false;
    }

    /**
     * The item must also be a Packshot, or the cast below throws ClassCastException.
     */
    private static void showFutureEventDetails(Downloadable downloadable, String pageName, ContentSource contentPage, int position)
    {
        Log.v(tag, "Showing details for future event");
        reportPlayback(AnalyticsEvent.SHOW_EVENT, downloadable, pageName, contentPage, position);
        new PackshotPage(pageName).withPackshot((Packshot)downloadable).withPosition(position).show();
    }
}
