/*
 * A named style span. Offset and length arrive as strings, so callers must parse them before using
 * them as numbers.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SStyle {

    var style: String? = null
    var offset: String? = null
    var length: String? = null

}
