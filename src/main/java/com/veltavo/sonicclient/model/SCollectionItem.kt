/*
 * Models one JSON:API collectionItem resource with plain text attributes, links to related
 * resources and a free-form meta map, ignoring unknown JSON properties. type() classifies the item
 * by checking which relationship is filled, so the order of its checks decides the result when
 * several are set.
 */
package com.veltavo.sonicclient.model

import com.github.jasminb.jsonapi.annotations.Meta
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("collectionItem")
class SCollectionItem : SCollectionBase() {
    var title: String? = null
    var secondaryTitle: String? = null
    var description: String? = null
    var publishStart: String? = null
    var publishEnd: String? = null

    @Relationship("image")
    var image: SImage? = null

    @Relationship("images")
    var images: List<SImage>? = null

    @Relationship("article")
    var article: SArticle? = null

    @Relationship("rawContent")
    var rawContent: SRawContent? = null

    @Relationship("video")
    var video: SVideo? = null

    @Relationship("link")
    var link: SLink? = null

    @Relationship("channel")
    var channel: SChannel? = null

    @Relationship("collection")
    var collection: SCollection? = null

    @Relationship("show")
    var show: SShow? = null

    @Relationship("taxonomyNode")
    var taxonomy: STaxonomy? = null

    /**
     * Filled from the resource's meta block rather than from its attributes.
     */
    @Meta
    var meta: Map<String, Any>? = null

    /**
     * Checks run in a fixed priority: an item with both show and video set reports SShowItem. One
     * with only image, images or taxonomy set falls through to SUnknownItem.
     */
    fun type(): SCollectionItemType {
        return when {
            show != null -> SCollectionItemType.SShowItem

            video != null -> SCollectionItemType.SVideoItem

            link != null -> SCollectionItemType.SLinkItem

            channel != null -> SCollectionItemType.SChannelItem

            collection != null -> SCollectionItemType.SCollection

            article != null -> SCollectionItemType.SArticle

            rawContent != null -> SCollectionItemType.SRawContent

            else -> SCollectionItemType.SUnknownItem
        }
    }
}
