/*
 * Holds feed metadata parsed from JSON. pollingTime is nullable, so it is null when the key is
 * absent.
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Headers(
        @Expose @SerializedName("name") val name: String,
        @Expose @SerializedName("version") val version: String,
        @Expose @SerializedName("lastUpdate") val lastupdate: String,
        @Expose @SerializedName("pollingTime") val pollingTime: Long?
)
