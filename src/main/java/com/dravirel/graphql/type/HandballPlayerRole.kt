/*
 * The schema's HandballPlayerRole enum. Values the client does not know are read as UNKNOWN__.
 */
package com.dravirel.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class HandballPlayerRole(val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("HandballPlayerRole", listOf())

    fun safeValueOf(rawValue: String): HandballPlayerRole = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
