/*
 * Maps a JSON:API rawContent resource onto a collection base, adding name, alias, content body,
 * publish date and state, and ignoring unknown attributes.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("rawContent")
class SRawContent : SCollectionBase() {
    var name: String? = null
    var alias: String? = null
    var content: String? = null
    var published: Date? = null
    var state: String? = null
}
