/*
 * The schema's FootballStandingHeaderType enum. Values the client does not know are read as UNKNOWN__.
 */
package com.dravirel.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class FootballStandingHeaderType(val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("FootballStandingHeaderType", listOf())

    fun safeValueOf(rawValue: String): FootballStandingHeaderType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
