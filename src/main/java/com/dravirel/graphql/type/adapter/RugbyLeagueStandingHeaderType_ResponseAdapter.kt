/*
 * Reads and writes the RugbyLeagueStandingHeaderType enum by its raw value.
 */
package com.dravirel.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.dravirel.graphql.type.RugbyLeagueStandingHeaderType

object RugbyLeagueStandingHeaderType_ResponseAdapter : Adapter<RugbyLeagueStandingHeaderType> {
  /**
   * The eight known headers, PLAYED through POINTS, match their text exactly, so "DRAWN" gives
   * DRAWN and "drawn" gives UNKNOWN__; !! throws if nextString() returns null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RugbyLeagueStandingHeaderType =
      RugbyLeagueStandingHeaderType.safeValueOf(reader.nextString()!!)

  /**
   * Only rawValue is written, so an unrecognised header goes back out as "UNKNOWN__".
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RugbyLeagueStandingHeaderType) {
    writer.value(value.rawValue)
  }
}
