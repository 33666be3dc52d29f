/*
 * Holds the analytics and footnote maps that Gson fills on responses extending this class; either
 * stays null when absent.
 */
package com.d3.olympiclibrary.framework.api.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class BaseResponse {

    @Expose
    @SerializedName("analytics")
    var analytics: HashMap<String, String>? = null

    @Expose
    @SerializedName("footnote")
    var footnote: HashMap<String, String>? = null

}
