/*
 * Usage report body holding a user id, a time and segments nested two string keys deep, with
 * user_id and tpd_segments as the JSON names.
 */
package com.welredor.android.thirdparty.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
internal data class ThirdPartyDataUsageBody(
    @Json(name = "user_id") val userId: String,
    val time: Date,
    @Json(name = "tpd_segments") val tpdSegments: Map<String, Map<String, List<String>>>
)
