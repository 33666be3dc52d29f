/*
 * Describes one Olympic day with its number, a date string and optional flags for current, active
 * discipline and active country.
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The key isActiveDiscpline is used exactly as spelled, and changing that SerializedName string
 * would stop the flag from being read.
 */
data class DayResponse(
    @SerializedName("olyDay")
    @Expose
    val olyDay: Int,
    @SerializedName("date")
    @Expose
    val date: String,
    @SerializedName("isCurrent")
    @Expose
    val isCurrent: Boolean?,
    @SerializedName("isActiveDiscpline")
    @Expose
    val isActiveDiscpline: Boolean?,
    @SerializedName("isActiveCountry")
    @Expose
    val isActiveCountry: Boolean?
)
