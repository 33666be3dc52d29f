/*
 * Reads the player's audio and text settings from a userCustomAttributes resource as nested
 * objects, ignoring unknown fields.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type(value = "userCustomAttributes")
data class SUserPlayerAttributesV2(
    val audio: Audio? = null,
    val text: Text? = null) : SBaseObject() {

    data class Audio(val language: String? = null)
    /**
     * Every nested value is null when omitted; visible is a nullable Boolean, so an absent value
     * stays distinct from false.
     */
    data class Text(
        val language: String? = null,
        val visible: Boolean? = null,
        val kind: String? = null
    )
}
