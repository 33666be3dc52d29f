/*
 * Generic envelope that pairs a response header with a module payload of any type T.
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WrapperResponse<T>(
    @Expose @SerializedName("header") var headers: Headers,
    @Expose @SerializedName("modules") var modules: T
) {

    /**
     * T may be a nullable type, so a null modules value contributes 0 instead of throwing.
     */
    override fun hashCode(): Int {
        var result = headers.hashCode()
        result = 31 * result + (modules?.hashCode() ?: 0)
        return result
    }
}
