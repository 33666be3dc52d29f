/*
 * Reads and writes the VolleyballStandingHeaderType enum by its raw value.
 */
package com.dravirel.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.dravirel.graphql.type.VolleyballStandingHeaderType

object VolleyballStandingHeaderType_ResponseAdapter : Adapter<VolleyballStandingHeaderType> {
  /**
   * Converts the next token through safeValueOf; because of the !!, a JSON null raises
   * NullPointerException rather than producing a null result.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VolleyballStandingHeaderType =
      VolleyballStandingHeaderType.safeValueOf(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VolleyballStandingHeaderType) {
    // Only rawValue is written, as one string token, so the output is the text that fromJson later
    // hands to safeValueOf.
    writer.value(value.rawValue)
  }
}
