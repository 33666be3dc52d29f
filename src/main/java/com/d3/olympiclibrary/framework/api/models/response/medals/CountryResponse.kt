/*
 * Holds a country's name and code, both nullable, as read from JSON.
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CountryResponse(
    @SerializedName("name")
    @Expose
    val name: String?,
    @SerializedName("code")
    @Expose
    val code: String?
)
