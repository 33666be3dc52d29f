/*
 * Writes a ScoreCenterFilterInput into the variables of a request: { "type": ..., "id": ... }.
 */
package com.dravirel.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.dravirel.graphql.type.ScoreCenterFilterInput

/**
 * Turns a ScoreCenterFilterInput into request variables and never into a value read from a
 * response.
 */
object ScoreCenterFilterInput_InputAdapter : Adapter<ScoreCenterFilterInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScoreCenterFilterInput {
    // Input types only travel in request variables, so reading one back is refused with
    // IllegalStateException rather than parsed.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ScoreCenterFilterInput) {
    // Writes two name/value pairs in fixed order, type then id, into an object the caller has
    // already opened; both values go through StringAdapter, which takes non-null strings.
    writer.name("type")
    StringAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
