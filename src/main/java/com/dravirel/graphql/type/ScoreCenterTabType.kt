/*
 * The kind of page a score-centre tab shows.
 */
package com.dravirel.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class ScoreCenterTabType(val rawValue: String) {
  LIVEBOX("LIVEBOX"),
  STANDINGS("STANDINGS"),
  CALENDAR_RESULTS("CALENDAR_RESULTS"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * UNKNOWN__ is left out of the schema's list of values.
     */
    val type: EnumType = EnumType("ScoreCenterTabType", listOf("LIVEBOX", "STANDINGS", "CALENDAR_RESULTS"))

    /**
     * The match is exact and case-sensitive: "STANDINGS" gives STANDINGS, while "standings" or any
     * new server value gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ScoreCenterTabType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
