/*
 * A JSON:API "taxonomyNode" resource, also usable as SPolymorph, whose plain fields are read from
 * attributes while images and routes are filled from related resources; every field stays null
 * when absent.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("taxonomyNode")
class STaxonomy : SBaseObject(), SPolymorph {
    var alternateId : String? = null
    var description : String? = null
    @Relationship("images")
    var images: List<SImage>? = null
    @JsonProperty("isFavorite")
    var isFavorite: Boolean? = null
    var kind : String? = null
    var name : String? = null
    @Relationship("routes")
    var routes: List<SRoute>? = null
}
