/*
 * Reads the day list from the "olympicDaysApiModule" key and reuses DayWrapperResponse, so each
 * entry unwraps a DayResponse.
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

import com.d3.olympiclibrary.framework.api.models.response.BaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DaysByCountryResponse(
    @SerializedName("olympicDaysApiModule")
    @Expose
    val days: List<DayWrapperResponse>
) : BaseResponse()
