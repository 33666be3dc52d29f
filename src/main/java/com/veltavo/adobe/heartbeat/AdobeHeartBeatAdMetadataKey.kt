/*
 * Names the custom metadata keys attached to tracked ad starts.
 */
package com.veltavo.adobe.heartbeat

/**
 * Represent AdobeHeartBeatAdMetadataKey
 */
enum class AdobeHeartBeatAdMetadataKey(val value: String) {
    /**
     * Key for the skip flag that is sent with each AdStart.
     */
    MEDIA_AD_SKIP_FLAG("adSkipFlag")
}
