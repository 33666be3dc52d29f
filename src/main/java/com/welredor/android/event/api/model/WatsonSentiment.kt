/*
 * Carries a single optional WatsonLC value, held in the document field.
 */
package com.welredor.android.event.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WatsonSentiment(
    val document: WatsonLC?
)
