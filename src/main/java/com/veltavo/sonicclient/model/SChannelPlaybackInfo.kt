/*
 * Request body for channel playback. getInstance takes device info and optional extra properties
 * as JSON text, parses them with the shared object mapper, and builds the instance, leaving
 * requestedProvider null. Malformed JSON throws the declared IOException.
 */
package com.veltavo.sonicclient.model

import com.veltavo.sonicclient.ObjectMapperProvider
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.IOException

@JsonIgnoreProperties(ignoreUnknown = true)
class SChannelPlaybackInfo(var channelId: String,
                           var deviceInfo: SDeviceInfo,
                           var wisteriaProperties: Any? = null,
                           var requestedProvider: String? = null) {
    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun getInstance(channelId: String, deviceInfo: String, wisteriaProperties: String?) : SChannelPlaybackInfo {
            val objectMapper = ObjectMapperProvider.provideObjectMapper()

            val parsedDeviceInfo = objectMapper.readValue(deviceInfo, SDeviceInfo::class.java)

            // A null string skips parsing and leaves wisteriaProperties null; any other string is
            // read as an untyped value.
            val parsedWisteriaProperties = wisteriaProperties?.let {
                objectMapper.readValue(wisteriaProperties, Any::class.java)
            }
            return SChannelPlaybackInfo(channelId, parsedDeviceInfo, parsedWisteriaProperties)
        }
    }
}
