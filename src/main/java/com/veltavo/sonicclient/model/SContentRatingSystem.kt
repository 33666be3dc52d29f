/*
 * Models a contentRatingSystem resource carrying only its system name; unknown JSON properties are
 * ignored.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("contentRatingSystem")
class SContentRatingSystem : SBaseObject() {
    var system: String? = null
}
