/*
 * Maps a JSON:API "collection" resource onto a mutable model. Plain attributes become nullable
 * fields, and the resource's meta object fills collectionMeta. Related items, referrers, a context
 * link, brand logos and a nested selector collection come from relationships.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.RelType
import com.github.jasminb.jsonapi.annotations.Meta
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@Type("collection")
@JsonIgnoreProperties(ignoreUnknown = true)
class SCollection : SCollectionBase(), SPolymorph {
    var description: String? = null
    var title: String? = null
    var name: String? = null
    var state: String? = null
    var kind: String? = null
    var component: SComponent? = null
    var alias: String? = null
    var pageMetadataDescription: String? = null
    var async: Boolean? = null

    var listCollection: Boolean? = null

    @Meta
    var collectionMeta: SCollectionMeta? = null

    /** Pagination and recommendations are read from and written to [collectionMeta] **/
    var pagination: SPagination?
        get() = collectionMeta?.pagination
        set(value) {
            // When collectionMeta is null, the assignment is dropped and a later read still
            // returns null.
            collectionMeta?.pagination = value
        }

    var recommendations: SCollectionRecommendations?
        get() = collectionMeta?.recommendations
        set(value) {
            collectionMeta?.recommendations = value
        }

    @Relationship("items")
    var items: List<SCollectionItem>? = null

    /**
     * Resolved through the relationship's related link rather than its self link, unlike the other
     * relationships here.
     */
    @Relationship(value = "referrers", relType = RelType.RELATED)
    var data: List<SCollectionItem>? = null

    @Relationship("cmpContextLink")
    var link: SLink? = null

    @Relationship("cmpBrandLogoMobile")
    var cmpBrandLogoMobile: SImage? = null

    @Relationship("cmpBrandLogoCTV")
    var cmpBrandLogoCTV: SImage? = null

    /**
     * Holds another SCollection, so collections can nest.
     */
    @Relationship("cmpContextNetworkSelector")
    var selector: SCollection? = null
}
