/*
 * The schema's IceHockeyStandingHeaderType enum (its values as IceHockeyStandingHeaderTypeEnum names them).
 * Values the client does not know are read as UNKNOWN__.
 */
package com.dravirel.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class IceHockeyStandingHeaderType(val rawValue: String) {
  PLAYED("PLAYED"),
  WON("WON"),
  LOST("LOST"),
  WINNING_PERCENTAGE("WINNING_PERCENTAGE"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("IceHockeyStandingHeaderType", listOf("PLAYED", "WON", "LOST", "WINNING_PERCENTAGE"))

    fun safeValueOf(rawValue: String): IceHockeyStandingHeaderType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
