/*
 * Request body whose only JSON field, user_id, holds a string-to-string map.
 */
package com.welredor.android.thirdparty.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ThirdPartyDataBody(@Json(name = "user_id") val userId: Map<String, String>)
