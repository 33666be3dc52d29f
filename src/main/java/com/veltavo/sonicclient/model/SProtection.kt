/*
 * Holds playback protection settings read by Jackson: clear-key and DRM flags, a token and device
 * id, and license endpoints for each scheme.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SProtection {
    var clearkeyEnabled: Boolean = false
    var drmEnabled: Boolean = false
    var drmToken: String? = null
    var drmDeviceId: String? = null
    /**
     * Each DRM system gets its own Scheme, and any system absent from the JSON stays null.
     */
    var schemes: Schemes? = null

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Schemes {
        var fairplay: Scheme? = null
        var widevine: Scheme? = null
        var playready: Scheme? = null
        var clearkey: Scheme? = null
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Scheme {
        var licenseUrl: String? = null
        var certificateUrl: String? = null
    }
}
