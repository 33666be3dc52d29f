/*
 * Reads and writes the ScoreCenterType enum by its raw value.
 */
package com.dravirel.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.dravirel.graphql.type.ScoreCenterType

object ScoreCenterType_ResponseAdapter : Adapter<ScoreCenterType> {
  /**
   * Reads the next token as a string and maps it with safeValueOf; the !! makes a null string
   * throw NullPointerException before any lookup happens.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScoreCenterType =
      ScoreCenterType.safeValueOf(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ScoreCenterType) {
    // Writes the constant's rawValue as a single string token, the form fromJson expects.
    writer.value(value.rawValue)
  }
}
