/*
 * Collects what is known about one playback: typed fields for duration, title, content id and
 * stream URL, plus a string map of extra properties keyed by ConvivaMetadataKey names. The tag
 * setters write into that map, and ConvivaSessionData adds viewer tags to it. ConvivaTracker later
 * copies the map into the values it sends.
 */
package conviva;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PlaybackInfo {
    public final ContentType type;

    public final Map<String, String> properties = new HashMap<>();
    /**
     * ConvivaTracker applies this only when it is positive, so zero leaves any earlier duration in
     * place.
     */
    public int duration;
    public String title;
    public String contentId;
    public String streamUrl;
    public ContentMetadata metadata;

    public PlaybackInfo(ContentType type) {
        this.type = type;
    }

    public ContentMetadata getMetadata() {
        return metadata;
    }

    public ContentType getType() {
        return type;
    }

    public int getDuration() {
        return duration;
    }

    public String getTitle() {
        return title;
    }

    public String getContentId() {
        return contentId;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public Map<String, String> getProperties() {
        // Drops entries with a null value from the stored map itself, then hands back a copy. For
        // example, a null connection type that was put earlier never leaves this object.
        properties.values().removeAll(Collections.singletonList(null));
        return new HashMap<>(properties);
    }

    public void setCategory(String category) {
        putPropertyKey(ConvivaMetadataKey.CATEGORY, category);
    }

    public void setChannel(String channelId) {
        putPropertyKey(ConvivaMetadataKey.CHANNEL, channelId);
    }

    public void setChannelName(String channelName) {
        putPropertyKey(ConvivaMetadataKey.CHANNEL_NAME, channelName);
    }

    public void setAnonymous(boolean value) {
        putPropertyKey(ConvivaMetadataKey.ANONYMOUS, String.valueOf(value));
    }

    public void setCdnName(String cdnName) {
        putPropertyKey(ConvivaMetadataKey.CDN_NAME, cdnName);
    }

    public void setDrmType(boolean value) {
        putPropertyKey(ConvivaMetadataKey.DRM, String.valueOf(value));
    }

    public void setImageUrl(String imageUrl) {
        putPropertyKey(ConvivaMetadataKey.IMAGE_URL, imageUrl);
    }

    public void setStartOver(boolean value) {
        putPropertyKey(ConvivaMetadataKey.START_OVER, String.valueOf(value));
    }

    public void setMetadata(ContentMetadata metadata) {
        this.metadata = metadata;
    }

    public void setCorrelationId(String correlationId) {
        putPropertyKey(ConvivaMetadataKey.CORRELATION_ID, correlationId);
    }

    public void setDaiStatus(String daiStatus) {
        putPropertyKey(ConvivaMetadataKey.DAI_STATUS, daiStatus);
    }

    public void setDeviceId(String deviceId) {
        putPropertyKey(ConvivaMetadataKey.DEVICE_ID, deviceId);
    }

    public void setDuration(int contentDuration) {
        this.duration = contentDuration;
    }

    public void setFta(boolean value) {
        // Stored as the text "true" or "false".
        putPropertyKey(ConvivaMetadataKey.FTA, String.valueOf(value));
    }

    public void setHdr(boolean value) {
        putPropertyKey(ConvivaMetadataKey.HDR, String.valueOf(value));
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Writes only the contentId property, and only for non-empty text. Unlike setContentId, it
     * leaves the field used for asset names untouched.
     */
    public void setContentIdIfPresent(String contentId) {
        if (!TextUtils.isEmpty(contentId)) {
            putPropertyKey(ConvivaMetadataKey.CONTENT_ID, contentId);
        }
    }

    public void setContentId(String contentId) {
        // A null id is stored here but is removed when the properties are read.
        putPropertyKey(ConvivaMetadataKey.CONTENT_ID, contentId);
        this.contentId = contentId;
    }

    public void setStreamProtocol(String streamProtocol) {
        putPropertyKey(ConvivaMetadataKey.STREAM_PROTOCOL, streamProtocol);
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public void putProperty(String key, String value) {
        properties.put(key, value);
    }

    /**
     * Keys come from the enum's toString, so CONTENT_ID is stored as "contentId".
     */
    public void putPropertyKey(ConvivaMetadataKey key, String value) {
        putProperty(key.toString(), value);
    }

    public enum ContentType {
        EVENT, EVENTREPLAY, LINEAR, OFFLINE, VOD;
    }
}
