/*
 * Maps a JSON payload with an "athletelist" array and a "sport" object into properties that Gson
 * can fill.
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

import com.d3.olympiclibrary.framework.api.models.response.BaseResponse
import com.d3.olympiclibrary.framework.api.models.response.sports.SportsItems
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The property names differ from the JSON keys, so the SerializedName strings must match the
 * payload.
 */
data class AthletesResponse(
    @SerializedName("athletelist")
    @Expose
    val athletes: List<AthleteWrapperResponse>,
    @SerializedName("sport")
    @Expose
    val sport: SportsItems
) : BaseResponse()
