/*
 * Groups an optional collector with three optional disable settings under their JSON names; every
 * field is nullable, so each may be missing from the JSON.
 */
package tv.melsadex.sdk.utils.remoteConfig.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tv.melsadex.sdk.utils.remoteConfig.circuitBreaker.model.DisabledApp
import tv.melsadex.sdk.utils.remoteConfig.circuitBreaker.model.DisabledOS
import tv.melsadex.sdk.utils.remoteConfig.circuitBreaker.model.DisabledSDKs

@JsonClass(generateAdapter = true)
data class InternalFeature(
    val collector: Collector?,
    @Json(name = "disabledApp")
    val disabledApp: DisabledApp? ,
    @Json(name = "disabledSDKs")
    val disabledSDKs: DisabledSDKs? ,
    @Json(name = "disabledOS")
    val disabledOS: DisabledOS?,
)
