/*
 * Maps the JSON:API userInfo resource, which carries nullable lists of package, feature and
 * product strings. Unknown attributes are ignored.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@Type("userInfo")
@JsonIgnoreProperties(ignoreUnknown = true)
class SPlaybackUserInfo {
    var packages: List<String>? = null
    var features: List<String>? = null
    var products: List<String>? = null
}
