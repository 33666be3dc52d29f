package com.welredor.android.event.api.model

import com.squareup.moshi.JsonClass

/**
 * Groups six nullable fields, four lists and two nested objects, which Moshi maps through the
 * adapter this annotation requests.
 */
@JsonClass(generateAdapter = true)
data class WatsonInformation(
        val entities: List<WatsonTR>?,
        val keywords: List<WatsonTR>?,
        val concepts: List<WatsonTR>?,
        val taxonomy: List<WatsonLC>?,
        val emotion: WatsonEmotion?,
        val sentiment: WatsonSentiment?
)
