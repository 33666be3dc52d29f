/*
 * Names the property keys used in playback metadata. toString returns the key text that
 * putPropertyKey uses as the map key, so FTA stays "FTA" while CONTENT_ID becomes "contentId".
 */
package conviva;

public enum ConvivaMetadataKey {
    ACCESS_TYPE("accessType"),
    ACCOUNT_SUBTYPE("accountSubtype"),
    CATEGORY("category"),
    CARRIER("carrier"),
    CHANNEL("channel"),
    CONNECTION_TYPE("connectionType"),
    CONTENT_ID("contentId"),
    CORRELATION_ID("correlationId"),
    DAI_STATUS("daiStatus"),
    DEVICE_ID("deviceId"),
    FTA("FTA"),
    HDR("HDR"),
    PLAYER_VERSION("playerVersion"),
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
