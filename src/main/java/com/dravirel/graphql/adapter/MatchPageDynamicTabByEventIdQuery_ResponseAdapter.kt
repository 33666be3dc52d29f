/*
 * Reads the answer of MatchPageDynamicTabByEventIdQuery: its root field (null when the event has none). Written back (for the
 * cache) as its type only.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.dravirel.graphql.MatchPageDynamicTabByEventIdQuery

/**
 * Reads matchPageDynamicTabByEventId as an untyped map through AnyAdapter. When the map is not
 * null, root builds the tab from its __typename, title and html strings. A JSON null or an absent
 * field leaves the tab null in Data. toJson writes back null or a map with only __typename.
 */
@Suppress("UNCHECKED_CAST")
object MatchPageDynamicTabByEventIdQuery_ResponseAdapter {
  object Data : Adapter<MatchPageDynamicTabByEventIdQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("matchPageDynamicTabByEventId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MatchPageDynamicTabByEventIdQuery.Data {
      var _root: MatchPageDynamicTabByEventIdQuery.MatchPageDynamicTabByEventId? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // root runs only for a non-null map.
          0 -> _root = (AnyAdapter.nullable().fromJson(reader, customScalarAdapters) as Map<String, Any?>?)?.let(::root)
          else -> break
        }
      }
      return MatchPageDynamicTabByEventIdQuery.Data(_root)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MatchPageDynamicTabByEventIdQuery.Data) {
      writer.name("matchPageDynamicTabByEventId")
      AnyAdapter.nullable().toJson(writer, customScalarAdapters, value.matchPageDynamicTabByEventId?.let { mapOf("__typename" to it.__typename) })
    }
  }

  /**
   * All three keys are cast to non-null String, so a tab with a missing or null title or html
   * throws rather than yielding a partial tab.
   */
  private fun root(it: Map<String, Any?>) = MatchPageDynamicTabByEventIdQuery.MatchPageDynamicTabByEventId(
    __typename = it["__typename"] as String,
    title = it["title"] as String,
    html = it["html"] as String
  )
}
