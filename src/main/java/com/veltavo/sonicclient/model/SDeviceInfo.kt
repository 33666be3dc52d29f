/*
 * Mutable holder of device capabilities, screen and player sizes, DRM and ad-blocker flags and a
 * device id, filled through setters and turned into JSON by toJsonString.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SDeviceInfo {
    var soundCapabilities: List<SSoundCapabilityType>? = null

    var hdrCapabilities: List<SHdrCapabilityType>? = null

    var hwDecodingCapabilities: List<SHwDecodingCapabilityType>? = null

    var screen: SSize? = null

    var player: SSize? = null

    /**
     * The flags default to false and deviceId to an empty string, so a new instance serializes
     * these without nulls.
     */
    var drmSupported: Boolean = false

    var adBlocker: Boolean = false

    var deviceId: String = ""
}
