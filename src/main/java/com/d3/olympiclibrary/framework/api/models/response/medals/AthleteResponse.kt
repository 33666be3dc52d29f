/*
 * Holds a shorter athlete record than AthleteDetail, parsed by Gson from JSON keys with the same
 * names.
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

import com.d3.olympiclibrary.framework.api.models.response.sports.SportsItems
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * It adds a seoname and flat discipline fields in place of a sport list, and its sport may be
 * absent. code, seoname and country are declared non-null, but Gson does not enforce Kotlin
 * nullability.
 */
data class AthleteResponse(
    @SerializedName("code") @Expose val code: String,
    @SerializedName("seoname") @Expose val seoname: String,
    @SerializedName("name") @Expose val name: String?,
    @SerializedName("surname") @Expose val surname: String?,
    @SerializedName("picture") @Expose val picture: String?,
    @SerializedName("medals") @Expose val medals: Medals?,
    @SerializedName("sport") @Expose val sport: SportsItems?,
    @SerializedName("country") @Expose val country: CountryResponse,
    @SerializedName("gender") @Expose val gender: String?,
    @Expose @SerializedName("disciplineRsc") val disciplineRsc: String?,
    @Expose @SerializedName("disciplineLabel") val disciplineLabel: String?,
    @Expose @SerializedName("disciplineCode") val disciplineCode: String?,
    @Expose @SerializedName("disciplineSeoName") val disciplineSeoName: String?
)
