/*
 * The reply from identify, holding the user id read from the user_id field.
 */
package com.welredor.android.identify.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class IdentifyResponse(
    @Json(name = "user_id")
    val userId: String
)
