/*
 * Reads and writes the SailingStandingHeaderType enum by its raw value.
 */
package com.dravirel.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.dravirel.graphql.type.SailingStandingHeaderType

object SailingStandingHeaderType_ResponseAdapter : Adapter<SailingStandingHeaderType> {
  /**
   * No constant other than UNKNOWN__ exists, so every header text read becomes UNKNOWN__; the !!
   * makes a null from nextString() throw first.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SailingStandingHeaderType =
      SailingStandingHeaderType.safeValueOf(reader.nextString()!!)

  /**
   * Each write emits "UNKNOWN__", the sole rawValue, so reading and then writing does not keep the
   * received text.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SailingStandingHeaderType) {
    writer.value(value.rawValue)
  }
}
