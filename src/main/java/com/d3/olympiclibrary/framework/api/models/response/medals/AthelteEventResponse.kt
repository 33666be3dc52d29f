/*
 * Describes one event in an athlete's medal data as read by Gson; several Kotlin names differ from
 * their JSON keys, such as eventLink becoming url and eventStatusEnum becoming status.
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only rsc is non-nullable; the null date defaults apply when built from Kotlin, and the other
 * fields are null when their keys are missing.
 */
data class AthelteEventResponse(
    @Expose
    @SerializedName("startDate")
    val startdate: String? = null,
    @Expose
    @SerializedName("endDate")
    val enddate: String? = null,
    @Expose
    @SerializedName("isGold")
    val isGold: Boolean?,
    @Expose
    @SerializedName("eventLink")
    val url: String?,
    @Expose
    @SerializedName("eventRSC")
    val rsc: String,
    @Expose
    @SerializedName("label")
    val eventlabel: String?,
    @Expose
    @SerializedName("phaseLabel")
    val phaselabel: String?,
    @Expose
    @SerializedName("eventStatusEnum")
    val status: String?,
    @Expose
    @SerializedName("eventStatusLabel")
    val eventStatusLabel: String?,
    @Expose
    @SerializedName("disciplineName")
    val disciplineName: String?,
    @Expose
    @SerializedName("disciplineCode")
    val disciplineCode: String?
)
