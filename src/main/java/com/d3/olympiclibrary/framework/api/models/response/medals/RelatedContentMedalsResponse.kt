/*
 * Carries one editorial item as Gson reads it; every field is nullable, so callers must handle
 * absent keys, and some Kotlin names differ from their JSON keys.
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RelatedContentMedalsResponse(
    @SerializedName("duration")
    @Expose
    val duration: Long?,

    @SerializedName("medal_type")
    @Expose
    val medal_type: String?,

    @SerializedName("picture")
    @Expose
    val image_url: String?,

    @SerializedName("title")
    @Expose
    val title: String?,

    @SerializedName("subtitle")
    @Expose
    val subtitle: String?,

    @SerializedName("status")
    @Expose
    val status: String?,

    @SerializedName("url")
    @Expose
    val open_url: String?,

    @SerializedName("playerParameters")
    @Expose
    val player_parameters: HashMap<String, String>?

)
