/*
 * Pairs a team's country with optional member names and a nullable winner flag.
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializing this object also serializes country, so CountryResponse must be Serializable too.
 */
data class TeamResponse(
    @SerializedName("country")
    @Expose
    val country: CountryResponse,

    @SerializedName("names")
    @Expose
    val names: List<String>? = emptyList(),

    @SerializedName("winner")
    @Expose
    val winner: Boolean? = null
) : Serializable
