/*
 * The schema's BasketballStandingHeaderType enum (its values as BasketballStandingHeaderTypeEnum names them).
 * Values the client does not know are read as UNKNOWN__.
 */
package com.dravirel.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class BasketballStandingHeaderType(val rawValue: String) {
  PLAYED("PLAYED"),
  WON("WON"),
  LOST("LOST"),
  WINNING_PERCENTAGE("WINNING_PERCENTAGE"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("BasketballStandingHeaderType", listOf("PLAYED", "WON", "LOST", "WINNING_PERCENTAGE"))

    fun safeValueOf(rawValue: String): BasketballStandingHeaderType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
