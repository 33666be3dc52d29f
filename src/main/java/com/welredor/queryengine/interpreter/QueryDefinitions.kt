/*
 * The query part of a project definition: each query (by query id) as a QJson expression, the
 * query ids each event name triggers (eventSegments), and shared subexpressions that queries point
 * at by their position.
 */
package com.welredor.queryengine.interpreter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QueryDefinitions(
    val queries: Map<String, QJson> = emptyMap(),
    @SerialName("event_segments") val eventSegments: Map<String, List<String>> = emptyMap(),
    val subexpressions: List<QJson> = emptyList(),
)
