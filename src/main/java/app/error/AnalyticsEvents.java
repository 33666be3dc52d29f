/*
 * Builds analytics payloads for the app and routes them through AnalyticsHub. Each tracking helper
 * fills a fresh HashMap keyed by EventExtra names, using the putAssetFields and putChannelFields
 * helpers, and hands it to the hub through track, except the error-detail helpers, which send tag
 * data instead. init sets up logging, reports launch and privacy state, records resume and pause
 * times in PreferenceStore, and registers analyticsListener, which forwards hub callbacks to
 * CrashReporter, RemoteLogger and DebugSink. shutdown removes that listener and stops
 * RemoteLogger.
 */
package app.error;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bt.tv.common.reporting.Log;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsHub;
import app.analytics.EventExtra;
import app.build.ForegroundTracker;
import app.build.PreferenceStore;
import app.content.BroadcastEvent;
import app.content.TVChannel;
import app.content.ContentSummary2;
import app.content.DiscoveryFeedItem;
import app.content.ItemCollection;
import app.content.MediaInfo2;
import app.content.Packshot;
import app.content.Programme;
import app.content.VodPlayable;
import app.logging.RemoteLogger;
import app.playable.BaseContent;
import app.playable.Playable;

import java.util.HashMap;
import java.util.Map;

import static app.analytics.AnalyticsEvent.APP_LAUNCH;
import static app.analytics.AnalyticsEvent.PRIVACY;
import static app.analytics.EventExtra.ASSET_ID;
import static app.analytics.EventExtra.ASSET_NAME;
import static app.analytics.EventExtra.CHANNEL_ID;
import static app.analytics.EventExtra.CHANNEL_NAME;
import static app.analytics.EventExtra.CONTEXT;
import static app.analytics.EventExtra.CORRELATION_ID;
import static app.analytics.EventExtra.ERROR;
import static app.analytics.EventExtra.ERROR_DEBUG;
import static app.analytics.EventExtra.ERROR_DETAIL;
import static app.analytics.EventExtra.EXTRA_DETAIL;
import static app.analytics.EventExtra.LINK_INDEX;
import static app.analytics.EventExtra.LINK_TYPE;

/**
 * {@link AnalyticsHub} standard event implementations.
 */
public class AnalyticsEvents {
    /**
     * The broken flag is checked first, so pairingState(true, true) returns "pairing-broken"
     * whatever the paired flag says.
     */
    public static String pairingState(boolean isPaired, boolean isBroken) {
        if (isBroken) {
            return "pairing-broken";
        }

        return isPaired ? "paired" : "unpaired";
    }

    public static String screenMode(boolean isPiP) {
        return isPiP ? "PIP" : "fullscreen";
    }

    /**
     * RemoteLogger and Log are initialised before the first broadcast, and analyticsListener is
     * added last, after APP_LAUNCH and the privacy event have already been broadcast.
     */
    public static void init(Application application) {
        // Remote logging and debug logcat path
        RemoteLogger.init(application);
        Log.initialise();

        trackEvent(APP_LAUNCH);
        //launch the app, monitor privacy opt in/out on launch
        trackPrivacyLaunch(PreferenceStore.getInstance().getBoolean("PRIVACY_OPT_OUT", true));
        // App foreground tracking
        ForegroundTracker.addListener(new ForegroundTracker.ForegroundListener() {

            @Override
            public void onAppResumed(Context activity) {
                // Times are epoch milliseconds; CrashReporter.init reads APP_LAST_PAUSED on the
                // next launch to report when the previous run was paused.
                PreferenceStore.getInstance().setLong("APP_LAST_STARTED", System.currentTimeMillis());
            }

            @Override
            public void onAppPaused(Context activity) {
                PreferenceStore.getInstance().setLong("APP_LAST_PAUSED", System.currentTimeMillis());
            }

        });

        //listen to analytics hub events for logging
        AnalyticsHub.addListener(analyticsListener);
    }

