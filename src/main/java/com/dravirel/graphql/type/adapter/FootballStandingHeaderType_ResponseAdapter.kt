/*
 * Reads and writes the FootballStandingHeaderType enum by its raw value.
 */
package com.dravirel.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.dravirel.graphql.type.FootballStandingHeaderType

object FootballStandingHeaderType_ResponseAdapter : Adapter<FootballStandingHeaderType> {
  /**
   * Because the enum holds only UNKNOWN__, any header type string maps to it; the !! makes a null
   * from nextString() throw before safeValueOf runs.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballStandingHeaderType =
      FootballStandingHeaderType.safeValueOf(reader.nextString()!!)

  /**
   * Writing gives the text "UNKNOWN__" in every case, so reading and then writing loses the
   * original header text.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballStandingHeaderType) {
    writer.value(value.rawValue)
  }
}
