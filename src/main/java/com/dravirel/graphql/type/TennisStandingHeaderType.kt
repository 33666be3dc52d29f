/*
 * The schema's TennisStandingHeaderType enum. Values the client does not know are read as UNKNOWN__.
 */
package com.dravirel.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class TennisStandingHeaderType(val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("TennisStandingHeaderType", listOf())

    fun safeValueOf(rawValue: String): TennisStandingHeaderType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
