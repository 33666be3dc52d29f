/*
 * Holds one program entry that Gson fills from JSON, with each property bound to the key named in
 * its SerializedName.
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ProgramResponse(
    @SerializedName("videoId")
    @Expose var id: String,

    @SerializedName("programType")
    @Expose var type: String,

    @SerializedName("platform")
    @Expose var platform: String,

    @SerializedName("isHBOMax")
    @Expose var isHBOMax: Boolean = false,

    @SerializedName("link")
    @Expose var link: String,

    @SerializedName("title")
    @Expose var title: String
)
