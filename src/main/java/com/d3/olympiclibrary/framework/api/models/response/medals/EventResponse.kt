/*
 * Models one schedule card from the events JSON. Each property takes the JSON key named in its
 * @SerializedName, "sport" nests a SportsItems object, and the "units" array fills unitInfos.
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

import com.d3.olympiclibrary.framework.api.models.response.sports.SportsItems
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The null defaults on startdate and enddate apply only when Kotlin code builds the object. Gson
 * sets fields by reflection, so a missing key leaves the field null.
 */
data class EventResponse(
        @Expose @SerializedName("startdate") val startdate: String? = null,
        @Expose @SerializedName("enddate") val enddate: String? = null,
        @Expose @SerializedName("statuslabel") val statuslabel: String?,
        @Expose @SerializedName("ismatch") val ismatch: Boolean,
        @Expose @SerializedName("sport") val sport: SportsItems,
        @Expose @SerializedName("url") val url: String?,
        @Expose @SerializedName("medal") val medal: String?,
        @Expose @SerializedName("rsc") val rsc: String?,
        @Expose @SerializedName("eventlabel") val eventlabel: String?,
        @Expose @SerializedName("phaselabel") val phaselabel: String?,
        @Expose @SerializedName("status") val status: String?,
        @Expose @SerializedName("units") val unitInfos: List<UnitInfo>?
)
