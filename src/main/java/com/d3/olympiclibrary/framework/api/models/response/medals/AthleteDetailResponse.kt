/*
 * Pairs an athlete profile under the "athlete" key with an optional "editoriallist" of related
 * content, and inherits whatever BaseResponse carries.
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

import com.d3.olympiclibrary.framework.api.models.response.BaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AthleteDetailResponse (
    @Expose @SerializedName("athlete") val athlete: AthleteDetail,
    @Expose @SerializedName("editoriallist") val editoriallist: List<RelatedContentMedalsWrapperResponse>?
) : BaseResponse()
