/*
 * Describes an entity range by offset, length and key, all kept as nullable strings rather than
 * numbers.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SEntityRange {
    var offset: String? = null
    var length: String? = null
    var key: String? = null
}
