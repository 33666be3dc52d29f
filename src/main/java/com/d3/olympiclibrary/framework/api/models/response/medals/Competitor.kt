/*
 * Holds one competitor record parsed by Gson, nesting a CountryResponse, an optional list of
 * AthleteCompetitorsResponse and an optional list of Period.
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * This is a plain class rather than a data class, so equality is by reference and Kotlin generates
 * no copy or toString for it; type, order and country are declared non-null, while the other
 * fields may be null.
 */
class Competitor(@SerializedName("wlt")
                 @Expose
                 val wlt: String? = null,
                 @SerializedName("type")
                 @Expose
                 val type: String,
                 @SerializedName("code")
                 @Expose
                 val code: String?,
                 @SerializedName("order")
                 @Expose
                 val order: String,
                 @SerializedName("result")
                 @Expose
                 val result: String?,
                 @SerializedName("country")
                 @Expose
                 val country: CountryResponse,
                 @SerializedName("athletes")
                 @Expose
                 val athletes: List<AthleteCompetitorsResponse>?,
                 @SerializedName("periods")
                 @Expose
                 val periods: List<Period>?)
