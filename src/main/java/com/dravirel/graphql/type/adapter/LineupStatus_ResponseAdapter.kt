/*
 * Reads and writes the LineupStatus enum by its raw value.
 */
package com.dravirel.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.dravirel.graphql.type.LineupStatus

object LineupStatus_ResponseAdapter : Adapter<LineupStatus> {
  /**
   * LineupStatus has only UNKNOWN__, so safeValueOf maps every non-null string to it; a null
   * string throws through !!.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LineupStatus =
      LineupStatus.safeValueOf(reader.nextString()!!)

  /**
   * Writes "UNKNOWN__" in every case, because no other constant exists.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LineupStatus) {
    writer.value(value.rawValue)
  }
}
