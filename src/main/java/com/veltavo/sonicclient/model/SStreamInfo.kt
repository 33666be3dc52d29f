/*
 * Describes one playable stream: its url, type, provider, CDN, mode and protection. Unknown JSON
 * keys are ignored, and fallback defaults to false.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SStreamInfo {
    var url: String? = null
    var type: String? = null
    var provider: String? = null
    var cdn: String? = null
    var streamMode: SStreamMode? = null
    var protection: SProtection? = null
    var fallback: Boolean = false
}
