/*
 * Names the property keys used in playback metadata. toString returns the key text that
 * putPropertyKey uses as the map key, so FTA stays "FTA" while CONTENT_ID becomes "contentId".
 */
package conviva;

public enum ConvivaMetadataKey {
    ACCESS_TYPE("accessType"),
    ACCOUNT_SUBTYPE("accountSubtype"),
    ANONYMOUS("anonymous"),
    CATEGORY("category"),
    CARRIER("carrier"),
    CDN_NAME("cdnName"),
    CHANNEL("channel"),
    CHANNEL_NAME("channelName"),
    CONNECTION_TYPE("connectionType"),
    CONTENT_ID("contentId"),
    CORRELATION_ID("correlationId"),
    DAI_STATUS("daiStatus"),
    DEVICE_ID("deviceId"),
    DRM("drm"),
    FTA("FTA"),
    HDR("HDR"),
    IMAGE_URL("imageUrl"),
    PLAYER_VERSION("playerVersion"),
    START_OVER("startOver"),
    STREAM_PROTOCOL("streamProtocol");

    private final String friendlyName;

    ConvivaMetadataKey(final String friendlyName) {
        this.friendlyName = friendlyName;
    }

    @Override
    public String toString() {
        return friendlyName;
    }
}
