/*
 * Gson model for one medal winner: names, image, medal type, event code and label, date,
 * timestamp, team and gender.
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only surname, image, teamCode and gender are declared nullable; timestamp stays a raw String, so
 * any time arithmetic needs parsing first.
 */
data class MedalsWinnerResponse(
    @SerializedName("name")
    @Expose
    val name: String,
    @SerializedName("surname")
    @Expose
    val surname: String?,
    @SerializedName("seoName")
    @Expose
    val seoName: String,
    @SerializedName("image")
    @Expose
    val image: String?,
    @SerializedName("medaltype")
    @Expose
    val medaltype: Int,
    @SerializedName("eventrsc")
    @Expose
    val eventrsc: String,
    @SerializedName("eventlabel")
    @Expose
    val eventlabel: String,
    @SerializedName("date")
    @Expose
    val date: String,
    @SerializedName("timestamp")
    @Expose
    val timestamp: String,
    @SerializedName("teamCode")
    @Expose
    val teamCode: String?,
    @SerializedName("gender")
    @Expose
    val gender: String?,
)
