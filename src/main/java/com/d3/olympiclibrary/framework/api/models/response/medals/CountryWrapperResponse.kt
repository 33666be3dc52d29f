/*
 * Unwraps one array element shaped as {"country": {...}} into its CountryResponse.
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CountryWrapperResponse(
    @SerializedName("country")
    @Expose
    val country: CountryResponse
)
