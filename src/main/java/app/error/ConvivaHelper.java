/*
 * Builds the objects handed to the conviva types: viewer session info, playback content info,
 * programme metadata and error info. Session info combines the config JSON, loaded once through
 * Jni into the shared static convivaConfig, with the current login session and network state. The
 * static playerName must be set before buildSessionInfo runs, which createSessionInfo and
 * createDefaultSessionInfo do first. Content info always starts from createContentInfo, which
 * picks the PlaybackInfo type from the playable's content type, and is then filled per type by
 * fillContentInfo or buildContentInfo. Phone and non-phone devices fill several fields
 * differently.
 */
package app.error;

import android.text.TextUtils;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.Jni;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.login.LoginRepository;
import com.bt.tve.otg.util.DeviceFlags;
import com.bt.tve.otg.util.GsonParser;
import com.google.gson.annotations.SerializedName;

import app.analytics.AnalyticsHub;
import app.build.NetworkMonitor;
import app.content.TVChannel;
import app.content.EventPlayable;
import app.content.EventReplayPlayable;
import app.content.ItemCollection;
import app.content.LiveStreamPlayable;
import app.content.Programme;
import app.content.UserSession;
import app.content.VodPlayable;

import app.playable.BaseContent;
import app.playable.Playable;
import app.playable.PlaybackItem;

import conviva.ContentMetadata;
import conviva.ConvivaError;
import conviva.PlaybackInfo;
import conviva.ViewerSessionInfo;

public class ConvivaHelper {
    /**
     * Log tag used by the warnings in buildContentMetadata.
     */
    public static final String TAG = "f";

    /**
     * Shared mutable name read by buildSessionInfo; whichever create method ran last decides it,
     * so a live2 session followed by a default one switches the suffix off again.
     */
    public static String playerName;
    /**
     * Stays null until loadConfig parses a non-null result; after a failed parse it is still null,
     * so the next loadConfig call retries.
     */
    public static ConvivaConfig convivaConfig;

    /**
     * Resets playerName to the plain resource string, dropping any " (ProPlayer)" suffix left by
     * an earlier live2 session, before building.
     */
    public static ViewerSessionInfo createDefaultSessionInfo() {
        ConvivaHelper.playerName = TVEApplication.getInstance().getString(R.string.conviva_player_name);
        return buildSessionInfo();
    }

    /**
     * Creates session info for the provided Playable.
     *
     * @param playable content to get session information from
     * @return a ViewerSessionInfo, or null if the playable is offline content
     */
    public static ViewerSessionInfo createSessionInfo(Playable playable) {
        // Live2 playables get the resource name with " (ProPlayer)" appended; non-offline content
        // that is not live2 uses the plain name.
        if (playable.isLive2()) {
            ConvivaHelper.playerName = TVEApplication.getInstance().getString(R.string.conviva_player_name) + " (ProPlayer)";
            return buildSessionInfo();
        } else if (playable.getContentType() == Playable.ContentType.OFFLINE) {
            return null;
        } else {
            return createDefaultSessionInfo();
        }
    }

