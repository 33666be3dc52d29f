/*
 * Wraps the geoip response: nested geo and ISP details plus an ip_hash string, each nullable and
 * mapped from snake_case JSON keys.
 */
package com.welredor.android.event.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class GeoIspInformation(
    @Json(name = "geo_info") val geoInfo: GeoInfo?,
    @Json(name = "isp_info") val ispInfo: IspInfo?,
    @Json(name = "ip_hash") val ip_hash: String?
)
