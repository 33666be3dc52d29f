/*
 * Maps a JSON:API package resource, ignoring undeclared attributes.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("package")
class SPackage : SBaseObject() {
    var alias: String? = null
    var color: String? = null
    var name: String? = null
    /**
     * Starts as false, not null, when the attribute is absent.
     */
    var labelVisible: Boolean? = false
}
