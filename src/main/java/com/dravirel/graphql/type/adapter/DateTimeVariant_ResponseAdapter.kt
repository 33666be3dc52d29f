/*
 * Reads and writes the DateTimeVariant enum by its raw value.
 */
package com.dravirel.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.dravirel.graphql.type.DateTimeVariant

object DateTimeVariant_ResponseAdapter : Adapter<DateTimeVariant> {
  /**
   * The text must be non-null, since !! throws otherwise. safeValueOf then gives DEFAULT only for
   * exactly "DEFAULT", and UNKNOWN__ for anything else, "default" included.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DateTimeVariant =
      DateTimeVariant.safeValueOf(reader.nextString()!!)

  /**
   * Writes rawValue, so DEFAULT goes out as "DEFAULT".
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DateTimeVariant) {
    writer.value(value.rawValue)
  }
}
