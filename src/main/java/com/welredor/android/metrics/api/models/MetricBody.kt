/*
 * JSON request payload pairing one shared metric context with its items.
 */
package com.welredor.android.metrics.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class MetricBody(val context: MetricContext, val items: List<MetricItem>)
