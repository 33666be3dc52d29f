/*
 * The schema's HandballStandingHeaderType enum. Values the client does not know are read as UNKNOWN__.
 */
package com.dravirel.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class HandballStandingHeaderType(val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("HandballStandingHeaderType", listOf())

    fun safeValueOf(rawValue: String): HandballStandingHeaderType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
