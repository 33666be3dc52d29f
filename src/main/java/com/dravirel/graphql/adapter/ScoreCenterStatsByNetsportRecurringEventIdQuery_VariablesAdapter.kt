/*
 * Writes the variables of the stats-by-recurring-event query as JSON for Apollo, and reading them
 * back throws. The required recurringEventId and first are always written. The filters, after and
 * withFilterData fields are written only when their Optional is Present, so an Absent value leaves
 * out the key entirely instead of sending null. This lets the server tell an omitted variable
 * apart from one that is explicitly null.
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
import com.dravirel.graphql.ScoreCenterStatsByNetsportRecurringEventIdQuery
import com.dravirel.graphql.type.adapter.ScoreCenterFilterInput_InputAdapter

object ScoreCenterStatsByNetsportRecurringEventIdQuery_VariablesAdapter :
        Adapter<ScoreCenterStatsByNetsportRecurringEventIdQuery> {
  /**
   * Query variables only go out in requests, so deserialising them is rejected with
   * IllegalStateException.
   */
  override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): ScoreCenterStatsByNetsportRecurringEventIdQuery
      = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: ScoreCenterStatsByNetsportRecurringEventIdQuery) {
    writer.name("recurringEventId")
    StringAdapter.toJson(writer, customScalarAdapters, value.recurringEventId)

    if (value.filters is Optional.Present) {
      writer.name("filters")
      // The adapters wrap from the inside out: each filter object, then the list, then nullability
      // of the list, then unwrapping of Optional.Present. A Present(null) therefore writes JSON
      // null.
      ScoreCenterFilterInput_InputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.filters)
    }

    writer.name("first")
    IntAdapter.toJson(writer, customScalarAdapters, value.first)

    if (value.after is Optional.Present) {
      writer.name("after")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.after)
    }

    if (value.withFilterData is Optional.Present) {
      writer.name("withFilterData")
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.withFilterData)
    }
  }
}
