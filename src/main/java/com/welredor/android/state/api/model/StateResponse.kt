/*
 * Response payload holding the state string and its state_offset number.
 */
package com.welredor.android.state.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StateResponse(
    val state: String,
    @Json(name = "state_offset") val stateOffset: Long
)
