/*
 * Reads and writes the IceHockeyStandingHeaderType enum by its raw value.
 */
package com.dravirel.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.dravirel.graphql.type.IceHockeyStandingHeaderType

object IceHockeyStandingHeaderType_ResponseAdapter : Adapter<IceHockeyStandingHeaderType> {
  /**
   * safeValueOf matches case-sensitively among PLAYED, WON, LOST and WINNING_PERCENTAGE, so "LOST"
   * gives LOST, but "POINTS" or "lost" gives UNKNOWN__; a null from nextString() throws at !!.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IceHockeyStandingHeaderType =
      IceHockeyStandingHeaderType.safeValueOf(reader.nextString()!!)

  /**
   * An UNKNOWN__ value is written as "UNKNOWN__", not as the text it was read from.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: IceHockeyStandingHeaderType) {
    writer.value(value.rawValue)
  }
}
