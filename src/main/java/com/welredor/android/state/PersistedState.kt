/*
 * Serialisable snapshot of a user's query states together with an offset, stored as JSON.
 */
package com.welredor.android.state

import com.welredor.queryengine.queries.QueryStates
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class PersistedState(
    val userId: String,
    val offset: Long,
    val state: QueryStates
)
