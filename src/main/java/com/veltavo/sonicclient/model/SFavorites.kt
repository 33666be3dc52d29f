/*
 * Maps a favorites-list JSON:API resource whose favorites relationship can hold items of mixed
 * types through SPolymorph.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("favorites-list")
class SFavorites : SBaseObject() {
    @field:Relationship("favorites")
    var favorites: MutableList<SPolymorph>? = null
}
