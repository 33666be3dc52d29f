/*
 * Writes the variables of ScoreCenterLiveboxByTaxonomyIdQuery into a JSON object the caller has
 * already opened, and refuses to read them. taxonomyId and first are always written. The rest,
 * including a list of filter inputs and two Boolean switches, appear only when Present. Unlike the
 * other variable adapters, this one nests input objects: filters pass through a chain of adapter
 * wrappers down to ScoreCenterFilterInput_InputAdapter for each element.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.dravirel.graphql.ScoreCenterLiveboxByTaxonomyIdQuery
import com.dravirel.graphql.type.adapter.DateTimeVariant_ResponseAdapter
import com.dravirel.graphql.type.adapter.MatchCardHeaderContext_ResponseAdapter
import com.dravirel.graphql.type.adapter.ScoreCenterFilterInput_InputAdapter
import com.dravirel.graphql.type.adapter.ScoreCenterType_ResponseAdapter
import com.dravirel.graphql.type.adapter.Theme_ResponseAdapter
import java.io.IOException

object ScoreCenterLiveboxByTaxonomyIdQuery_VariablesAdapter :
    Adapter<ScoreCenterLiveboxByTaxonomyIdQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ScoreCenterLiveboxByTaxonomyIdQuery {
    // Throws at once, because a query's variables are never decoded from a response.
    throw IllegalStateException("Input type used in output position")
  }

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ScoreCenterLiveboxByTaxonomyIdQuery,
  ) {
    // This key is written before any presence check, so taxonomyId is always in the output, even
    // when it is an empty string.
    writer.name("taxonomyId")
    StringAdapter.toJson(writer, customScalarAdapters, value.taxonomyId)
    // Read the adapter chain from the inside out: obj() writes each filter as a JSON object,
    // list() wraps them in an array, nullable() allows a null list, and present() unwraps the
    // Optional. Example: Present(listOf(a, b)) gives "filters": [{...}, {...}], Present(null)
    // gives "filters": null, and Absent gives no key.
    if (value.filters is Optional.Present) {
      writer.name("filters")
      ScoreCenterFilterInput_InputAdapter.obj().list().nullable().present().toJson(writer,
          customScalarAdapters, value.filters)
    }
    // first is written after filters here, so key order differs from the other adapters; key order
    // carries no meaning in a JSON object.
    writer.name("first")
    IntAdapter.toJson(writer, customScalarAdapters, value.first)
    if (value.after is Optional.Present) {
      writer.name("after")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.after)
    }
    // withFilterData and withScoreCenterData share BooleanAdapter but are independent: each key
    // appears only when its own value is Present.
    if (value.withFilterData is Optional.Present) {
      writer.name("withFilterData")
      BooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.withFilterData)
    }
    if (value.withScoreCenterData is Optional.Present) {
      writer.name("withScoreCenterData")
      BooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.withScoreCenterData)
    }
    if (value.scoreCenterContext is Optional.Present) {
      writer.name("scoreCenterContext")
      ScoreCenterType_ResponseAdapter.present().toJson(writer, customScalarAdapters,
          value.scoreCenterContext)
    }
    if (value.theme is Optional.Present) {
      writer.name("theme")
      Theme_ResponseAdapter.present().toJson(writer, customScalarAdapters, value.theme)
    }
    if (value.header is Optional.Present) {
      writer.name("header")
      MatchCardHeaderContext_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.header)
    }
    if (value.dateTimeVariant is Optional.Present) {
      writer.name("dateTimeVariant")
      DateTimeVariant_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.dateTimeVariant)
    }
  }
}
