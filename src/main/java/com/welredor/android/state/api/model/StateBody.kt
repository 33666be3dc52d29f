/*
 * JSON request body shared by both state endpoints, written with snake_case keys such as group_id
 * and last_seen_offset.
 */
package com.welredor.android.state.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StateBody(
    @Json(name = "group_id") val groupId: String,
    @Json(name = "event_source_id") val eventSourceId: String,
    val state: String,
    @Json(name = "last_seen_offset") val lastSeenOffset: Long
)
