/*
 * Reads the answer of MatchAlertablesByEventIdQuery: its root field (null when the event has none). Written back (for the
 * cache) as its type only.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.dravirel.graphql.MatchAlertablesByEventIdQuery

/**
 * Reads the matchAlertablesByEventId field as an untyped map via AnyAdapter. When the map is not
 * null, root builds the item from its id, its name and a list of teams, each team cast from its
 * own map. Every key is cast to a non-null type, so a missing or mistyped key throws. toJson
 * writes back null or a map with only __typename.
 */
@Suppress("UNCHECKED_CAST")
object MatchAlertablesByEventIdQuery_ResponseAdapter {
  object Data : Adapter<MatchAlertablesByEventIdQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("matchAlertablesByEventId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MatchAlertablesByEventIdQuery.Data {
      var _root: MatchAlertablesByEventIdQuery.MatchAlertablesByEventId? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // ?.let(::root) calls root only for a non-null map, so a JSON null gives a null item
          // instead of a failed cast.
          0 -> _root = (AnyAdapter.nullable().fromJson(reader, customScalarAdapters) as Map<String, Any?>?)?.let(::root)
          else -> break
        }
      }
      return MatchAlertablesByEventIdQuery.Data(_root)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MatchAlertablesByEventIdQuery.Data) {
      writer.name("matchAlertablesByEventId")
      AnyAdapter.nullable().toJson(writer, customScalarAdapters, value.matchAlertablesByEventId?.let { mapOf("__typename" to it.__typename) })
    }
  }

  private fun root(it: Map<String, Any?>) = MatchAlertablesByEventIdQuery.MatchAlertablesByEventId(
    __typename = it["__typename"] as String,
    id = it["id"] as String,
    name = it["name"] as String,
    teams = (it["teams"] as List<Map<String, Any?>>).map { t -> MatchAlertablesByEventIdQuery.Team(t["id"] as String, t["name"] as String) }
  )
}
