/*
 * Holds optional location fields from a geo lookup, with postCode read from and written to the
 * JSON key postal_code.
 */
package com.welredor.android.event.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class GeoInfo(
    val continent: String?,
    val country: String?,
    val city: String?,
    val province: String?,
    @Json(name = "postal_code") val postCode: String?
)
