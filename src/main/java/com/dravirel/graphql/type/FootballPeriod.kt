/*
 * The schema's FootballPeriod enum. Values the client does not know are read as UNKNOWN__.
 */
package com.dravirel.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class FootballPeriod(val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("FootballPeriod", listOf())

    fun safeValueOf(rawValue: String): FootballPeriod = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
