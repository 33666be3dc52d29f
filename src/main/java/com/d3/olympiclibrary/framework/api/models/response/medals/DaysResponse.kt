/*
 * Reads the same wrapped day list as DaysByCountryResponse, but from a top-level "days" key.
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

import com.d3.olympiclibrary.framework.api.models.response.BaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DaysResponse(
    @SerializedName("days")
    @Expose
    val days: List<DayWrapperResponse>
) : BaseResponse()
