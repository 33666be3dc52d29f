/*
 * Adds a single field that accepts any JSON value to BaseResponse, so this model can be handled as
 * that base type.
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

import com.d3.olympiclibrary.framework.api.models.response.BaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResultAndSportDetailResponse(
    @SerializedName("unused")
    @Expose
    val unused: Any?
) : BaseResponse()
