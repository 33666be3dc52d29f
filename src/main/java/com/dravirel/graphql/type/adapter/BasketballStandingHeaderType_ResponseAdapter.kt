/*
 * Reads and writes the BasketballStandingHeaderType enum by its raw value.
 */
package com.dravirel.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.dravirel.graphql.type.BasketballStandingHeaderType

object BasketballStandingHeaderType_ResponseAdapter : Adapter<BasketballStandingHeaderType> {
  /**
   * The !! throws if nextString() yields null. Otherwise safeValueOf matches the text exactly, so
   * "WON" gives WON, and "DRAWN", which this enum lacks, gives UNKNOWN__.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BasketballStandingHeaderType =
      BasketballStandingHeaderType.safeValueOf(reader.nextString()!!)

  /**
   * An unknown value that was read in is written back out as "UNKNOWN__", not as the text first
   * received.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BasketballStandingHeaderType) {
    writer.value(value.rawValue)
  }
}