    /**
     * Bridges hub callbacks to the logging back ends: messages go to the Crashlytics breadcrumb
     * log, tags to RemoteLogger, events to both RemoteLogger and DebugSink, and errors only to
     * DebugSink.
     */
    public static final AnalyticsHub.Listener analyticsListener = new AnalyticsHub.Listener() {

        @Override
        public void onMessage(String message) {
            CrashReporter.logMessage(message);
        }

        @Override
        public void onTagData(Map<String, Object> tagData) {
            RemoteLogger.setTags(tagData);
        }

        @Override
        public void onEvent(AnalyticsEvent event) {
            // Plain events carry no data, so RemoteLogger receives null for the map.
            RemoteLogger.logEvent(event, null);
            DebugSink.Companion.logEvent(event.toString());
        }

        @Override
        public void onEventData(AnalyticsEvent event, Map<String, Object> eventData) {
            RemoteLogger.logEvent(event, eventData);
            DebugSink.Companion.logEventData(event.toString(), eventData);
        }

        @Override
        public void onEventDetail(AnalyticsEvent event, String detail, Map<String, Object> eventData) {
            // The detail string reaches only DebugSink; RemoteLogger gets the event and its map
            // without it.
            RemoteLogger.logEvent(event, eventData);

            DebugSink.Companion.logEventDetail(event.toString(), detail, eventData);
        }

        @Override
        public void onError(String errorCode, String detail) {

            // Errors raised by debugLog end here and are not sent to RemoteLogger.
            DebugSink.Companion.logError(errorCode, detail);
        }
    };

    /**
     * Goes through debugLog, so the reason is written to logcat and reaches DebugSink via the
     * hub's error callback.
     */
    public static void logCrashProtection(String crashReason) {
        debugLog("CrashProtection", crashReason);
    }

    /**
     * Removing the listener first stops hub callbacks from reaching RemoteLogger after it is shut
     * down.
     */
    public static void shutdown() {
        AnalyticsHub.removeListener(analyticsListener);
        RemoteLogger.shutdown();
    }

    /**
     * The map is passed on as given; every caller in this class builds a new map per call, so no
     * payload is shared between events.
     */
    public static void track(AnalyticsEvent event, Map<String, Object> args) {
        AnalyticsHub.broadcastEventData(event, args);
    }

    public static void trackPrivacyLaunch(boolean optOut)
    {
        if(optOut)
            trackExtraDetail(PRIVACY, "Opted out on launch");
        else
            trackExtraDetail(PRIVACY, "Opted in on launch");
    }

    public static void trackItemContext(AnalyticsEvent event, Packshot item, String context) {
        Map<String, Object> args = new HashMap<>();
        args.put(CONTEXT.getName(), context);
        putAssetFields(args, item.getId(), item.getTitle());
        track(event, args);
    }

    public static void trackAssetEvent(AnalyticsEvent event, DiscoveryFeedItem feedItem, String extraDetail) {
        Map<String, Object> args = new HashMap<>();
        putAssetFields(args, feedItem.getId(), feedItem.getTitle());
        args.put(EventExtra.EXTRA_DETAIL.getName(), extraDetail);
        track(event, args);
    }

    /**
     * Only Programme and BroadcastEvent yield a name; for any other MediaInfo2 the ASSET_NAME key
     * is still put, with a null value.
     */
    public static void trackItemDetail(AnalyticsEvent event, MediaInfo2 item, String detail) {
        Map<String, Object> args = new HashMap<>();

        String name = null;
        if (item instanceof Programme) {
            name = ((Programme)item).getTitle();
        } else if (item instanceof BroadcastEvent) {
            name = ((BroadcastEvent)item).getChannelName();
        }

        // ASSET_ID is filled from getInfoDescription rather than from an id getter.
        putAssetFields(args, item.getInfoDescription(), name);
        args.put(EXTRA_DETAIL.getName(), detail);
        track(event, args);
    }

