/*
 * Gson model of the medal counts shared by country rows and sport rows, with each JSON key bound
 * to its property by @SerializedName.
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every count is nullable, so a key absent from the JSON reads as null rather than zero and needs
 * a default before summing or ordering; the total arrives under the key "tot".
 */
data class Medals(
        @SerializedName("gold")
        @Expose
        val gold: Int?,
        @SerializedName("tot")
        @Expose
        val tot: Int?,
        @SerializedName("rank")
        @Expose
        val rank: Int?,
        @SerializedName("silver")
        @Expose
        val silver: Int?,
        @SerializedName("bronze")
        @Expose
        val bronze: Int?
)
