/*
 * Gson model for one sport row of a country's medal table, pairing a SportsItems entry with its
 * Medals counts; MedalsByCountryResponse lists these rows under "medals_table".
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

import com.d3.olympiclibrary.framework.api.models.response.sports.SportsItems
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MedalSportResponse(
        @SerializedName("sport")
        @Expose
        val sport: SportsItems,
        @SerializedName("medals")
        @Expose
        val medals: Medals
)
