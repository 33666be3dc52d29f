/*
 * Gson model of one competition unit in the medals data, carrying its code, medal and type,
 * status, start and end times, competitors, win reason, result strings and an optional local
 * notification. Not every parameter has a default, so there is no no-argument constructor. Gson
 * therefore creates instances without running it, and the `= null` defaults never apply. Fields
 * that are absent from the JSON stay null or 0, even where the Kotlin type is non-null.
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UnitInfo(
    @Expose @SerializedName("rsc") val rsc: String,
    @Expose @SerializedName("medal") val medal: String? = null,
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("competitorsnumber")val competitorsnumber: Int,
    @Expose @SerializedName("statuslabel") val statuslabel: String?,
    @Expose @SerializedName("status")val status: String,
    @Expose @SerializedName("link") val link: String?,
    @Expose @SerializedName("phaseUnitLabel")  val phaseUnitLabel: String?,
    @Expose @SerializedName("startdate")val startdate: String?,
    @Expose @SerializedName("enddate")val enddate: String?,
    @Expose @SerializedName("competitors") val competitors: List<Competitor>?,
    @Expose @SerializedName("reasonwin") val reasonwin: ReasonWin?,
    @Expose @SerializedName("resultStr") val resultStr: String?,
    @Expose @SerializedName("homeResult") val homeResult: String?,
    @Expose @SerializedName("awayResult") val awayResult: String?,
    @Expose @SerializedName("isFavCountryCompeting") val isFavCountryCompeting: Boolean?,
    @Expose @SerializedName("localNotification") val localNotification: LocalNotificationResponse?
)