    /**
     * Base info comes from p.getChannel(), so the PlaybackInfo type (for example EVENT versus
     * EVENTREPLAY) is that of the wrapped playable; event or linear extras follow, then stream
     * fields for every type.
     */
    public static PlaybackInfo buildContentInfo(LiveStreamPlayable p) {
        PlaybackInfo content = createContentInfo(p.getChannel());
        switch (p.getChannel().getContentType()) {
            case EVENT:
                // Event replays skip start-over, anonymity, channel name and logo, but still get
                // the channel id below.
                if (!(p.getChannel() instanceof EventReplayPlayable)) {
                    content.setStartOver(p.getPlaybackItem().isStartOver());
                    // Reported as anonymous exactly when no user is logged in.
                    content.setAnonymous(!LoginRepository.isLoggedIn());
                    if (p.getConvivaChannelName() != null) {
                        content.setChannelName(p.getConvivaChannelName());
                    }
                    // The channel logo is sent only on non-phone devices.
                    if (!TVEApplication.getInstance().isPhone()) {
                        content.setImageUrl(p.getTvChannel().getLogo());
                    }
                }
                // Send additional event/channel info - applies to Event and Linear content
                content.setChannel(p.getTvChannel().getId());
                break;
            case LINEAR:
                // Linear playback is never reported as start-over.
                content.setStartOver(false);
                content.setChannel(p.getTvChannel().getId());
                if (p.getConvivaChannelName() != null) {
                    content.setChannelName(p.getConvivaChannelName());
                }
                if (!TVEApplication.getInstance().isPhone()) {
                    content.setImageUrl(p.getTvChannel().getLogo());
                }
                break;
            default:
                break;
        }
        // Stream fields are set for every content type, including those that hit the default
        // branch.
        content.setStreamUrl(p.getContentUrl());
        content.setStreamProtocol(p.getFormat());
        content.setDrmType(p.isProtected());
        content.setCdnName(p.getCdnName());
        content.setDuration(p.getDurationSeconds());

        return content;
    }

    public static PlaybackInfo buildContentInfoFor(Playable playable, boolean developerMode, PlaybackItem.Placement placement) {
        return fillContentInfo(playable, developerMode, placement);
    }

    public static PlaybackInfo buildContentInfoFromEntry(PlaybackItem entry) {
        return fillContentInfo(entry.getContent(), entry.isTrailer(), entry.getPlacement());
    }

    /**
     * Creates metadata about the item currently playing. Only Channels are considered they must
     * have a current Programme in order to fill in a full set of metadata.
     *
     * @return populated metadata or null if the source does not provide any metadata
     */
    public static ContentMetadata buildContentMetadata(Playable playable) {
        // Metadata needs a TVChannel with a current programme; every other case logs a warning and
        // returns null.
        if (playable instanceof TVChannel) {
            Programme programme = ((TVChannel) playable).getCurrentProgram();
            if (programme != null) {
                // Needs a current programme to supply its id and end time; the refresh
                // provider rebuilds this when the programme ends.
                ContentMetadata cm = new ContentMetadata(programme.getEndTime().getTime(),
                        programme.getProgrammeId());
                cm.setShowTitle(programme.getTitle());
                // The callback rebuilds metadata from the same playable, so it reflects whichever
                // programme is current when it is invoked.
                cm.setCallback(() -> buildMetadataProvider(playable));
                return cm;
            } else {
                Log.w(TAG, "Cannot provide ContentMetadata as no EPGEntry");
            }
        } else {
            Log.w(TAG, "Cannot provide ContentMetadata as not a TVChannel");
        }
        return null;
    }

    /**
     * Only LINEAR attaches metadata, which may be null when the channel has no current programme;
     * any content type other than the four handled ones throws IllegalArgumentException, so
     * callers must pass one of them.
     */
    public static PlaybackInfo createContentInfo(Playable playable) {
        PlaybackInfo result;
        switch (playable.getContentType()) {
            case VOD:
                result = new PlaybackInfo(PlaybackInfo.ContentType.VOD);
                break;
            case LINEAR:
                result = new PlaybackInfo(PlaybackInfo.ContentType.LINEAR);
                result.setMetadata(buildContentMetadata(playable));
                break;
            case EVENT:
                // Event playables that are replays are reported as EVENTREPLAY rather than EVENT.
                boolean isEventReplay = playable instanceof EventReplayPlayable;
                result = new PlaybackInfo(isEventReplay ? PlaybackInfo.ContentType.EVENTREPLAY : PlaybackInfo.ContentType.EVENT);
                break;
            case OFFLINE:
                result = new PlaybackInfo(PlaybackInfo.ContentType.OFFLINE);
                break;
            default:
                throw new IllegalArgumentException("Unrecognised type " + playable.getContentType());
        }
        return result;
    }

