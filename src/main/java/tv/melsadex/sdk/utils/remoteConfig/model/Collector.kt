/*
 * Holds a collector's URL, read from the JSON key endpoint, with its sampling value.
 */
package tv.melsadex.sdk.utils.remoteConfig.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Collector (
    @Json(name = "endpoint")
    val url : String,
    val sampling : Double
)
