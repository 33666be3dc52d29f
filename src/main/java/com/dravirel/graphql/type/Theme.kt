/*
 * The schema's Theme enum (a variable of the feed queries). Values the client does not know are
 * read as UNKNOWN__.
 */
package com.dravirel.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class Theme(val rawValue: String) {
  DARK("DARK"),
  LIGHT("LIGHT"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("Theme", listOf("DARK", "LIGHT"))

    fun safeValueOf(rawValue: String): Theme = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
