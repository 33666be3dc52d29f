/*
 * Derives the session values the tracker reports from viewer and playback info: asset name, live
 * flag, viewer id, player name, duration and properties. Construction also writes viewer tags into
 * the playback info's properties, so the PlaybackInfo passed in is changed.
 */
package conviva;

import android.text.TextUtils;

import com.bt.tv.common.reporting.Log;

import java.util.Map;

public class ConvivaSessionData {
    public static final String TAG = "g";

    public final ViewerSessionInfo sessionInfo;
    public final PlaybackInfo playbackInfo;

    public ConvivaSessionData(final ViewerSessionInfo sessionInfo, final PlaybackInfo playbackInfo) {
        this.sessionInfo = sessionInfo;
        this.playbackInfo = playbackInfo;

        addSessionTags(sessionInfo, playbackInfo);
    }


    /**
     * Carrier is added only when non-empty, and subtype only when non-null. Connection type,
     * player version and access type are always put, and any null ones are dropped when the
     * properties are read.
     */
    public static void addSessionTags(ViewerSessionInfo sessionInfo, PlaybackInfo playbackInfo) {
        final String carrier = sessionInfo.getCarrier();
        if (!TextUtils.isEmpty(carrier)) {
            playbackInfo.putPropertyKey(ConvivaMetadataKey.CARRIER, carrier);
        }
        playbackInfo.putPropertyKey(ConvivaMetadataKey.CONNECTION_TYPE, sessionInfo.getConnectionType());
        playbackInfo.putPropertyKey(ConvivaMetadataKey.PLAYER_VERSION, sessionInfo.getPlayerVersion());
        playbackInfo.putPropertyKey(ConvivaMetadataKey.ACCESS_TYPE, sessionInfo.getAccessType());
        if (sessionInfo.getAccountSubtype() != null) {
            playbackInfo.putPropertyKey(ConvivaMetadataKey.ACCOUNT_SUBTYPE, sessionInfo.getAccountSubtype());
        }
    }

    public String getViewerId() {
        return sessionInfo.getViewerId();
    }

    public String getPlayerName() {
        return sessionInfo.getPlayerName();
    }

    /**
     * With content id 42 and title News, LINEAR and EVENT give "[42] News", while VOD and
     * EVENTREPLAY give "News [42]". OFFLINE falls to the default and gives "Unknown - OFFLINE".
     */
    public String getAssetName() {
        switch (playbackInfo.getType()) {
            case EVENT:
            case LINEAR:
                return '[' + playbackInfo.getContentId() + "] " + playbackInfo.getTitle();
            case EVENTREPLAY:
            case VOD:
                return playbackInfo.getTitle() + " [" + playbackInfo.getContentId() + ']';
            default:
                Log.e(TAG, "Unknown type: " + playbackInfo.getType());
                return "Unknown - " + playbackInfo.getType().name();
        }
    }

    public int getDuration() {
        return playbackInfo.getDuration();
    }

    public Map<String, String> getProperties() {
        return playbackInfo.getProperties();
    }

    /**
     * Only LINEAR and EVENT count as live.
     */
    public boolean isLive() {
        switch (playbackInfo.getType()) {
            case LINEAR:
            case EVENT:
                return true;
            case OFFLINE:
            case VOD:
            case EVENTREPLAY:
            default:
                return false;
        }
    }
}
