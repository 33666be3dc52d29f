/*
 * The schema's ScoreCenterType enum (a variable of the feed queries). Values the client does not know are
 * read as UNKNOWN__.
 */
package com.dravirel.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class ScoreCenterType(val rawValue: String) {
  DEFAULT("DEFAULT"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("ScoreCenterType", listOf("DEFAULT"))

    fun safeValueOf(rawValue: String): ScoreCenterType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
