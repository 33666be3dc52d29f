/*
 * SDK versions that CircuitBreaker disables; the list is empty when absent.
 */
package tv.melsadex.sdk.utils.remoteConfig.circuitBreaker.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisabledSDKs(
    val and: List<String> = ArrayList()
)
