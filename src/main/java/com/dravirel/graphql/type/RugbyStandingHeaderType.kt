/*
 * The schema's RugbyStandingHeaderType enum (its values as RugbyStandingHeaderTypeEnum names them).
 * Values the client does not know are read as UNKNOWN__.
 */
package com.dravirel.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class RugbyStandingHeaderType(val rawValue: String) {
  PLAYED("PLAYED"),
  WON("WON"),
  DRAWN("DRAWN"),
  LOST("LOST"),
  SCORED("SCORED"),
  CONCEDED("CONCEDED"),
  DIFFERENCE("DIFFERENCE"),
  POINTS("POINTS"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("RugbyStandingHeaderType", listOf("PLAYED", "WON", "DRAWN", "LOST", "SCORED", "CONCEDED", "DIFFERENCE", "POINTS"))

    fun safeValueOf(rawValue: String): RugbyStandingHeaderType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
