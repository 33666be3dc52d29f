/*
 * One metric sample: a named numeric value with arbitrary labels and an optional timestamp that
 * defaults to null.
 */
package com.welredor.android.metrics.api.models

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
internal data class MetricItem(
    val name: String,
    val value: Double,
    val labels: Map<String, Any>,
    val time: Date? = null
)
