/*
 * The schema's SailingStandingHeaderType enum. Values the client does not know are read as UNKNOWN__.
 */
package com.dravirel.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class SailingStandingHeaderType(val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("SailingStandingHeaderType", listOf())

    fun safeValueOf(rawValue: String): SailingStandingHeaderType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
