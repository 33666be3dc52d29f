/*
 * Holds a label with a score; both may be absent.
 */
package com.welredor.android.event.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WatsonLC(
    val label: String?,
    val score: Double?
)
