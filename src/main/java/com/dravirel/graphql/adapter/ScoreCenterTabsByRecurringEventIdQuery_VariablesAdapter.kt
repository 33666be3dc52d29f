/*
 * Writes the variables of ScoreCenterTabsByRecurringEventIdQuery; an absent navigation context is left out.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.dravirel.graphql.ScoreCenterTabsByRecurringEventIdQuery

/**
 * Writes the recurring-event tabs query's variables into a JSON object the caller has already
 * opened. recurringEventId is always written, while navigationContext depends on its Optional
 * state. fromJson throws, because these variables only travel outward and are never read back.
 */
object ScoreCenterTabsByRecurringEventIdQuery_VariablesAdapter : Adapter<ScoreCenterTabsByRecurringEventIdQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScoreCenterTabsByRecurringEventIdQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ScoreCenterTabsByRecurringEventIdQuery) {
    writer.name("recurringEventId")
    StringAdapter.toJson(writer, customScalarAdapters, value.recurringEventId)
    val navigationContext = value.navigationContext
    // Only Optional.Present emits the navigationContext key at all. An Absent value leaves the
    // object with recurringEventId alone.
    if (navigationContext is Optional.Present) {
      writer.name("navigationContext")
      // A Present holding null writes an explicit JSON null. A Present holding a value writes that
      // value's rawValue string.
      navigationContext.value?.let { writer.value(it.rawValue) } ?: writer.nullValue()
    }
  }
}
