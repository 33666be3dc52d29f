/*
 * Shared base for the JSON:API resource models, so subclasses inherit the resource id and links
 * instead of declaring them.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Links
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("base")
open class SBaseObject {
    @Id
    var id: String? = null

    @Links
    var links: com.github.jasminb.jsonapi.Links? = null
}
