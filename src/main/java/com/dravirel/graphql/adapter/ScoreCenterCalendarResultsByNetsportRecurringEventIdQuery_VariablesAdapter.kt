/*
 * Writes the variables of ScoreCenterCalendarResultsByNetsportRecurringEventIdQuery; an absent Optional is left out.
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
import com.dravirel.graphql.ScoreCenterCalendarResultsByNetsportRecurringEventIdQuery
import com.dravirel.graphql.type.adapter.ScoreCenterFilterInput_InputAdapter

/**
 * Always writes recurringEventId and first; filters, after and withFilterData appear only when
 * their Optional is Present.
 */
object ScoreCenterCalendarResultsByNetsportRecurringEventIdQuery_VariablesAdapter : Adapter<ScoreCenterCalendarResultsByNetsportRecurringEventIdQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScoreCenterCalendarResultsByNetsportRecurringEventIdQuery {
    // Reading variables back from JSON is not supported, so this throws for every input.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ScoreCenterCalendarResultsByNetsportRecurringEventIdQuery) {
    writer.name("recurringEventId")
    // A non-Optional String, so this key is always present in the output.
    StringAdapter.toJson(writer, customScalarAdapters, value.recurringEventId)
    if (value.filters is Optional.Present) {
      writer.name("filters")
      // An Absent filters leaves the key out entirely; Present(null) writes "filters": null, and a
      // Present list is written as an array of filter objects.
      ScoreCenterFilterInput_InputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.filters)
    }
    writer.name("first")
    // Required Int, written on every call, whatever its value.
    IntAdapter.toJson(writer, customScalarAdapters, value.first)
    if (value.after is Optional.Present) {
      writer.name("after")
      // Present(null) writes "after": null, which is distinct from leaving the key out when after
      // is Absent.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.after)
    }
    if (value.withFilterData is Optional.Present) {
      writer.name("withFilterData")
      // No nullable() here, so when Present the Boolean inside is never null.
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.withFilterData)
    }
  }
}
