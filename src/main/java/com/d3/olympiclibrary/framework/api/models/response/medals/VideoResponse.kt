/*
 * Gson model of a video reference: an id, a type and an optional map of string parameters.
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.HashMap

data class VideoResponse (
    @Expose @SerializedName("id") var id: String,
    @Expose @SerializedName("type") var type: String,
    @Expose @SerializedName("params") var params: HashMap<String, String>? = null

    ) {

    /**
     * Combines the fields with the usual multiplier 31, and a null params adds 0. For example,
     * hashes 1 and 2 with null params give (31*1+2)*31 = 1023.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (params?.hashCode() ?: 0)
        return result
    }
}
