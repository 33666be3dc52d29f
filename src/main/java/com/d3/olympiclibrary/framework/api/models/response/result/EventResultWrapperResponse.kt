/*
 * Wraps a single event result found under the "event" key.
 */
package com.d3.olympiclibrary.framework.api.models.response.result

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EventResultWrapperResponse(
        @SerializedName("event") @Expose val event: EventResultResponse)
