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

import app.reporting.ContentInfo;
import app.reporting.ContentMetadata;
import app.reporting.ErrorInfo;
import app.reporting.SessionInfo;

public class ConvivaHelper {
    /**
     * Builds Conviva session and content descriptions from playables, user state and network
     * state.
     */
    public static final String TAG = "f";

    /**
     * Shared static state; each session builder sets it before buildSessionInfo reads it.
     */
    public static String playerName;
    public static ConvivaConfig convivaConfig;

    public static SessionInfo createDefaultSessionInfo() {
        ConvivaHelper.playerName = TVEApplication.getInstance().getString(R.string.conviva_player_name);
        return buildSessionInfo();
    }

    /**
     * Creates session info for the provided Playable.
     *
     * @param playable content to get session information from
     * @return a SessionInfo, or null if the playable is offline content
     */
    public static SessionInfo createSessionInfo(Playable playable) {
        // ProPlayer content is checked first, so its player name gets the " (ProPlayer)" suffix
        // even for offline content.
        if (playable.usesProPlayer()) {
            ConvivaHelper.playerName = TVEApplication.getInstance().getString(R.string.conviva_player_name) + " (ProPlayer)";
            return buildSessionInfo();
        } else if (playable.getContentType() == Playable.ContentType.OFFLINE) {
            return null;
        } else {
            return createDefaultSessionInfo();
        }
    }

    public static ContentInfo buildContentInfo(LiveStreamPlayable p) {
        ContentInfo content = createContentInfo(p.getPlayable());
        switch (p.getPlayable().getContentType()) {
            case EVENT:
                // Start-over, sign-in state, channel name and tablet image apply only to live
                // events; replays skip them but still get the channel id.
                if (!(p.getPlayable() instanceof EventReplayPlayable)) {
                    content.setStartOver(p.isStartOver());
                    content.setAnonymous(!LoginRepository.INSTANCE.isSignedIn());
                    if (p.getChannelName() != null) {
                        content.setChannelName(p.getChannelName());
                    }
                    if (DeviceFlags.isTablet()) {
                        content.setImageUrl(p.getImageUrl());
                    }
                }
                // Send additional event/channel info - applies to Event and Linear content
                content.setChannelId(p.getChannelId());
                break;
            case LINEAR:
                content.setStartOver(false);
                content.setChannelId(p.getChannelId());
                if (p.getChannelName() != null) {
                    content.setChannelName(p.getChannelName());
                }
                if (DeviceFlags.isTablet()) {
                    content.setImageUrl(p.getImageUrl());
                }
                break;
            default:
                break;
        }
        content.setStreamUrl(p.getStreamUrl());
        content.setStreamProtocol(p.getStreamProtocol());
        content.setDrmType(p.getDrmType());
        content.setCdnName(p.getCdnName());
        content.setDuration(p.getDuration());

        return content;
    }

    public static ContentInfo buildContentInfoFor(Playable playable, boolean developerMode, PlaybackItem.Placement placement) {
        return fillContentInfo(playable, developerMode, placement);
    }

    public static ContentInfo buildContentInfoFromEntry(PlaybackItem entry) {
        return fillContentInfo(entry.getPlayable(), entry.isDeveloperMode(), entry.getPlacement());
    }

    /**
     * Creates metadata about the item currently playing. Only Channels are considered they must
     * have a current Programme in order to fill in a full set of metadata.
     *
     * @return populated metadata or null if the source does not provide any metadata
     */
    public static ContentMetadata buildContentMetadata(Playable playable) {
        if (playable instanceof TVChannel) {
            Programme programme = ((TVChannel) playable).getCurrentProgram();
            if (programme != null) {
                // Needs a current programme to supply its start and end times; the refresh
                // provider rebuilds this when the programme changes.
                ContentMetadata cm = new ContentMetadata(programme.getStartDate().getTime(),
                        programme.getEndTime());
                cm.setTitle(programme.getTitle());
                cm.setRefreshProvider(() -> buildMetadataProvider(playable));
                return cm;
            } else {
                Log.w(TAG, "Cannot provide ContentMetadata as no EPGEntry");
            }
        } else {
            Log.w(TAG, "Cannot provide ContentMetadata as not a TVChannel");
        }
        return null;
    }

    public static ContentInfo createContentInfo(Playable playable) {
        ContentInfo result;
        switch (playable.getContentType()) {
            case VOD:
                result = new ContentInfo(ContentInfo.Type.VOD);
                break;
            case LINEAR:
                result = new ContentInfo(ContentInfo.Type.LINEAR);
                result.setMetadata(buildContentMetadata(playable));
                break;
            case EVENT:
                boolean isEventReplay = playable instanceof EventReplayPlayable;
                result = new ContentInfo(isEventReplay ? ContentInfo.Type.EVENTREPLAY : ContentInfo.Type.EVENT);
                break;
            case OFFLINE:
                result = new ContentInfo(ContentInfo.Type.OFFLINE);
                break;
            default:
                // Throws for any content type without a Conviva mapping.
                throw new IllegalArgumentException("Unrecognised type " + playable.getContentType());
        }
        return result;
    }

