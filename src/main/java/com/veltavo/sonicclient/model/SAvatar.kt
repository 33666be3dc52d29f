/*
 * Jackson model for an avatar resource in which every field is nullable, so partial responses
 * still deserialize.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("avatar")
class SAvatar : SBaseObject() {
    var displayName: String? = null
    var imageUrl: String? = null
    var category: String? = null

    /**
     * Annotating the getter fixes the JSON name to isDefault, whatever name the bean rules would
     * give an is-prefixed getter.
     */
    @get:JsonProperty("isDefault")
    var isDefault: Boolean? = null
}
