/*
 * Short event summary with the code, SEO name, label, gender and URL. All fields are nullable with
 * defaults, so missing keys yield null.
 */
package com.d3.olympiclibrary.framework.api.models.response.result

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EventResponse(
    @SerializedName("rsc") @Expose var rsc: String? = null,
    @SerializedName("seoname") @Expose var seoname: String? = null,
    @SerializedName("event_label") @Expose var event_label: String? = null,
    @SerializedName("gender") @Expose var gender: String? = null,
    @SerializedName("url") @Expose var url: String? = null
)
