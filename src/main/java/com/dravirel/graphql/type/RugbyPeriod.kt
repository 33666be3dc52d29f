/*
 * The schema's RugbyPeriod enum. Values the client does not know are read as UNKNOWN__.
 */
package com.dravirel.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class RugbyPeriod(val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("RugbyPeriod", listOf())

    fun safeValueOf(rawValue: String): RugbyPeriod = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
