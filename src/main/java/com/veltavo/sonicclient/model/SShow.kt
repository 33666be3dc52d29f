/*
 * Maps a JSON:API "show" resource onto a mutable bean. Plain fields come from the resource
 * attributes, while fields marked with Relationship are filled from related resources by the
 * jsonapi converter. Unknown JSON keys are ignored, so extra server fields do not break parsing.
 * Callers read the fields directly, and getImage picks one entry out of the images relationship.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import kotlin.collections.emptyList

@Type("show")
@JsonIgnoreProperties(ignoreUnknown = true)
class SShow: SBaseObject(), SPolymorph {

    var name: String? = null
    var longDescription: String? = null
    var description: String? = null

    @Relationship("genres")
    var genres: List<SGenre>? = null

    @Relationship("txGenres")
    var genresTaxonomy: List<STaxonomy>? = null

    @Relationship("tags")
    var tags: List<STag>? = null

    @Relationship("images")
    var images: List<SImage>? = null

    @Relationship("routes")
    var routes: List<SRoute>? = null

    @Relationship("primaryChannel")
    var primaryChannel: SChannel? = null

    var episodeCount: Int? = null
    var seasonNumbers: List<Int>? = null
    /**
     * Non-null flags default to false when the response omits them.
     */
    var hasNewEpisodes: Boolean = false
    var universalId: String? = null
    var alternateId: String? = null
    var analyticsId: String? = null
    var isWebExclusive: Boolean = false
    var activeVideo: SVideo? = null
    var videoCount: Int? = null
    var availabilityWindows: List<SAvailabilityWindow>? = null

    @Relationship("ratings")
    var ratings: List<SRating>? = null

    @Relationship("ratingDescriptors")
    var ratingDescriptors: List<SRatingDescriptor>? = null

    @Relationship("txBadges")
    var badges: List<STaxonomy>? = null

    /**
     * Unlike the other relationship lists, these two default to an empty list, so callers can
     * iterate them without a null check when nothing related was parsed.
     */
    @Relationship("contentRatings")
    var contentRatings: List<SContentRating> = emptyList()

    @Relationship("contentDescriptors")
    var contentDescriptors: List<SContentDescriptor> = emptyList()

    /**
     * Nullable so a missing key stays distinct from false; the annotation pins the JSON key to
     * isFavorite.
     */
    @JsonProperty("isFavorite")
    var isFavorite: Boolean? = null

    var customAttributes: SCustomAttributes? = null
    var geoRestrictions: SGeoRestrictions? = null
    var collections: SCollections? = null

    @Relationship("contentPackages")
    var contentPackages: List<SPackage>? = null

    @Relationship("txAssetQuality")
    var assetQuality: List<STaxonomy>? = null

    @Relationship("txAvailabilityMessaging")
    var availabilityMessaging: List<STaxonomy>? = null

    @Relationship("txChannelTags")
    var channelTags: List<STaxonomy>? = null

    /**
     * Linear scan that returns the first image whose kind equals the argument exactly, so the
     * match is case-sensitive. A null images list acts as empty, and no match gives null. For
     * example, with kinds ["poster", "default", "poster"], getImage("poster") returns the first
     * poster.
     */
    fun getImage(kind: String): SImage? {

        // Iterate looking for kind
        for (image: SImage in images ?: emptyList()) {
            if (image.kind == kind) {
                return image
            }
        }
        return null
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class SCollections {
        var promotedCarousel: String? = null
        var carousel: String? = null
        var recommendedCarousel: String? = null
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class SCustomAttributes {
        var color: String? = null
        var secondaryTitle: String? = null
    }

    /**
     * Prints only id, alternateId and name, so an unnamed show prints name: null.
     */
    override fun toString(): String {
        return "[ id: $id, alternateId: $alternateId, name: $name]"
    }
}
