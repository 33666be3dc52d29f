/*
 * Where the score-centre tabs are asked for from (the back end may name other tabs per place).
 */
package com.dravirel.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class ScoreCenterNavigationContext(val rawValue: String) {
  HUB("HUB"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("ScoreCenterNavigationContext", listOf("HUB"))

    fun safeValueOf(rawValue: String): ScoreCenterNavigationContext = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
