/*
 * Gson reads one competitor entry, with code, name, surname and order, from the medals JSON.
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * code and order are non-nullable strings, while name and surname may be null.
 */
data class AthleteCompetitorsResponse(
        @Expose
        @SerializedName("code")
        val code: String,
        @Expose
        @SerializedName("name")
        val name: String?,
        @Expose
        @SerializedName("surname")
        val surname: String?,
        @Expose
        @SerializedName("order")
        val order: String
)
