/*
 * Reads and writes the HandballStandingHeaderType enum by its raw value.
 */
package com.dravirel.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.dravirel.graphql.type.HandballStandingHeaderType

object HandballStandingHeaderType_ResponseAdapter : Adapter<HandballStandingHeaderType> {
  /**
   * The !! requires nextString() to return text. safeValueOf then finds no constant other than
   * UNKNOWN__, so "POINTS", for example, is read as UNKNOWN__.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HandballStandingHeaderType =
      HandballStandingHeaderType.safeValueOf(reader.nextString()!!)

  /**
   * Output is the constant's rawValue, which here is always "UNKNOWN__", so the header text first
   * read is not written back.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HandballStandingHeaderType) {
    writer.value(value.rawValue)
  }
}
