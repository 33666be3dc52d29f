/*
 * Gson model for one medals entry with its counts, code, name and id.
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson can still leave these non-null fields null if a JSON key is absent.
 */
data class MedalsItems(
    @SerializedName("medals")
    @Expose
    val medals: Medals,
    @SerializedName("code")
    @Expose
    val code: String,
    @SerializedName("name")
    @Expose
    val name: String,
    @SerializedName("id")
    @Expose
    val id: Long
)
