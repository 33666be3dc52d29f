/*
 * Gson model for one medal-table row, pairing a country with its Medals counts under the "country"
 * and "medals" keys; the country-based responses and MedalsByDisciplineResponse reuse it.
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MedalCountryResponse(
        @SerializedName("country")
        @Expose
        val country: CountryResponse,
        @SerializedName("medals")
        @Expose
        val medals: Medals
)
