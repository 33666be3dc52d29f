/*
 * The request payload for identify: the user id, sent under the key user_id, plus the alias
 * entries.
 */
package com.welredor.android.identify.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class IdentifyBody(

    @Json(name = "user_id")
    val userId: String,
    val aliases: List<AliasIdentity>
)