    public static void trackItemDetailWithContext(AnalyticsEvent event, Packshot item, String context, String detail) {
        Map<String, Object> args = new HashMap<>();
        putAssetFields(args, item.getId(), item.getTitle());
        args.put(CONTEXT.getName(), context);
        args.put(EXTRA_DETAIL.getName(), detail);
        track(event, args);
    }

    /**
     * The context argument lands in trackChannel's last parameter, which trackChannel stores under
     * CONTEXT.
     */
    public static void trackChannelAsset(AnalyticsEvent event, TVChannel channel, Programme programme, String context) {
        trackChannel(event, channel.getId(), channel.getTitle(), programme.getProgrammeId(), programme.getTitle(), context);
    }

    public static void trackChannelContext(AnalyticsEvent event, String context, TVChannel channel, String detail) {
        Map<String, Object> args = new HashMap<>();
        args.put(CONTEXT.getName(), context);
        args.put(EXTRA_DETAIL.getName(), detail);
        // Uses the channel's service id rather than getId, and adds the current programme when the
        // channel has one.
        putChannelAndAssetFields(args, channel);
        track(event, args);
    }

    public static void trackChannel(AnalyticsEvent event, String channelId, String channelName, String assetId, String assetName, String detail) {
        Map<String, Object> args = new HashMap<>();
        // The detail parameter is stored under the CONTEXT key, not EXTRA_DETAIL.
        args.put(CONTEXT.getName(), detail);
        putChannelFields(args, channelId, channelName);
        putAssetFields(args, assetId, assetName);

        track(event, args);
    }

    /**
     * Debug info and correlation id are put as null values.
     */
    public static void trackError(String error, String detail) {
        trackErrorDetails(error, detail, null, null);
    }

    /**
     * Sent as tag data through broadcastTagData rather than as an event, so analyticsListener
     * passes it to RemoteLogger.setTags; null arguments still create their keys.
     */
    public static void trackErrorDetails(String error, String detail, String debug, String correlationId) {
        Map<String, Object> args = new HashMap<>();

        args.put(ERROR.getName(), error);
        args.put(ERROR_DETAIL.getName(), detail);
        args.put(ERROR_DEBUG.getName(), debug);
        args.put(CORRELATION_ID.getName(), correlationId);

        AnalyticsHub.broadcastTagData(args);
    }

    public static void trackErrorFromBuilder(StringBuilder errorBody) {
        // The builder's text is parsed as JSON into an AppError, then reported as tag data like
        // trackErrorFrom.
        trackErrorFrom(AppError.parseJson(errorBody.toString()));
    }

    /**
     * Carries the same four error fields as trackErrorFrom but sends them as event data under the
     * given event instead of as tags.
     */
    public static void trackErrorFromResult(AnalyticsEvent errorEvent, AppError result) {
        Map<String, Object> args = new HashMap<>();

        args.put(ERROR.getName(), result.getErrorCode());
        args.put(ERROR_DETAIL.getName(), result.getInternalDescription());
        args.put(ERROR_DEBUG.getName(), result.getDebugInfo());
        args.put(CORRELATION_ID.getName(), result.getCorrelationId());

        track(errorEvent, args);
    }

    public static void trackErrorFrom(AppError error) {
        trackErrorDetails(error.getErrorCode(), error.getInternalDescription(), error.getDebugInfo(), error.getCorrelationId());
    }

    public static void trackExtraDetail(AnalyticsEvent event, String detail) {
        Map<String, Object> args = new HashMap<>();
        args.put(EXTRA_DETAIL.getName(), detail);
        track(event, args);
    }

    /**
     * Overwrites any asset keys already in the map and stores null ids or names as null values.
     */
    public static void putAssetFields(Map<String, Object> args, String id, String name) {
        args.put(ASSET_ID.getName(), id);
        args.put(ASSET_NAME.getName(), name);
    }

    public static void putChannelFields(Map<String, Object> args, String channelId, String channelName) {
        args.put(CHANNEL_ID.getName(), channelId);
        args.put(CHANNEL_NAME.getName(), channelName);
    }

