/*
 * Reads and writes the RugbyStandingHeaderType enum by its raw value.
 */
package com.dravirel.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.dravirel.graphql.type.RugbyStandingHeaderType

object RugbyStandingHeaderType_ResponseAdapter : Adapter<RugbyStandingHeaderType> {
  /**
   * safeValueOf compares against the eight raw values PLAYED through POINTS: "SCORED" gives
   * SCORED, while "WINNING_PERCENTAGE", absent here, gives UNKNOWN__. A null from nextString()
   * throws at !!.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RugbyStandingHeaderType =
      RugbyStandingHeaderType.safeValueOf(reader.nextString()!!)

  /**
   * An UNKNOWN__ value is written as the text "UNKNOWN__", so the header text first received is
   * not kept.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RugbyStandingHeaderType) {
    writer.value(value.rawValue)
  }
}
