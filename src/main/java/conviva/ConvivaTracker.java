/*
 * Reports one playback session to the Conviva SDK. A single static video-analytics object stands
 * for the active session, so at most one session exists at a time across all tracker instances.
 * create sets the session up, setSessionData reports the playback request, later calls add content
 * info, ad events and errors, and end releases the session. Every report first passes
 * checkSession, which turns calls made without a session into logged no-ops. Offline content gets
 * a tracker that never starts a session.
 */
package conviva;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.bt.tv.common.reporting.Log;
import com.conviva.sdk.ConvivaAdAnalytics;
import com.conviva.sdk.ConvivaAnalytics;
import com.conviva.sdk.ConvivaSdkConstants;
import com.conviva.sdk.ConvivaVideoAnalytics;
import com.lanlaza.nexplayerengine.NexPlayer;

import com.bt.tv.commonplayer.dai.BTVelnoDexAdvert;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsHub;
import app.analytics.ConfigUtils;
import app.analytics.InstanceTracker;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ConvivaTracker extends InstanceTracker {

    /**
     * Chosen once, when the class loads, from the app's logging setting.
     */
    public static final ConvivaSdkConstants.LogLevel logLevel = ConfigUtils.isAppLoggingEnabled() ?
            ConvivaSdkConstants.LogLevel.DEBUG : ConvivaSdkConstants.LogLevel.NONE;

    @SuppressLint("StaticFieldLeak")
    public static ConvivaVideoAnalytics videoAnalytics;
    /**
     * Accumulated values for the SDK. Each setContentInfo call sends the whole map, and a later
     * put overwrites an earlier one under the same key.
     */
    public final Map<String, Object> sessionValues = new HashMap<>();
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so trackers must be built
     * on a thread that has one. Refresh callbacks then run on that thread.
     */
    public final Handler handler;

    public static String tag;
    public ConvivaAdAnalytics adAnalytics;
    /**
     * Set before the session check, so the flag follows ad breaks even when no session is active.
     */
    public boolean inAdBreak;

    public boolean offline = false;

    /**
     * While this is non-null, each metadata update schedules the next refresh.
     */
    public ContentMetadata.MetadataProvider metadataProvider;

    public ConvivaTracker() {
        super(ConvivaTracker.class.getSimpleName());
        handler = new Handler();
        tag = getInstanceName();
    }

    /**
     * An active session only triggers a warning, and the new tracker is still built. If the SDK
     * returns no video analytics, setSessionData does nothing, and the returned tracker has no
     * session.
     */
    public static ConvivaTracker create(final Context context, final ViewerSessionInfo sessionInfo, final PlaybackInfo playbackInfo) {
        if (videoAnalytics != null) {
            Log.w(tag, "Conviva session currently active. Please end previous before calling create");
        }
        final ConvivaTracker tracker;
        if (PlaybackInfo.ContentType.OFFLINE.equals(playbackInfo.getType())) {
            tracker = new ConvivaTracker();
            tracker.offline = true;
        } else {
            initConviva(context, sessionInfo);
            tracker = new ConvivaTracker();
            tracker.setSessionData(new ConvivaSessionData(sessionInfo, playbackInfo));
        }
        return tracker;
    }

    /**
     * Initialises the SDK with the customer key and config, then builds the video analytics
     * object. On success it registers device metadata with a null player; the real player is
     * attached later through setPlayer.
     */
    public static void initConviva(Context context, ViewerSessionInfo sessionInfo) {
        final Map<String, Object> config = new HashMap<>();
        config.put("logLevel", logLevel);

        final String gatewayUrl = sessionInfo.getGatewayUrl();
        if (!TextUtils.isEmpty(gatewayUrl)) {
            Log.d(tag, "Setting Conviva gateway to " + gatewayUrl);
            config.put("gatewayUrl", gatewayUrl);
        }

        ConvivaAnalytics.init(context, sessionInfo.getCustomerKey(), config);
        videoAnalytics = ConvivaAnalytics.buildVideoAnalytics(context);
        if (videoAnalytics == null) {
            // The failure is reported to the app's analytics and videoAnalytics stays null, so
            // every later checkSession fails.
            AnalyticsHub.trackEvent(AnalyticsEvent.INTERNAL_ERROR, "Conviva: Failed to start session");
            return;
        }
        final Map<String, Object> deviceMetadata = new HashMap<>();
        deviceMetadata.put("Conviva.Module", ConvivaSdkConstants.ConvivaModule.NexStreaming);
        videoAnalytics.setPlayer(null, deviceMetadata);
    }

    /**
     * Used only when no session exists. It starts a session, reports the playback request, and
     * then reports the fatal error, which ends the session again at once.
     */
    public static void reportPreStartError(Context context, PlaybackInfo playbackInfo, ViewerSessionInfo sessionInfo, ConvivaError error) {
        if (checkSession("ignore reportFatalError", error.toString())) {
            Log.e(tag, "Attempt to report an out of session error when session exists");
            return;
        }
        Log.d(tag, "Reporting pre-start error in a new session");
        initConviva(context, sessionInfo);
        final ConvivaTracker tracker = new ConvivaTracker();
        tracker.setSessionData(new ConvivaSessionData(sessionInfo, playbackInfo));
        tracker.reportFatalError(error);
    }

    /**
     * Returns true exactly when a session is active. The parameter shadows the static tag, so the
     * logs use ConvivaTracker.tag. For example, checkSession("reportSeekStart", "1200") logs
     * "Calling reportSeekStart ([1200]) on session N" when logging is on.
     */
    public static boolean checkSession(String tag, String... extra) {
        if (videoAnalytics != null) {
            if (Log.enabled()) {
                if (extra == null || extra.length == 0) {
                    Log.d(ConvivaTracker.tag, String.format(Locale.getDefault(), "Calling %s on session %d", tag, videoAnalytics.getSessionId()));
                } else {
                    Log.d(ConvivaTracker.tag, String.format(Locale.getDefault(), "Calling %s (%s) on session %d", tag,
                            Arrays.toString(extra), videoAnalytics.getSessionId()));
                }
            }
            return true;
        }
        Log.w(ConvivaTracker.tag, "Ignoring request to " + tag + " when no session is active");
        return false;
    }

    /**
     * Clears the provider and any pending handler callbacks before releasing the SDK, so a queued
     * refresh cannot run against a released session. Nulling videoAnalytics lets the next create
     * start fresh.
     */
    public void end() {
        if (checkSession("end")) {
            Log.d(tag, "Ending session " + videoAnalytics.getSessionId());
            metadataProvider = null;
            handler.removeCallbacksAndMessages(null);
            videoAnalytics.release();
            videoAnalytics = null;
            ConvivaAnalytics.release();
        }
    }

    /**
     * Must run before any ad reports, because reportAdvertStart and reportAdvertEnd do nothing
     * while adAnalytics is null.
     */
    public void initAdAnalytics(Context context) {
        if (checkSession("initAdAnalytics")) {
            adAnalytics = ConvivaAnalytics.buildAdAnalytics(context, videoAnalytics);
            Log.d(tag, "setting adAnalytics on session");
            videoAnalytics.setAdAnalytics(adAnalytics);
        }
    }

    public void reportAdvertBreakEnd() {
        inAdBreak = false;
        if (checkSession("reportAdvertBreakEnd")) {
            videoAnalytics.reportAdBreakEnded();
            Log.d(tag, "reportAdvertBreakEnd");
        }
    }

    public void reportAdvertBreakStart() {
        inAdBreak = true;
        if (checkSession("reportAdvertBreakStart")) {
            videoAnalytics.reportAdBreakStarted(ConvivaSdkConstants.AdPlayer.CONTENT, ConvivaSdkConstants.AdType.SERVER_SIDE);
            Log.d(tag, "reportAdvertBreakStart");
        }
    }

    public void reportAdvertEnd() {
        if (checkSession("reportAdvertEnd") && adAnalytics != null) {
            adAnalytics.reportAdEnded();
            Log.d(tag, "reportAdvertEnd");
        }
    }

    public void reportAdvertStart(final BTVelnoDexAdvert advert) {
        if (checkSession("reportAdvertStart") && adAnalytics != null) {
            // Copies the asset name and stream URL that setSessionData and setPlaybackInfo stored
            // onto the advert. The advert's URL is left unchanged when none was stored.
            advert.setAssetName((String) sessionValues.get("Conviva.assetName"));
            final String streamUrl = (String) sessionValues.get("Conviva.streamUrl");
            if (streamUrl != null) {
                advert.setStreamUrl(streamUrl);
            }
            adAnalytics.reportAdLoaded(advert.getAdInfo());
            adAnalytics.reportAdStarted(advert.getAdInfo());
            Log.d(tag, "reportAdvertStart: " + advert.getAdInfo());
        }
    }

    /**
     * During an ad break the error goes to ad analytics first. It is then reported as a fatal
     * playback error, and the session is ended.
     */
    public void reportFatalError(ConvivaError error) {
        if (checkSession("reportFatalError", error.toString())) {
            sessionValues.put(ConvivaMetadataKey.CORRELATION_ID.toString(), error.getCorrelationId());
            videoAnalytics.setContentInfo(sessionValues);

            if (inAdBreak && adAnalytics != null) {
                adAnalytics.reportAdError(error.getMessage(), ConvivaSdkConstants.ErrorSeverity.FATAL);
            }
            videoAnalytics.reportPlaybackError(error.getMessage(), ConvivaSdkConstants.ErrorSeverity.FATAL);
            end();
        }
    }

    public void reportPlaybackEnded() {
        if (checkSession("reportPlaybackEnded")) {
            videoAnalytics.reportPlaybackEnded();
        }
    }

    public void reportSeekEnd() {
        if (checkSession("reportSeekEnd")) {
            videoAnalytics.reportPlaybackMetric("Conviva.playback_seek_ended");
        }
    }

    public void reportSeekStart(int playhead) {
        if (checkSession("reportSeekStart", String.valueOf(playhead))) {
            videoAnalytics.reportPlaybackMetric("Conviva.playback_seek_started", playhead);
        }
    }

    /**
     * Merges the metadata values into sessionValues and sends them. It calls videoAnalytics
     * without checkSession, so a session must already be active. Keeping the callback starts a
     * loop: refreshContentMetadata asks the provider for new metadata and comes back here, which
     * schedules the next refresh for as long as a callback is returned.
     */
    public final void setContentMetadata(ContentMetadata metadata) {
        if (metadata != null) {
            Log.v(tag, "Updating ContentMetadata");
            sessionValues.putAll(metadata.getValues());
            videoAnalytics.setContentInfo(sessionValues);
            metadataProvider = metadata.getCallback();
        } else {
            Log.v(tag, "No ContentMetadata provided");
            metadataProvider = null;
        }

        // A non-null provider here implies the metadata was non-null, because the other branch
        // clears it. For example, an update time 5000 ms ahead posts the refresh in 5000 ms.
        if (metadataProvider != null) {
            // Refresh at the metadata's update time, or in one second if that time has passed
            long interval = metadata.getUpdateTime() - System.currentTimeMillis();
            if (interval <= 0) {
                interval = 1000;
            }
            Log.v(tag, "Set handler to update ContentMetadata in " + interval + "ms");
            handler.postDelayed(this::refreshContentMetadata, interval);
        } else {
            Log.v(tag, "No callback to update ContentMetadata");
        }
    }

    public void setPlaybackInfo(final PlaybackInfo playbackInfo) {
        setPlaybackInfoWithViewer(playbackInfo, null);
    }

    /**
     * Offline trackers ignore this call. The viewer info is optional and adds the access type,
     * plus the subtype when it is non-null. setContentMetadata may send the map early, and the
     * full map is sent again at the end.
     */
    public void setPlaybackInfoWithViewer(final PlaybackInfo playbackInfo, final ViewerSessionInfo sessionInfo) {
        if (offline) {
            return;
        }
        if (checkSession("setPlaybackInfo")) {
            sessionValues.put("Conviva.streamUrl", playbackInfo.getStreamUrl());
            setContentDuration(playbackInfo.getDuration());
            sessionValues.putAll(playbackInfo.getProperties());
            if (sessionInfo != null) {
                sessionValues.put(ConvivaMetadataKey.ACCESS_TYPE.toString(), sessionInfo.getAccessType());
                if (sessionInfo.getAccountSubtype() != null) {
                    sessionValues.put(ConvivaMetadataKey.ACCOUNT_SUBTYPE.toString(), sessionInfo.getAccountSubtype());
                }
            }
            setContentMetadata(playbackInfo.getMetadata());
            videoAnalytics.setContentInfo(sessionValues);
        }
    }

    public void setPlayer(NexPlayer player) {
        if (checkSession("setPlayer")) {
            videoAnalytics.setPlayer(player);
        }
    }

    /**
     * Fills in the first values and reports the playback request with them. create calls this
     * right after initConviva.
     */
    public final void setSessionData(final ConvivaSessionData data) {
        if (checkSession("setSessionData")) {
            sessionValues.put("Conviva.playerName", data.getPlayerName());
            sessionValues.put("Conviva.assetName", data.getAssetName());
            sessionValues.put("Conviva.viewerId", data.getViewerId());
            sessionValues.put("Conviva.isLive", data.isLive());
            setContentDuration(data.getDuration());
            sessionValues.putAll(data.getProperties());
            videoAnalytics.reportPlaybackRequested(sessionValues);
        }
    }

    /**
     * Runs from the handler. end clears the provider and the pending callbacks, which stops the
     * loop.
     */
    public final void refreshContentMetadata() {
        if (metadataProvider != null && checkSession("updateContentMetadata")) {
            setContentMetadata(metadataProvider.getMetadata());
        } else {
            Log.v(tag, "Not updating ContentMetadata");
        }
    }

    /**
     * Zero or negative durations are ignored and the earlier value stays. The log reports the
     * value in seconds.
     */
    public final void setContentDuration(final int duration) {
        if (duration > 0) {
            Log.d(tag, "Overriding content duration with " + duration + "s");
            sessionValues.put("Conviva.duration", duration);
        }
    }
}
