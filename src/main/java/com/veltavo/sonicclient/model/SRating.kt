/*
 * Maps a JSON:API contentRating resource; Jackson skips unknown attributes, and the converter
 * fills the rating system and images from the named relationships.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("contentRating")
class SRating : SBaseObject() {
    var code: String? = null

    @Relationship("contentRatingSystem")
    var contentRatingSystem: SContentRatingSystem? = null

    @Relationship("images")
    var images: List<SImage>? = null
}
