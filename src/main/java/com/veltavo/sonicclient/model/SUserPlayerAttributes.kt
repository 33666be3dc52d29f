/*
 * Carries the player's audio track language as a userCustomAttributes resource and ignores unknown
 * fields.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type(value = "userCustomAttributes")
data class SUserPlayerAttributes(
        val audioTrackLanguage: String? = null) : SBaseObject() {
    /**
     * Each newly built instance starts with the id "player", so callers do not have to set it.
     */
    init {
        id = "player"
    }
}