    /**
     * OFFLINE and any other type keep only the bare info from createContentInfo.
     */
    public static PlaybackInfo fillContentInfo(Playable playable, boolean developerMode, PlaybackItem.Placement placement) {
        PlaybackInfo content = createContentInfo(playable);
        switch (playable.getContentType()) {
            case VOD:
                // Assumes VOD content is a VodPlayable; another class reporting VOD would throw
                // ClassCastException here.
                VodPlayable entry = (VodPlayable) playable;
                // Non-phone: the developerMode-dependent service id and the raw title; phone: the
                // plain id and a title composed by buildTitle.
                content.setContentId(!TVEApplication.getInstance().isPhone() ? entry.getServiceId(developerMode) : entry.getId());
                content.setTitle(!TVEApplication.getInstance().isPhone() ? entry.getTitle() : buildTitle(entry));
                content.setCategory(resolveContentTitle(placement, entry));
                break;
            case EVENT:
                if (playable instanceof EventReplayPlayable) {
                    EventReplayPlayable replay = (EventReplayPlayable) playable;
                    content.setContentId(replay.getServiceId(developerMode));
                    content.setTitle(replay.getTitle());
                    content.setCategory(resolveContentTitle(placement, replay));
                } else if (playable instanceof EventPlayable) {
                    EventPlayable event = (EventPlayable) playable;
                    content.setContentId(event.getId());
                    content.setTitle(event.getTitle());
                }
                break;
            case LINEAR:
                BaseContent baseContent = (BaseContent) playable;
                // TV builds use the channel number as the content id.
                if (DeviceFlags.isTvBuild()) {
                    content.setContentId(String.valueOf(baseContent.getChannelNumber()));
                    content.setTitle(baseContent.getTitle());
                } else {
                    content.setContentId(baseContent.getId());
                    StringBuilder builder = new StringBuilder();
                    // The native call writes the current event title into builder; when it writes
                    // nothing the channel title is used instead.
                    Jni.bts_get_eventtitle_for_channel(baseContent.getServiceId(developerMode), builder);
                    content.setTitle(builder.length() == 0 ? baseContent.getTitle() : builder.toString());
                }
                // Channel id and name are set for linear content on every build type.
                content.setChannel(baseContent.getId());
                content.setChannelName(baseContent.getTitle());
                break;
            default:
                break;
        }
        return content;
    }

    /**
     * Reads playerName as last set by a create method, so call it through those rather than
     * directly.
     */
    public static ViewerSessionInfo buildSessionInfo() {
        // Load Conviva config from bt_get_conviva_config() if not loaded yet.
        loadConfig();

        // loadConfig may leave convivaConfig null; the customer key then falls back and no
        // gateway URL is set.
        ViewerSessionInfo info = new ViewerSessionInfo(ConvivaHelper.playerName,
                TVEApplication.appVersionName,
                getConvivaCustomerKey(),
                convivaConfig != null ? convivaConfig.mGatewayUrl : null);
        final UserSession uds = LoginRepository.INSTANCE.getCurrentSession();
        // Without a current session, viewer id and access type are sent as null.
        info.setViewerId(uds != null ? uds.getAccountId() : null);
        info.setAccessType(uds != null ? uds.getAccountType() : null);
        info.setCarrier(NetworkMonitor.getInstance().getOperatorName());
        info.setConnectionType(NetworkMonitor.getInstance().getConnectionName());

        // On non-phone devices the access type is replaced by getAccessType instead of
        // getAccountType, and the account subtype is sent unless it is null or the literal "N/A".
        if (!TVEApplication.getInstance().isPhone()) {
            if (uds != null) {
                info.setAccessType(uds.getAccessType());
                if (uds.getAccountSubtype() != null && !uds.getAccountSubtype().equals("N/A")) {
                    info.setAccountSubtype(uds.getAccountSubtype());
                }
            }
        }
        return info;
    }

