/*
 * Maps a JSON:API "link" resource that can also stand wherever an SPolymorph is expected. Its
 * plain attributes sit beside relationship fields filled by the JSON:API converter: images,
 * routes, and a linked item of any SPolymorph type.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.RelationshipMeta
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("link")
class SLink : SBaseObject(), SPolymorph {
    var alias: String? = null
    var description: String? = null
    var href: String? = null
    @field:Relationship("images")
    var images: List<SImage>? = null
    @JsonProperty("isFavorite")
    var isFavorite: Boolean? = null
    var kind: String? = null
    @field:Relationship("linkedContent")
    var linkedContent: SPolymorph? = null
    @field:Relationship("linkedContentRoutes")
    var linkedContentRoutes: List<SRoute>? = null
    /**
     * Receives the meta object attached to the linkedContent relationship, not the resource's own
     * meta.
     */
    @field:RelationshipMeta("linkedContent")
    var meta: Map<String, Any>? = null
    var name: String? = null
    var state: String? = null
    var title: String? = null
    /**
     * Leaves out alias and meta.
     */
    override fun toString(): String {
        return "SLink(name=$name, description=$description, state=$state, href=$href, title=$title, kind=$kind, isFavorite=$isFavorite, images=$images, linkedContent=$linkedContent, linkedContentRoutes=$linkedContentRoutes)"
    }
}