    public static ContentInfo fillContentInfo(Playable playable, boolean developerMode, PlaybackItem.Placement placement) {
        ContentInfo content = createContentInfo(playable);
        switch (playable.getContentType()) {
            case VOD:
                VodPlayable entry = (VodPlayable) playable;
                // Tablets report the developer-mode content id and plain title; other devices use
                // the item id and built title.
                content.setAssetId(DeviceFlags.isTablet() ? entry.getContentId(developerMode) : entry.getId());
                content.setAssetName(DeviceFlags.isTablet() ? entry.getTitle() : buildTitle(entry));
                content.setContentTitle(resolveContentTitle(placement, entry));
                break;
            case EVENT:
                if (playable instanceof EventReplayPlayable) {
                    EventReplayPlayable replay = (EventReplayPlayable) playable;
                    content.setAssetId(replay.getReplayId(developerMode));
                    content.setAssetName(replay.getTitle());
                    content.setContentTitle(resolveContentTitle(placement, replay));
                } else if (playable instanceof EventPlayable) {
                    EventPlayable event = (EventPlayable) playable;
                    content.setAssetId(event.getEventId());
                    content.setAssetName(event.getTitle());
                }
                break;
            case LINEAR:
                BaseContent baseContent = (BaseContent) playable;
                if (DeviceFlags.isTve()) {
                    content.setAssetId(String.valueOf(baseContent.getChannelNumber()));
                    content.setAssetName(baseContent.getTitle());
                } else {
                    content.setAssetId(baseContent.getChannelId());
                    StringBuilder builder = new StringBuilder();
                    // The native call fills the builder with the current event title; when nothing
                    // is written, the channel title is used instead.
                    Jni.bts_get_eventtitle_for_channel(baseContent.getChannelKey(developerMode), builder);
                    content.setAssetName(builder.length() == 0 ? baseContent.getTitle() : builder.toString());
                }
                content.setChannelId(baseContent.getChannelId());
                content.setChannelName(baseContent.getTitle());
                break;
            default:
                break;
        }
        return content;
    }

    public static SessionInfo buildSessionInfo() {
        // Load Conviva config from bt_get_conviva_config() if not loaded yet.
        loadConfig();

        // Throws NullPointerException if the config failed to load, since loadConfig may leave
        // convivaConfig null.
        SessionInfo info = new SessionInfo(ConvivaHelper.playerName,
                TVEApplication.appVersionName,
                convivaConfig.mCustomerKey,
                convivaConfig.mGatewayUrl);
        LoginRepository repository = LoginRepository.INSTANCE;
        info.setUserId(repository.getUserId());
        info.setAccountType(repository.getAccountType());
        info.setNetworkOperator(NetworkMonitor.getInstance().getOperatorName());
        info.setConnectionType(NetworkMonitor.getInstance().getConnectionName());

        if (DeviceFlags.isTablet()) {
            final UserSession uds = repository.getUserSession();
            if (uds != null) {
                info.setAccessType(uds.getAccessType());
                // "N/A" is treated as having no subtype and is not reported.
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

    public static String resolveContentTitle(PlaybackItem.Placement placement, VodPlayable entry) {
        if (DeviceFlags.isTablet()) {
            String title = entry.getCategory();
            if (title == null || TextUtils.isEmpty(title)) {
                title = entry.getSubCategory();
            }
            if (title == null || TextUtils.isEmpty(title)) {
                title = "Unknown";
            }
            return title;
        } else {
            // On non-tablet devices the placement name is used as the content title.
            return placement.toString();
        }
    }

    public static String buildTitle(
            VodPlayable entry) {
        // For media items, joins show, season and title with " - ", skipping empty parts; for
        // example "Show - Season 2 - Episode".
        String title = "";
        if (entry instanceof ItemCollection.MediaItem) {
            String showTitle = ((ItemCollection.MediaItem) entry).getShowTitle();
            if (TextUtils.isEmpty(showTitle) == false) {
                title = title + showTitle;
            }

            String season = entry.getSeasonTitle();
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

    public static void loadConfig() {

        // Loaded once and then cached; if parsing fails the error is broadcast and every later
        // call tries again.
        if (convivaConfig == null) {
            StringBuilder jsonConfig = new StringBuilder();
            Jni.bt_get_conviva_config(jsonConfig);
            convivaConfig = GsonParser.fromJson(jsonConfig.toString(), ConvivaConfig.class);

            if (convivaConfig == null) {
                AnalyticsHub.broadcastError("CONVIVA_CONFIG_MISSING", "Failed to load Conviva config from " + jsonConfig);
            }
        }
    }


    public static String getConvivaCustomerKey() {
        loadConfig();
        if (convivaConfig != null)
            return convivaConfig.mCustomerKey;
        // Fallback key used when the config could not be loaded.
        return "UnknownConvivaId";
    }

    public static String getPlayerName() {
        return TVEApplication.getInstance().getString(R.string.conviva_player_name);
    }

    public static ErrorInfo buildErrorInfo(final AppError error) {
        return new ErrorInfo(error.getErrorCode(), error.getErrorMessage(), error.getErrorDetail());
    }

    public static class ConvivaConfig {
        @SerializedName("customer_key")
        public String mCustomerKey;

        @SerializedName("apps_gateway")
        public String mGatewayUrl;

        @SerializedName("app_tracking_disabled")
        public boolean mAppTrackingDisabled;

        public boolean isAppTrackingDisabled() {
            return mAppTrackingDisabled;
        }
    }

}
