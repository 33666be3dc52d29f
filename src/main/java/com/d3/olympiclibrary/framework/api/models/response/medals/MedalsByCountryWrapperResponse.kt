/*
 * Top-level Gson model for the by-country medal response: the JSON object
 * "medalAppByCountryModule" holds the country's medal table, and "editoriallist" adds related
 * content.
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

import com.d3.olympiclibrary.framework.api.models.response.BaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * editoriallist is nullable, so a response without that key yields null rather than an empty list.
 */
data class MedalsByCountryWrapperResponse(
        @SerializedName("medalAppByCountryModule")
        @Expose
        val medalAppByCountryModule: MedalsByCountryResponse,
        @SerializedName("editoriallist")
        @Expose
        val editoriallist: List<RelatedContentMedalsWrapperResponse>?

): BaseResponse()
