/*
 * Reads and writes the FootballPlayerRole enum by its raw value.
 */
package com.dravirel.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.dravirel.graphql.type.FootballPlayerRole

object FootballPlayerRole_ResponseAdapter : Adapter<FootballPlayerRole> {
  /**
   * With UNKNOWN__ as the sole constant, safeValueOf cannot return anything else for any string,
   * and !! throws if nextString() gives null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPlayerRole =
      FootballPlayerRole.safeValueOf(reader.nextString()!!)

  /**
   * The string written is always "UNKNOWN__", so the received role text is not kept.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPlayerRole) {
    writer.value(value.rawValue)
  }
}
