/*
 * An alias entry listed in IdentifyBody.aliases; every field is required.
 */
package com.welredor.android.identify.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AliasIdentity(
    val id: String,
    val tag: String,
    val priority: Int
)
