/*
 * Gson model pairing a medals table with a preferred country's row and related videos.
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

import com.d3.olympiclibrary.framework.api.models.response.BaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * videos is List<Any>, so Gson yields generic maps, lists or primitives, not typed objects.
 */
data class MedalsWithPrefferedCountryResponse(
    @SerializedName("pref_country")
    @Expose
    val pref_country: MedalCountryResponse,
    @SerializedName("medals_table")
    @Expose
    val medals: List<MedalCountryResponse>,
    @SerializedName("related_videos")
    @Expose
    val videos: List<Any>
) : BaseResponse()
