/*
 * Reads and writes the MatchCardHeaderContext enum by its raw value.
 */
package com.dravirel.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.dravirel.graphql.type.MatchCardHeaderContext

object MatchCardHeaderContext_ResponseAdapter : Adapter<MatchCardHeaderContext> {
  /**
   * Only the exact text "DEFAULT" yields DEFAULT, and any other string yields UNKNOWN__. A null
   * from nextString() throws at !! before the lookup.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MatchCardHeaderContext =
      MatchCardHeaderContext.safeValueOf(reader.nextString()!!)

  /**
   * DEFAULT is written as "DEFAULT" and UNKNOWN__ as "UNKNOWN__", each being its rawValue.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MatchCardHeaderContext) {
    writer.value(value.rawValue)
  }
}
