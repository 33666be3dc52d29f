/*
 * Reads and writes the RugbyPeriod enum by its raw value.
 */
package com.dravirel.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.dravirel.graphql.type.RugbyPeriod

object RugbyPeriod_ResponseAdapter : Adapter<RugbyPeriod> {
  /**
   * With UNKNOWN__ as the sole constant, every non-null string is read as UNKNOWN__; the !! throws
   * on a null string.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RugbyPeriod =
      RugbyPeriod.safeValueOf(reader.nextString()!!)

  /**
   * The written text is always "UNKNOWN__", so the original period text is lost.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RugbyPeriod) {
    writer.value(value.rawValue)
  }
}
