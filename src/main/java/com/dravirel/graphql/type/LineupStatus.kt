/*
 * The schema's LineupStatus enum. Values the client does not know are read as UNKNOWN__.
 */
package com.dravirel.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class LineupStatus(val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("LineupStatus", listOf())

    fun safeValueOf(rawValue: String): LineupStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
