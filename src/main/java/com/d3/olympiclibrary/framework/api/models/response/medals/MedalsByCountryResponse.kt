/*
 * Gson model for a country's medal table: the country with its counts, then one MedalSportResponse
 * row per sport under "medals_table"; it arrives nested inside MedalsByCountryWrapperResponse.
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MedalsByCountryResponse(
        @SerializedName("country")
        @Expose
        val country: MedalCountryResponse,
        @SerializedName("medals_table")
        @Expose
        val medals: List<MedalSportResponse>
)
