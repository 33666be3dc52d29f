/*
 * One lookalike model: its id, a data preference read from data_preference, and numeric weights by
 * key.
 */
package com.welredor.android.engine.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LookalikeModel(
    val id: String,
    @Json(name = "data_preference") val dataPreference: String,
    val weights: Map<String, Double>,
)
