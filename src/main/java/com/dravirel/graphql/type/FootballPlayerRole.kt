/*
 * The schema's FootballPlayerRole enum. Values the client does not know are read as UNKNOWN__.
 */
package com.dravirel.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class FootballPlayerRole(val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("FootballPlayerRole", listOf())

    fun safeValueOf(rawValue: String): FootballPlayerRole = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
