/*
 * Payload describing an ad slot visibility call, read from JSON through a Moshi-generated adapter.
 */
package tv.melsadex.sdk.loader

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdSlotVisible(
    val adSlotVisibleUrl: String,
    val headers: Map<String, String>,
    val errorTrackingUrl: String? = null
)
