/*
 * Reads and writes the ValueType enum by its raw value.
 */
package com.dravirel.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.dravirel.graphql.type.ValueType

object ValueType_ResponseAdapter : Adapter<ValueType> {
  /**
   * Reads one string token and passes it to safeValueOf; a null token throws at the !! instead of
   * reaching the lookup.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ValueType =
      ValueType.safeValueOf(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ValueType) {
    // Writes a single string token, the constant's rawValue, matching what fromJson reads.
    writer.value(value.rawValue)
  }
}
