/*
 * Maps a JSON:API page resource: plain attributes fill the string and date fields, while fields
 * marked with relationship names are filled from the linked resources for images, routes and
 * items, and undeclared attributes are ignored.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("page")
class SPage : SCollectionBase(), SPolymorph {
    var alias: String? = null

    @Relationship("background-image")
    var backgroundImage: SImage? = null

    /**
     * Private setter: other code can read the logo but not assign it.
     */
    @Relationship("cmpBrandLogoCTV")
    var cmpBrandLogoCTV: SImage? = null
        private set

    @Relationship("cmpBrandLogoMobile")
    var cmpBrandLogoMobile: SImage? = null
        private set

    var description: String? = null

    var name: String? = null

    var pageMetadataAuthor: String? = null

    var pageMetadataDescription: String? = null

    var pageMetadataKeywords: String? = null

    var title: String? = null

    /**
     * Holds the routes relationship despite its field name.
     */
    @Relationship("routes")
    var data: List<SRoute>? = null

    var state: String? = null

    var published: Date? = null

    var component: SComponent? = null

    @Relationship("items")
    var items: List<SPageItem>? = null
}
