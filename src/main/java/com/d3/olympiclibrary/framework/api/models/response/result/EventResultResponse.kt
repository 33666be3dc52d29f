/*
 * Event summary that uses the same JSON keys as EventResponse, with the code, label and SEO name
 * typed as non-null.
 */
package com.d3.olympiclibrary.framework.api.models.response.result

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * There are no defaults, so Gson bypasses the constructor and the non-null types are not checked
 * at parse time.
 */
class EventResultResponse(@SerializedName("rsc") @Expose val rsc: String,
                      @SerializedName("gender") @Expose val gender: String?,
                      @SerializedName("event_label") @Expose val event_label: String,
                      @SerializedName("seoname") @Expose val seoname: String,
                      @SerializedName("url") @Expose val url: String?)
