/*
 * Maps a videoDownloadInfo JSON:API resource that describes an offline download: the available
 * tracks with size and bitrate, HLS and DASH stream URLs, DRM protection with Widevine and
 * ClearKey license URLs, and day limits for playback and keeping on the device. The nested classes
 * mirror the JSON nesting, each ignoring unknown keys, and every object-valued field is nullable,
 * so a reader walks streaming, protection and schemes with null checks.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("videoDownloadInfo")
class SDownloadInfo : SBaseObject() {
    /**
     * Null when the response has no downloads array, which differs from an empty list.
     */
    var downloads: List<DownloadTrack>? = null

    @JsonIgnoreProperties(ignoreUnknown = true)
    class DownloadTrack {
        var sizeMb: Double = 0.0
        var bitrate: Int = 0
    }

    var streaming: Streaming? = null

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Streaming {
        var hls: StreamingItem? = null

        var dash: StreamingItem? = null
    }

    var protection: Protection? = null

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Protection {
        /**
         * Booleans default to false when the key is absent, so a missing flag reads as disabled.
         */
        var drmEnabled: Boolean = false
        var drmToken: String? = null
        var drmDeviceId: String? = null
        var clearkeyEnabled: Boolean = false
        var schemes: Scheme? = null
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Scheme {
        var widevine: SchemeItem? = null
        var clearkey: SchemeItem? = null
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class StreamingItem {
        var url: String? = null
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class SchemeItem {
        var licenseUrl: String? = null
    }

    /**
     * Both counts read as 0 when absent from the response.
     */
    var daysPlayback: Int = 0
    var daysOnDevice: Int = 0
}
