/*
 * Network provider details where every field is optional, read from snake_case JSON keys for the
 * autonomous system fields.
 */
package com.welredor.android.event.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class IspInfo(
    val isp: String?,
    val organization: String?,
    @Json(name = "autonomous_system_number") val autonomousSystemNumber: Int?,
    @Json(name = "autonomous_system_organization") val autonomousSystemOrganization: String?
)
