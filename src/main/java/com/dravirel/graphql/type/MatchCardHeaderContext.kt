/*
 * The schema's MatchCardHeaderContext enum (a variable of the feed queries). Values the client does not know are
 * read as UNKNOWN__.
 */
package com.dravirel.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class MatchCardHeaderContext(val rawValue: String) {
  DEFAULT("DEFAULT"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("MatchCardHeaderContext", listOf("DEFAULT"))

    fun safeValueOf(rawValue: String): MatchCardHeaderContext = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
