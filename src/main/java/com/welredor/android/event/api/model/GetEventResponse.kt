/*
 * Holds one event read back from the API: user id, name, id and time are required; session, view,
 * properties and segments may be null.
 */
package com.welredor.android.event.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
internal data class GetEventResponse(
    @Json(name = "user_id") val userId: String,
    @Json(name = "session_id") val sessionId: String?,
    @Json(name = "view_id") val viewId: String?,
    val name: String,
    val properties: Map<String, Any>?,
    val id: String,
    val time: Date,
    val segments: List<Int>?
)
