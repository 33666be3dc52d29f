/*
 * Gson model of the event block in an event detail response. It holds the phase label, the list of
 * phases, the event label and code, the start date, a URL, the sport and a status.
 */
package com.d3.olympiclibrary.framework.api.models.response.result

import com.d3.olympiclibrary.framework.api.models.response.BaseResponse
import com.d3.olympiclibrary.framework.api.models.response.sports.SportsItems
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor. Gson uses it, and
 * keys that are absent from the JSON stay null. Only startdate is read-only.
 */
class EventDetailEventResponse(
        @SerializedName("phaseLabel") @Expose var phaseLabel: String? = null,
        @SerializedName("phases") @Expose var phases: List<PhaseResponse>? = null,
        @SerializedName("eventLabel") @Expose var eventLabel: String? = null,
        @SerializedName("rsc") @Expose var rsc: String? = null,
        @SerializedName("startdate") @Expose val startdate: String? = null,
        @SerializedName("url") @Expose var url: String? = null,
        @SerializedName("sport") @Expose var sport: SportsItems? = null,
        @SerializedName("status") @Expose var status: String? = null
) : BaseResponse()
