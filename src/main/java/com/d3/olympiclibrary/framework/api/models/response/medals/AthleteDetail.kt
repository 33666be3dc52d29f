/*
 * Holds one athlete's full profile as Gson parses it from JSON, with each property bound to the
 * key named in its SerializedName annotation.
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

import com.d3.olympiclibrary.framework.api.models.response.sports.SportsItems
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Age, birthday, both heights and weight stay as raw strings, so parsing, or choosing between the
 * imperial and metric height, is left to the consumer. Gson fills fields by reflection without
 * Kotlin null checks, so code, country and sport are non-null only when the JSON supplies them.
 */
data class AthleteDetail(
    @Expose @SerializedName("name") val name: String?,
    @Expose @SerializedName("surname") val surname: String?,
    @Expose @SerializedName("code") val code: String,
    @Expose @SerializedName("country") val country: CountryResponse,
    @Expose @SerializedName("age") val age: String?,
    @Expose @SerializedName("picture") val picture: String?,
    @Expose @SerializedName("birthday") val birthday: String?,
    @Expose @SerializedName("heightimperial") val heightimperial: String?,
    @Expose @SerializedName("heightmetric") val heightmetric: String?,
    @Expose @SerializedName("weight") val weight: String?,
    @Expose @SerializedName("sport") val sport: SportsItems,
    @Expose @SerializedName("sportList") val sportList: List<SportsItems>?,
    @Expose @SerializedName("medals") val medals: Medals?,
    @Expose @SerializedName("gender") val gender: String?,
    @Expose @SerializedName("events") val events: List<AthelteEventResponse>?
)
