/*
 * Unwraps one array element shaped as {"day": {...}} into its DayResponse.
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DayWrapperResponse(
    @SerializedName("day")
    @Expose
    val day: DayResponse
)
