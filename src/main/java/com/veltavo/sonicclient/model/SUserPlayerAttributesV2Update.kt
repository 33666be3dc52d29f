/*
 * Builds a userCustomAttributes body that holds only the player settings being changed.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonInclude
import com.github.jasminb.jsonapi.annotations.Type

/**
 * A null audio or text object is dropped from the serialized JSON.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@Type(value = "userCustomAttributes")
class SUserPlayerAttributesV2Update(
    val audio: Audio? = null,
    val text: Text? = null) : SBaseObject() {

    /**
     * The nested classes repeat NON_NULL because the outer annotation covers only its own
     * properties; for example, Text(language = "en") serializes with only language.
     */
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    data class Audio(val language: String? = null)

    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    data class Text(
        val language: String? = null,
        val visible: Boolean? = null,
        val kind: String? = null
    )
}
