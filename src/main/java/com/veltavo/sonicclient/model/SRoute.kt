/*
 * Maps a JSON:API route resource: a URL, whether it is canonical, and the page read from the
 * target relationship into data.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("route")
class SRoute : SBaseObject() {
    var url: String? = null
    var canonical: Boolean = false

    @Relationship("target")
    var data: SPage? = null
}
