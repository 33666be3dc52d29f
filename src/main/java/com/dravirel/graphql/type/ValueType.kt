/*
 * The schema's ValueType enum (its values as ValueTypeEnum names them).
 * Values the client does not know are read as UNKNOWN__.
 */
package com.dravirel.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class ValueType(val rawValue: String) {
  INTEGER("INTEGER"),
  FLOAT("FLOAT"),
  PERCENTAGE("PERCENTAGE"),
  STRING("STRING"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("ValueType", listOf("INTEGER", "FLOAT", "PERCENTAGE", "STRING"))

    fun safeValueOf(rawValue: String): ValueType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
