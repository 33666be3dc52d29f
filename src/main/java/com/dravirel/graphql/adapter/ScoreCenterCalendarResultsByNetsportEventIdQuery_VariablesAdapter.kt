/*
 * Writes the variables of ScoreCenterCalendarResultsByNetsportEventIdQuery; an absent Optional is left out.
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
import com.dravirel.graphql.ScoreCenterCalendarResultsByNetsportEventIdQuery
import com.dravirel.graphql.type.adapter.DateTimeVariant_ResponseAdapter
import com.dravirel.graphql.type.adapter.MatchCardHeaderContext_ResponseAdapter
import com.dravirel.graphql.type.adapter.ScoreCenterFilterInput_InputAdapter
import com.dravirel.graphql.type.adapter.ScoreCenterType_ResponseAdapter
import com.dravirel.graphql.type.adapter.Theme_ResponseAdapter

/**
 * Writes eventId and first on every call and each other variable only when its Optional is
 * Present, with keys in the order of the code below.
 */
object ScoreCenterCalendarResultsByNetsportEventIdQuery_VariablesAdapter : Adapter<ScoreCenterCalendarResultsByNetsportEventIdQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScoreCenterCalendarResultsByNetsportEventIdQuery {
    // Variables are never parsed from JSON here; any call throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ScoreCenterCalendarResultsByNetsportEventIdQuery) {
    writer.name("eventId")
    // eventId is a plain String rather than an Optional, so its key is written every time.
    StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
    if (value.filters is Optional.Present) {
      writer.name("filters")
      // Outermost first: present() unwraps the Optional, nullable() turns a null list into JSON
      // null, list() writes an array and obj() writes each filter as an object through its input
      // adapter; Present(null) gives "filters": null, Present of two filters an array of two
      // objects.
      ScoreCenterFilterInput_InputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.filters)
    }
    writer.name("first")
    // first is a required Int, written every time, including when it is zero.
    IntAdapter.toJson(writer, customScalarAdapters, value.first)
    if (value.after is Optional.Present) {
      writer.name("after")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.after)
    }
    if (value.withFilterData is Optional.Present) {
      writer.name("withFilterData")
      // BooleanAdapter carries no nullable() wrapper, so a Present value here always holds a
      // non-null Boolean.
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.withFilterData)
    }
    if (value.withScoreCenterData is Optional.Present) {
      writer.name("withScoreCenterData")
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.withScoreCenterData)
    }
    if (value.scoreCenterContext is Optional.Present) {
      writer.name("scoreCenterContext")
      // Written through the type's adapter without nullable(), so a Present value cannot carry
      // null.
      ScoreCenterType_ResponseAdapter.present().toJson(writer, customScalarAdapters, value.scoreCenterContext)
    }
    if (value.theme is Optional.Present) {
      writer.name("theme")
      Theme_ResponseAdapter.present().toJson(writer, customScalarAdapters, value.theme)
    }
    if (value.header is Optional.Present) {
      writer.name("header")
      // This chain adds nullable(), so Present(null) is sent as "header": null while Absent leaves
      // the key out.
      MatchCardHeaderContext_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.header)
    }
    if (value.dateTimeVariant is Optional.Present) {
      writer.name("dateTimeVariant")
      // Also nullable: Present(null) writes an explicit null, which differs from the omitted key
      // of an Absent value.
      DateTimeVariant_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.dateTimeVariant)
    }
  }
}
