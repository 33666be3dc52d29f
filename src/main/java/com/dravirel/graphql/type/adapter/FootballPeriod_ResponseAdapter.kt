/*
 * Reads and writes the FootballPeriod enum by its raw value.
 */
package com.dravirel.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.dravirel.graphql.type.FootballPeriod

object FootballPeriod_ResponseAdapter : Adapter<FootballPeriod> {
  /**
   * UNKNOWN__ is this enum's only constant, so every non-null string read here becomes UNKNOWN__;
   * a null from nextString() throws through !!.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPeriod =
      FootballPeriod.safeValueOf(reader.nextString()!!)

  /**
   * So the only text ever written is "UNKNOWN__", whatever was first read.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPeriod) {
    writer.value(value.rawValue)
  }
}
