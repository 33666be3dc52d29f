/*
 * Models a video resource read from JSON:API documents. Jackson fills the plain attributes, and
 * the jsonapi-converter library fills each @Relationship field from the related resources named by
 * that relationship. Unknown attributes are ignored, so extra server fields don't fail parsing.
 * Most fields are nullable and stay null when their key is absent.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import java.util.Date

@Type(value = "video")
@JsonIgnoreProperties(ignoreUnknown = true)
class SVideo : SBaseObject(), SPolymorph
{
    // Plain list of strings, unlike contentPackages below, which is resolved as a relationship
    // into SPackage objects.
    var packages: List<String>? = null

    // Nested identifier group that also ignores unknown keys, so extra identifiers are dropped
    // instead of failing the parse.
    @JsonIgnoreProperties(ignoreUnknown = true)
    class SIdentifiers
    {
        var analyticsId: String? = null
        var freewheel: String? = null
        var sourceSystemId: String? = null
    }

    var identifiers: SIdentifiers? = null
    var name: String? = null
    var secondaryTitle: String? = null
    var description: String? = null

    var alternateId: String? = null
    var airDate: Date? = null

    @Relationship("images")
    var images: List<SImage>? = null

    // The field name differs from the relationship: the primaryChannel relationship lands in
    // channel.
    @Relationship("primaryChannel")
    var channel: SChannel? = null

    @Relationship("show")
    var show: SShow? = null

    var seasonNumber: Int? = null
    var episodeNumber: Int? = null

    @Relationship("genres")
    var genres: List<SGenre>? = null

    @Relationship("ratings")
    var ratings: List<SRating>? = null

    // The explicit name keeps the JSON key isFavorite, because Jackson would otherwise derive
    // favorite from the Kotlin getter isFavorite().
    @JsonProperty("isFavorite")
    var isFavorite: Boolean? = null

    var videoType: String? = null
    var materialType: String? = null
    var videoDuration: Int? = null
    var videoResolution: Int? = null
    var publishStart: Date? = null
    var publishEnd: Date? = null
    var scheduleStart: Date? = null
    var scheduleEnd: Date? = null
    var earliestPlayableStart: Date? = null
    var availabilityWindows: List<SAvailabilityWindow>? = null
    var geoRestrictions: SGeoRestrictions? = null
    var viewingHistory: SViewingHistory? = null
    // These flags are non-nullable, so a missing key leaves them false rather than null.
    var drmEnabled: Boolean = false
    var clearkeyEnabled: Boolean = false
    var customAttributes: Map<String, String>? = null

    @Relationship("tags")
    var tags: List<STag>? = null

    // The tx-prefixed relationships from here to txEvents all resolve to STaxonomy lists under
    // shorter field names, for example txCategory into categories.
    @Relationship("txCategory")
    var categories: List<STaxonomy>? = null

    @Relationship("txGenres")
    var genresTaxonomy: List<STaxonomy>? = null

    @Relationship("txCompetitions")
    var competitions: List<STaxonomy>? = null

    @Relationship("txLegs")
    var legs: List<STaxonomy>? = null

    @Relationship("txBadges")
    var badges: List<STaxonomy>? = null

    @Relationship("txAssetQuality")
    var assetQuality: List<STaxonomy>? = null

    @Relationship("txOlympicssport")
    var olympicsSports: List<STaxonomy>? = null

    @Relationship("txTeams")
    var teams: List<STaxonomy>? = null

    @Relationship("txSports")
    var sports: List<STaxonomy>? = null

    @Relationship("txMedalTypeLabel")
    var medalTypeLabel: List<STaxonomy>? = null

    @Relationship("txMagazines")
    var magazines: List<STaxonomy>? = null

    @Relationship("txEvents")
    var events: List<STaxonomy>? = null

    @Relationship("routes")
    var routes: List<SRoute>? = null

    // A video can point to another SVideo as its parent.
    @Relationship("parent")
    var parentVideo: SVideo? = null

    var longDescription: String? = null

    @Relationship("ratingDescriptors")
    var ratingDescriptors: List<SRatingDescriptor>? = null
    var broadcastType: String? = null
    var minimumAge: Int? = null

    @Relationship("contentPackages")
    var contentPackages: List<SPackage>? = null
    var playbackAllowed: Boolean? = null

    // Starts as an empty list rather than null, which covers documents without this relationship.
    @Relationship(value = "contentRatings")
    var contentRatings: List<SContentRating> = emptyList()

    @Relationship(value = "contentDescriptors")
    var contentDescriptors: List<SContentDescriptor> = emptyList()

    // Uses the same naming fix as isFavorite and stays false when the key is absent.
    @JsonProperty("isNew")
    var isNew = false

    //NEXT_EPISODE feature
    @JsonProperty(value = "isNextEpisode")
    var isNextEpisode = false

    // Prints only the inherited id and the name, which keeps log output short for this large
    // object.
    override fun toString(): String {
        return "[ id: $id, name: $name]"
    }
}
