/*
 * Metric context shared by a batch: an environment name plus event and segment counts, serialized
 * under snake_case JSON keys.
 */
package com.welredor.android.metrics.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class MetricContext(
    val environment: String,
    @Json(name = "events_count")
    val eventCount: Int,
    @Json(name = "segments_count")
    val segmentCount: Int
)
