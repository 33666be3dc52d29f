/*
 * The schema's RugbyTryActionType enum. Values the client does not know are read as UNKNOWN__.
 */
package com.dravirel.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class RugbyTryActionType(val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("RugbyTryActionType", listOf())

    fun safeValueOf(rawValue: String): RugbyTryActionType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
