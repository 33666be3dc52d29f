/*
 * Wraps the list of lookalike models read from a JSON object's models key.
 */
package com.welredor.android.engine.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LookalikeData(
    val models: List<LookalikeModel>,
)
