/*
 * App entries that CircuitBreaker matches; the list is empty when absent.
 */
package tv.melsadex.sdk.utils.remoteConfig.circuitBreaker.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisabledApp(
    val and: List<String> = ArrayList()
)
