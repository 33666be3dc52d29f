/*
 * Reads and writes the RugbyTryActionType enum by its raw value.
 */
package com.dravirel.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.dravirel.graphql.type.RugbyTryActionType

object RugbyTryActionType_ResponseAdapter : Adapter<RugbyTryActionType> {
  /**
   * Since this enum declares only UNKNOWN__, safeValueOf returns it for every non-null string; !!
   * throws if nextString() gives null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RugbyTryActionType =
      RugbyTryActionType.safeValueOf(reader.nextString()!!)

  /**
   * "UNKNOWN__" is the only text this can write, so the received action type is not kept.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RugbyTryActionType) {
    writer.value(value.rawValue)
  }
}
