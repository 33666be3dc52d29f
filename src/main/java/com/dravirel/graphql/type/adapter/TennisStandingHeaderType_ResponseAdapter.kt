/*
 * Reads and writes the TennisStandingHeaderType enum by its raw value.
 */
package com.dravirel.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.dravirel.graphql.type.TennisStandingHeaderType

object TennisStandingHeaderType_ResponseAdapter : Adapter<TennisStandingHeaderType> {
  /**
   * Takes the next string token and looks it up with safeValueOf; if nextString() returns null,
   * the !! throws NullPointerException, so a JSON null is not accepted here.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TennisStandingHeaderType =
      TennisStandingHeaderType.safeValueOf(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TennisStandingHeaderType) {
    // Emits only rawValue, as one string token, mirroring what fromJson reads.
    writer.value(value.rawValue)
  }
}
