/*
 * Reads and writes the HandballPlayerRole enum by its raw value.
 */
package com.dravirel.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.dravirel.graphql.type.HandballPlayerRole

object HandballPlayerRole_ResponseAdapter : Adapter<HandballPlayerRole> {
  /**
   * Every non-null string lands on UNKNOWN__, the one constant of this enum. Null is not accepted,
   * since !! throws on it.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HandballPlayerRole =
      HandballPlayerRole.safeValueOf(reader.nextString()!!)

  /**
   * Only "UNKNOWN__" can be written, because the rawValue of the sole constant is that text.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HandballPlayerRole) {
    writer.value(value.rawValue)
  }
}
