/*
 * Maps a "languageTag" resource; isDefault is false unless the payload sets it.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("languageTag")
class SLanguageTag : SBaseObject() {
    /**
     * Keeps the JSON name "isDefault"; Jackson would otherwise name the is-getter property
     * "default".
     */
    @get:JsonProperty("isDefault")
    var isDefault: Boolean = false
    var name: String? = null
    override fun toString(): String {
        return "SLanguageTag(name=$name,isDefault=$isDefault)"
    }
}
