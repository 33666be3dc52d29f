/*
 * Holds one tracked event to be sent. The Json annotations map the camelCase properties to
 * snake_case keys. Only view_id and properties may be null.
 */
package com.welredor.android.event.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class TrackEventBody(
    @Json(name = "user_id")
    val userId: String,
    val name: String,
    val time: Date,
    @Json(name = "session_id")
    val sessionId: String,
    @Json(name = "view_id")
    val viewId: String?,
    val segments: List<Int>,
    val cohorts: List<String>,
    val properties: Map<String, Any>?
)
