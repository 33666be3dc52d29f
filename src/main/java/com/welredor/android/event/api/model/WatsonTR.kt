/*
 * Holds a text string with its relevance; both may be absent.
 */
package com.welredor.android.event.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WatsonTR(
    val text: String?,
    val relevance: Double?
)
