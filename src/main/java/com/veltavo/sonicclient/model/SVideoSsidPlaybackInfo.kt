/*
 * Holds a source system id with a parsed device description and optional free-form properties. The
 * static factory turns raw JSON strings into this object through the shared mapper, so Java
 * callers can build it without touching Jackson.
 */
package com.veltavo.sonicclient.model

import com.veltavo.sonicclient.ObjectMapperProvider
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.IOException
import kotlin.jvm.JvmStatic

/**
 * This class is a model of playback data required for retrieving playback information
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class SVideoSsidPlaybackInfo(
        var sourceSystemId: String,
        var deviceInfo: SDeviceInfo,
        var wisteriaProperties: Any? = null) {

    companion object {
        /**
         * Builds playback information from a JSON device info and optional JSON wisteria properties
         */
        @JvmStatic
        @Throws(IOException::class)
        fun getInstance(sourceSystemId: String,
                       deviceInfo: String,
                       wisteriaProperties: String?): SVideoSsidPlaybackInfo {
            val objectMapper = ObjectMapperProvider.provideObjectMapper()
            // Malformed JSON makes Jackson throw an IOException subtype, which the factory passes
            // straight to the caller.
            val sdeviceInfo = objectMapper.readValue(deviceInfo, SDeviceInfo::class.java)
            // A null string skips parsing and leaves the properties null. Any JSON value is
            // accepted and becomes a map, list or scalar.
            val parsedWisteria = wisteriaProperties?.let {
                objectMapper.readValue(it, Any::class.java)
            }

            return SVideoSsidPlaybackInfo(
                    sourceSystemId = sourceSystemId,
                    deviceInfo = sdeviceInfo,
                    wisteriaProperties = parsedWisteria
            )
        }
    }
}
