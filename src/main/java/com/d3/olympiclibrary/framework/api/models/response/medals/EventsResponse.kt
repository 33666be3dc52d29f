/*
 * Models one day's schedule: the "day" object plus a list of cards, each reached through
 * EventWrapperResponse.schedulecard.
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

import com.d3.olympiclibrary.framework.api.models.response.BaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson also fills any serialized fields declared in BaseResponse.
 */
data class EventsResponse(
        @Expose @SerializedName("day") val dayResponse: DayResponse,
        @Expose @SerializedName("schedulecardlist") val schedulecardlist: List<EventWrapperResponse>
) : BaseResponse()
