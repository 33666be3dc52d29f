/*
 * The schema's VolleyballStandingHeaderType enum (its values as VolleyballStandingHeaderTypeEnumUi names them).
 * Values the client does not know are read as UNKNOWN__.
 */
package com.dravirel.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class VolleyballStandingHeaderType(val rawValue: String) {
  PLAYED("PLAYED"),
  WON("WON"),
  LOST("LOST"),
  SCORED("SCORED"),
  CONCEDED("CONCEDED"),
  DIFFERENCE("DIFFERENCE"),
  POINTS("POINTS"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("VolleyballStandingHeaderType", listOf("PLAYED", "WON", "LOST", "SCORED", "CONCEDED", "DIFFERENCE", "POINTS"))

    fun safeValueOf(rawValue: String): VolleyballStandingHeaderType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
