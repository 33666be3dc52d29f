/*
 * Bundles a video id with device info and optional wisteriaProperties, all built from JSON strings
 * through the shared object mapper.
 */
package com.veltavo.sonicclient.model

import com.veltavo.sonicclient.ObjectMapperProvider
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.IOException

@JsonIgnoreProperties(ignoreUnknown = true)
class SVideoPlaybackInfo(var videoId: String, var deviceInfo: SDeviceInfo, var wisteriaProperties: Any? = null) {

    companion object {
        @Throws(IOException::class)
        @JvmStatic
        fun getInstance(videoId: String, deviceInfo: String, wisteriaProperties: String?): SVideoPlaybackInfo {
            val om = ObjectMapperProvider.provideObjectMapper()
            val info = om.readValue(deviceInfo, SDeviceInfo::class.java)
            val properties =
                if (wisteriaProperties == null) null else om.readValue(wisteriaProperties, Any::class.java)
            return SVideoPlaybackInfo(videoId, info, properties)
        }

    }
}
