/*
 * JSON model holding a list of integer segments, parsed by ReactionJsonAdapter.
 */
package com.welredor.android.config.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Reaction(
  val segments: List<Int>
)