    /**
     * Asset fields are added only when getProgramOrDefault returns a programme; otherwise the map
     * holds just the channel id and title.
     */
    public static void putChannelAndAssetFields(Map<String, Object> args, TVChannel channel) {
        putChannelFields(args, channel.getServiceId(false), channel.getTitle());

        Programme nowAsset = channel.getProgramOrDefault();
        if (nowAsset != null) {
            putAssetFields(args, nowAsset.getProgrammeId(), nowAsset.getTitle());
        }
    }

    /**
     * VodPlayable is tested first; any other BaseContent adds asset fields, or channel and
     * current-programme fields when it is a TVChannel. A Playable that is neither adds nothing.
     * startOver selects the service id only on the asset paths, since the channel path always uses
     * getServiceId(false).
     */
    public static void putContentFields(Map<String, Object> args, Playable content, boolean startOver) {
        if (content instanceof VodPlayable) {
            putAssetFields(args, content.getServiceId(startOver), content.getTitle());
        } else if (content instanceof BaseContent) {
            String contentId = content.getServiceId(startOver);
            String contentTitle = content.getTitle();

            // FIXME: this one shows the channel fields, others show asset fields
            if (content instanceof TVChannel) {
                putChannelAndAssetFields(args, (TVChannel)content);
            } else {
                putAssetFields(args, contentId, contentTitle);
            }
        }
    }

    /**
     * The context string is stored under ASSET_NAME, and the index goes in as a boxed Integer.
     */
    public static void trackLinkIndex(AnalyticsEvent event, String context, int linkIndex) {
        Map<String, Object> args = new HashMap<>();
        args.put(LINK_INDEX.getName(), linkIndex);
        args.put(ASSET_NAME.getName(), context);
        track(event, args);
    }

    public static void trackPlayerEvent(AnalyticsEvent event, Playable playable, boolean isStartOver) {
        trackPlayerEventDetail(event, playable, isStartOver, null);
    }

    public static void trackPlayerEventDetail(AnalyticsEvent event, Playable playable, boolean isStartOver, String detail) {
        Map<String, Object> args = new HashMap<>();
        // The context is fixed to "player" for all player events.
        args.put(CONTEXT.getName(), "player");

        // EXTRA_DETAIL is put only when a detail is given, so trackPlayerEvent leaves the key out
        // entirely.
        if (detail != null) {
            args.put(EXTRA_DETAIL.getName(), detail);
        }

        putContentFields(args, playable, isStartOver);
        track(event, args);
    }

    public static void trackPlayerLink(AnalyticsEvent event, Playable playable, boolean isStartOver, ContentSource source, String context) {
        Map<String, Object> args = new HashMap<>();
        args.put(CONTEXT.getName(), context);
        // source must be non-null because its name is read unconditionally.
        args.put(LINK_TYPE.getName(), source.getName());
        putContentFields(args, playable, isStartOver);
        track(event, args);
    }

    public static void trackContext(AnalyticsEvent event, String context) {
        Map<String, Object> args = new HashMap<>();
        args.put(CONTEXT.getName(), context);
        track(event, args);
    }

    /**
     * The channel fields are left out when no channel is known.
     */
    public static void trackProgramme(AnalyticsEvent event, TVChannel channel, Programme programme, String context) {
        Map<String, Object> args = new HashMap<>();
        args.put(CONTEXT.getName(), context);
        if (channel != null) {
            putChannelFields(args, channel.getId(), channel.getTitle());
        }
        putAssetFields(args, programme.getProgrammeId(), programme.getTitle());
        track(event, args);
    }

    public static void trackContextDetail(AnalyticsEvent event, String context, String contextDetail) {
        Map<String, Object> args = new HashMap<>();
        args.put(CONTEXT.getName(), context);
        args.put(EXTRA_DETAIL.getName(), contextDetail);
        track(event, args);
    }

