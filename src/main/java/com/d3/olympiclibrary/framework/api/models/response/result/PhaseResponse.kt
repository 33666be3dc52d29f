/*
 * Gson model of one phase listed in EventDetailEventResponse.phases, with a label, codes, a URL
 * and a current flag.
 */
package com.d3.olympiclibrary.framework.api.models.response.result

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PhaseResponse (
        @SerializedName("label") @Expose var label: String? = null,
        @SerializedName("rsc") @Expose var rsc: String? = null,
        @SerializedName("rsc9") @Expose var rsc9: String? = null,
        @SerializedName("url") @Expose var url: String? = null,
        @SerializedName("isCurrent") @Expose var isCurrent: Boolean = false
)
