/*
 * Unwraps the JSON object found under the editorial key into a RelatedContentMedalsResponse model.
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RelatedContentMedalsWrapperResponse(
    @SerializedName("editorial")
    @Expose
    val editorial: RelatedContentMedalsResponse
)
