/*
 * Error fields read from JSON; cause is the only field allowed to be null.
 */
package com.welredor.android.common.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RequestErrorDetails(
    val status: String,
    val code: Int,
    val message: String,
    val cause: String?,
    val docs: String
)
