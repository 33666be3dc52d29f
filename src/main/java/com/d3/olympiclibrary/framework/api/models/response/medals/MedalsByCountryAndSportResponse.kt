/*
 * Gson model for one country's medal winners in a single sport, extending BaseResponse.
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

import com.d3.olympiclibrary.framework.api.models.response.BaseResponse
import com.d3.olympiclibrary.framework.api.models.response.sports.SportsItems
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The JSON array "athletelist" is bound to the property medals, so medals holds
 * MedalsWinnerResponse entries, while country holds the country together with its own Medals
 * block.
 */
data class MedalsByCountryAndSportResponse(
        @SerializedName("country")
        @Expose
        val country: MedalCountryResponse,
        @SerializedName("sport")
        @Expose
        val sport: SportsItems,
        @SerializedName("athletelist")
        @Expose
        val medals: List<MedalsWinnerResponse>
) : BaseResponse()
