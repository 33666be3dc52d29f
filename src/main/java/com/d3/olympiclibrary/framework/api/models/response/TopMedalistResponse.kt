/*
 * Wraps the athletelist array with the inherited analytics and footnote maps; the list is null
 * when absent.
 */
package com.d3.olympiclibrary.framework.api.models.response

import com.d3.olympiclibrary.framework.api.models.response.medals.AthleteResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TopMedalistResponse (
        @Expose
        @SerializedName("athletelist")
        val topMedalist: List<AthleteResponse>?
) : BaseResponse()
