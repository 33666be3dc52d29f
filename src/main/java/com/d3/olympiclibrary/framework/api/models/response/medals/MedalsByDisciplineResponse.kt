/*
 * Top-level Gson model for a discipline's medal table, whose "medals_table" array holds one
 * MedalCountryResponse row per country.
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

import com.d3.olympiclibrary.framework.api.models.response.BaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Unlike the by-country response, this table is not wrapped in a module object; editoriallist and
 * completedEvents are nullable, so either key may be absent and then reads as null.
 */
data class MedalsByDisciplineResponse(
        @SerializedName("medals_table")
        @Expose
        val medals: List<MedalCountryResponse>,
        @SerializedName("editoriallist")
        @Expose
        val editoriallist: List<RelatedContentMedalsWrapperResponse>?,
        @SerializedName("completed_events")
        @Expose
        val completedEvents: CompletedEventsInfo?
) : BaseResponse()
