/*
 * Holds the id and time returned for one tracked event; both are required.
 */
package com.welredor.android.event.api.model

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class TrackEventResponse(
    val id: String,
    val time: Date
)
