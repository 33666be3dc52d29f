/*
 * Jackson and JSON:API model of an article resource: the plain attributes stay nullable, and
 * topImage, routes and body are filled from the related resources in the response.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("article")
class SArticle : SBaseObject(), SPolymorph {
    var name: String? = null
    var title: String? = null
    var pageMetadataDescription: String? = null
    var alias: String? = null
    var state: String? = null

    @Relationship("topImage")
    var topImage: SImage? = null

    @Relationship("routes")
    var routes: List<SRoute>? = null

    @Relationship("body")
    var body: List<SBodyRichText>? = null
}
