/*
 * Reads a top-level "countries" array in which each element is an object with a single "country"
 * key.
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

import com.d3.olympiclibrary.framework.api.models.response.BaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CountriesResponse(
    @SerializedName("countries")
    @Expose
    val countries: List<CountryWrapperResponse>
) : BaseResponse()
