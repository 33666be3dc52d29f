/*
 * Maps a JSON:API resource of type "channel" onto a mutable model. Plain attributes become
 * nullable fields, and two nested attribute objects get their own classes. The jsonapi-converter
 * library fills the related images, routes, ratings, packages, descriptors and taxonomy tags from
 * relationships.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("channel")
class SChannel : SBaseObject(), SPolymorph {
    var alternateId: String? = null
    var channelCode: String? = null
    var hasLiveStream: Boolean? = null
    var name: String? = null
    var description: String? = null
    /**
     * Without this name, Jackson would read the Kotlin getter isFavorite() as a property called
     * "favorite", so the JSON key would not match.
     */
    @JsonProperty("isFavorite")
    var isFavorite: Boolean? = null
    var playbackAllowed: Boolean? = null

    var identifiers: SIdentifiers? = null
        @JsonIgnoreProperties(ignoreUnknown = true)
        class SIdentifiers {
            var analyticsId: String? = null
        }

    var customAttributes: SCustomAttributes? = null
        @JsonIgnoreProperties(ignoreUnknown = true)
        class SCustomAttributes {
            var facebookUrl: String? = null
            var secondaryTitle: String? = null
            var twitterUrl: String? = null
        }

    @Relationship("images")
    var images: List<SImage>? = null

    @Relationship("routes")
    var routes: List<SRoute>? = null

    /**
     * Starts as an empty list rather than null, as do contentDescriptors and channelTags.
     */
    @Relationship("contentRatings")
    var contentRatings: List<SContentRating> = emptyList()

    @Relationship("contentPackages")
    var contentPackages: List<SPackage>? = null

    @Relationship("contentDescriptors")
    var contentDescriptors: List<SContentDescriptor> = emptyList()

    @Relationship("txChannelTags")
    var channelTags: List<STaxonomy> = emptyList()
}