    public static ContentMetadata buildMetadataProvider(Playable playable) {
        return buildContentMetadata(playable);
    }

    /**
     * Non-phone: the first non-empty of image URL and tags, else "Unknown"; phone: the placement's
     * string form, so placement must be non-null there.
     */
    public static String resolveContentTitle(PlaybackItem.Placement placement, VodPlayable entry) {
        if (!TVEApplication.getInstance().isPhone()) {
            String title = entry.getImageUrl();
            if (title == null || TextUtils.isEmpty(title)) {
                title = entry.getTags();
            }
            if (title == null || TextUtils.isEmpty(title)) {
                title = "Unknown";
            }
            return title;
        } else {
            return placement.toString();
        }
    }

    /**
     * For a MediaItem, joins the non-empty parts with " - ": series title, "Season N" when N > 0,
     * then the item title; series "Drama", season 2, title "Pilot" gives "Drama - Season 2 -
     * Pilot", and with no series and season 0 just "Pilot". Other VodPlayables return their title
     * unchanged.
     */
    public static String buildTitle(
            VodPlayable entry) {
        String title = "";
        if (entry instanceof ItemCollection.MediaItem) {
            String showTitle = ((ItemCollection.MediaItem) entry).getSeriesTitle();
            if (TextUtils.isEmpty(showTitle) == false) {
                title = title + showTitle;
            }

            // A season number of zero or below yields null, so no season part is added.
            String season = entry.getSeasonNumber() > 0 ? "Season " + entry.getSeasonNumber() : null;
            if (TextUtils.isEmpty(season) == false) {
                if (TextUtils.isEmpty(title)) {
                    title = title + season;
                } else {
                    title = title + " - " + season;
                }
            }

            if (TextUtils.isEmpty(title)) {
                title = title + entry.getTitle();
            } else {
                title = title + " - " + entry.getTitle();
            }

        } else {
            title = entry.getTitle();
        }

        return title;
    }

    /**
     * Parses the config only while convivaConfig is null; a successful parse is kept for all later
     * calls, while a failed one broadcasts CONVIVA_CONFIG_MISSING with the raw JSON and is retried
     * next time.
     */
    public static void loadConfig() {

        if (convivaConfig == null) {
            StringBuilder jsonConfig = new StringBuilder();
            Jni.bt_get_conviva_config(jsonConfig);
            convivaConfig = GsonParser.fromJson(jsonConfig.toString(), ConvivaConfig.class);

            if (convivaConfig == null) {
                AnalyticsHub.broadcastError("CONVIVA_CONFIG_MISSING", "Failed to load Conviva config from " + jsonConfig);
            }
        }
    }


    /**
     * Returns the placeholder "UnknownConvivaId" when no config could be loaded.
     */
    public static String getConvivaCustomerKey() {
        loadConfig();
        if (convivaConfig != null)
            return convivaConfig.mCustomerKey;
        return "UnknownConvivaId";
    }

    /**
     * Returns the plain resource name without touching the shared playerName field.
     */
    public static String getPlayerName() {
        return TVEApplication.getInstance().getString(R.string.conviva_player_name);
    }

    /**
     * Maps the error code, internal description and correlation id into a ConvivaError.
     */
    public static ConvivaError buildErrorInfo(final AppError error) {
        return new ConvivaError(error.getErrorCode(), error.getInternalDescription(), error.getCorrelationId());
    }

    /**
     * Gson target for the config JSON; each field maps to the key in its SerializedName
     * annotation.
     */
    public static class ConvivaConfig {
        @SerializedName("customer_key")
        public String mCustomerKey;

        @SerializedName("apps_gateway")
        public String mGatewayUrl;

        /**
         * A missing key leaves this false, the primitive default Gson keeps.
         */
        @SerializedName("app_tracking_disabled")
        public boolean mAppTrackingDisabled;

        public boolean isAppTrackingDisabled() {
            return mAppTrackingDisabled;
        }
    }

}
