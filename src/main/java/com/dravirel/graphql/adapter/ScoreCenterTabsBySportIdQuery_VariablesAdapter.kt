/*
 * Writes the variables of ScoreCenterTabsBySportIdQuery; an absent navigation context is left out.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.dravirel.graphql.ScoreCenterTabsBySportIdQuery

/**
 * Writes the sport tabs query's variables as names and values into an object already opened by the
 * caller. sportId is always written, and navigationContext is written only when it is set.
 * Deserializing is refused, since these variables are never read back.
 */
object ScoreCenterTabsBySportIdQuery_VariablesAdapter : Adapter<ScoreCenterTabsBySportIdQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScoreCenterTabsBySportIdQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ScoreCenterTabsBySportIdQuery) {
    writer.name("sportId")
    StringAdapter.toJson(writer, customScalarAdapters, value.sportId)
    val navigationContext = value.navigationContext
    // An Absent context produces no key, so the output holds just sportId.
    if (navigationContext is Optional.Present) {
      writer.name("navigationContext")
      // Present(null) writes JSON null. Otherwise the value's rawValue string is what goes on the
      // wire.
      navigationContext.value?.let { writer.value(it.rawValue) } ?: writer.nullValue()
    }
  }
}
