/*
 * Holds the vocabulary string that Gson reads from the JSON vocabulary key.
 */
package com.d3.olympiclibrary.framework.api.models.response.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Init(
        @Expose
        @SerializedName("vocabulary")
        val vocabulary: String
)
