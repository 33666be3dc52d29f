/*
 * Gson model for the full medals payload, mapping the medals table, editorial list and
 * completed-events info from their JSON keys.
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

import com.d3.olympiclibrary.framework.api.models.response.BaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All three fields are nullable, so a missing key parses as null and callers must check before
 * use.
 */
data class MedalsFullResponse(
    @SerializedName("medals_table")
    @Expose
    val medals: List<MedalCountryResponse>?,
    @SerializedName("editoriallist")
    @Expose
    val editoriallist: List<RelatedContentMedalsWrapperResponse>?,
    @SerializedName("completed_events")
    @Expose
    val completedEvents: CompletedEventsInfo?
) : BaseResponse()