    public static void trackLinkAsset(AnalyticsEvent event, String context, ContentSource source, ContentSummary2 item) {
        Map<String, Object> args = new HashMap<>();
        args.put(CONTEXT.getName(), context);
        args.put(LINK_TYPE.getName(), source.getName());
        putAssetFields(args, item.getId(), item.getTitle());
        track(event, args);
    }
    public static void trackLinkChannel(AnalyticsEvent event, String context, ContentSource source, TVChannel channel) {
        Map<String, Object> args = new HashMap<>();
        args.put(CONTEXT.getName(), context);
        args.put(LINK_TYPE.getName(), source.getName());
        putChannelAndAssetFields(args, channel);
        track(event, args);
    }

    public static void trackLinkEvent(AnalyticsEvent event, String context, ContentSource source, ItemCollection.MediaItem item, String title) {
        Map<String, Object> args = new HashMap<>();
        args.put(CONTEXT.getName(), context);
        args.put(LINK_TYPE.getName(), source.getName());

        // TextUtils.isEmpty covers both null and "", so either leaves EXTRA_DETAIL out.
        if (!TextUtils.isEmpty(title)) {
            args.put(EXTRA_DETAIL.getName(), title);
        }

        putAssetFields(args, item.getId(), item.getTitle());

        track(event, args);
    }

    public static void trackTileEvent(AnalyticsEvent event, String context, ContentSource source, Packshot item, int index) {
        // A null title means no EXTRA_DETAIL is sent.
        trackTileEventDetail(event, context, source, item, index, null);
    }

    public static void trackTileEventDetail(AnalyticsEvent event, String context, ContentSource source, Packshot item, int index, String title) {
        Map<String, Object> args = new HashMap<>();
        args.put(CONTEXT.getName(), context);
        args.put(LINK_TYPE.getName(), source.getName());
        if (!TextUtils.isEmpty(title)) {
            args.put(EXTRA_DETAIL.getName(), title);
        }
        // A negative index means no position: -1 leaves LINK_INDEX out, while 0 is recorded as the
        // first tile.
        if (index > -1) {
            args.put(LINK_INDEX.getName(), index);
        }
        putAssetFields(args, item.getId(), item.getTitle());
        track(event, args);
    }




    /**
     * Unlike trackTileEventDetail, the index and title are put unconditionally, so a negative
     * index or null title is still sent.
     */
    public static void trackLinkEventIndexed(AnalyticsEvent event, String context, ContentSource source, ItemCollection.MediaItem item, String title, int index) {
        Map<String, Object> args = new HashMap<>();
        args.put(CONTEXT.getName(), context);
        args.put(LINK_TYPE.getName(), source.getName());
        args.put(LINK_INDEX.getName(), index);
        args.put(EXTRA_DETAIL.getName(), title);

        putAssetFields(args, item.getId(), item.getTitle());

        track(event, args);
    }

    //
    // Debugging
    //

    public static void debugLog(String component, String message) {
        // Logs locally, then broadcasts as a hub error, which analyticsListener routes to
        // DebugSink.logError.
        Log.d(AnalyticsEvents.class.getSimpleName(), "Sending debug: " + component + "/" + message);
        AnalyticsHub.broadcastError(component, message);
    }

    public static void debugEvent(String component, String message, String detail) {
        Log.d(AnalyticsEvents.class.getSimpleName(), "Sending debug: " + component + "/" + message + "/" + detail);
        Map<String, Object> args = new HashMap<>();
        // Skips AnalyticsHub and writes straight to DebugSink, with the component as event name
        // and the message as detail; the key is EXTRA_DETAIL.name(), the enum constant name, where
        // the rest of the class uses getName().
        args.put(EXTRA_DETAIL.name(), detail);
        DebugSink.Companion.logEventDetail(component, message, args);
    }

    /**
     * Broadcasts without data, so listeners get the onEvent callback with no map.
     */
    public static void trackEvent(AnalyticsEvent event) {
        AnalyticsHub.broadcastEvent(event);
    }
}
