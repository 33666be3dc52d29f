/*
 * Unwraps the JSON object key "schedulecard" into one EventResponse.
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class EventWrapperResponse(
        @Expose @SerializedName("schedulecard") val schedulecard: EventResponse
)
