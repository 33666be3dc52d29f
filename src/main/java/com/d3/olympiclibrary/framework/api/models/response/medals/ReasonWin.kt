/*
 * Describes why a result was won, as Gson reads it from JSON; every field is nullable with a null
 * default, so a missing key leaves that field null.
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReasonWin(
    @SerializedName("time")
    @Expose
    val time: String? = null,

    @SerializedName("isGoldenScore")
    @Expose
    val isGoldenScore: Boolean? = null,

    @SerializedName("homeScore")
    @Expose
    val homeScore: Boolean? = null,

    @SerializedName("awayScore")
    @Expose
    val awayScore: Boolean? = null,

    @SerializedName("reasonCode")
    @Expose
    val reasonCode: String? = null
)
