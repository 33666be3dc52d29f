/*
 * Lists the key strings and fixed values that the heartbeat plugin uses to build the tracker
 * config, the context data and the lookups into a media item's heartBeatMaps.
 */
package com.veltavo.adobe.heartbeat

/**
 * Represent AdobeHeartBeatConfigKey
 * [value] represent value
 */
enum class AdobeHeartBeatConfigKey(val value: String) {
    MEDIA_AD_NAME("a.media.ad.name"),

    MEDIA_CHANNEL_NAME("media.channel"),

    MEDIA_NAME("media.name"),

    MEDIA_PLAYER_NAME("media.playerName"),

    /**
     * This is a value rather than a key; it is stored under MEDIA_PLAYER_NAME in the tracker
     * config.
     */
    MEDIA_PLAYER_NAME_VALUE("exoplayer"),

    VERSION_NAME("media.appVersion"),

    MEDIA_ID("mediaId"),

    PAGE_TITLE("pageTitle"),

    CONTENT_PAGE_TYPE("contentPageType"),

    FRIENDLY_NAME("media.friendlyName"),

    KEY_CONTENT_CHANNEL("channel"),

    HB_COLLECTION_SERVER_KEY("media.collectionServer"),

    /**
     * This is a value, stored under HB_COLLECTION_SERVER_KEY when the tracker is initialised.
     */
    HB_COLLECTION_SERVER("tracking.hb-api.example")
}
