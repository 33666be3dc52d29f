/*
 * Maps a JSON:API contentDescriptor resource shaped like a rating: a code, plus its rating system
 * and images resolved from relationships.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("contentDescriptor")
class SRatingDescriptor : SBaseObject() {
    var code: String? = null

    @Relationship("contentRatingSystem")
    var contentRatingSystem: SContentRatingSystem? = null

    @Relationship("images")
    var images: List<SImage>? = null
}
