/*
 * Maps a JSON:API pageItem resource, which ties one page entry to whichever of channel,
 * collection, image, link, show or video the payload relates.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.RelationshipMeta
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("pageItem")
class SPageItem : SCollectionBase() {
    var callToAction: String? = null

    @Relationship("channel")
    var channel: SChannel? = null

    @Relationship("collection")
    var collection: SCollection? = null

    var description: String? = null

    @Relationship("image")
    var image: SImage? = null

    @Relationship("link")
    var link: SLink? = null

    /**
     * Holds the meta block attached to the collection relationship, not a separate related
     * resource.
     */
    @RelationshipMeta("collection")
    var meta: SExperimentMeta? = null

    var region: String? = null

    @Relationship("show")
    var show: SShow? = null

    var title: String? = null

    @Relationship("video")
    var video: SVideo? = null
}
