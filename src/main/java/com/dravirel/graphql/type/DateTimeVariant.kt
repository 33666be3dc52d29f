/*
 * The schema's DateTimeVariant enum (a variable of the feed queries). Values the client does not know are
 * read as UNKNOWN__.
 */
package com.dravirel.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class DateTimeVariant(val rawValue: String) {
  DEFAULT("DEFAULT"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("DateTimeVariant", listOf("DEFAULT"))

    fun safeValueOf(rawValue: String): DateTimeVariant = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
