/*
 * Maps a JSON:API realm resource: brand, base URL string and a recommended flag that stays false
 * when absent.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("realm")
class SRealm : SBaseObject() {
    var brand: String? = null
    var sonicBaseUrl: String? = null
    var recommended: Boolean = false
}
