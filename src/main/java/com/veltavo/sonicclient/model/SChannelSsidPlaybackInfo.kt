/*
 * Parses device info and optional extra properties from JSON text with the shared object mapper.
 * It then passes them, with the source system id, to the SChannelPlaybackInfo constructor, so
 * requestedProvider stays null. Malformed input throws the declared IOException.
 */
package com.veltavo.sonicclient.model

import com.veltavo.sonicclient.ObjectMapperProvider
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.IOException

/**
 * Playback info keyed by a source system id; [getInstance] builds an [SChannelPlaybackInfo]
 * with the source system id in place of the channel id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class SChannelSsidPlaybackInfo(var sourceSystemId: String,
                               var deviceInfo: SDeviceInfo,
                               var wisteriaProperties: Any? = null) {
    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun getInstance(sourceSystemId: String, deviceInfo: String, wisteriaProperties: String?) : SChannelPlaybackInfo {
            val objectMapper = ObjectMapperProvider.provideObjectMapper()

            val parsedDeviceInfo = objectMapper.readValue(deviceInfo, SDeviceInfo::class.java)

            // Null input skips parsing; any other text is read as an untyped value, so a JSON
            // object, for example, becomes a map.
            val parsedWisteriaProperties = wisteriaProperties?.let {
                objectMapper.readValue(wisteriaProperties, Any::class.java)
            }
            return SChannelPlaybackInfo(sourceSystemId, parsedDeviceInfo, parsedWisteriaProperties)
        }
    }
}
