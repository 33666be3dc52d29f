/*
 * Reads the answer of LineupByEventIdQuery: its root field (null when the event has none). Written back (for the
 * cache) as its type only.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.dravirel.graphql.LineupByEventIdQuery

/**
 * Turns the lineupByEventId field of a response into LineupByEventIdQuery.Data. AnyAdapter first
 * reads the field as untyped JSON maps and lists, and typed objects are then built from them with
 * casts. Data.fromJson drives the read and hands the map to root, which calls team for home and
 * away, and team builds each player. Any key cast to a non-null type throws when it is missing or
 * has the wrong type, while keys cast to nullable types simply give null. toJson keeps only
 * __typename.
 */
@Suppress("UNCHECKED_CAST")
object LineupByEventIdQuery_ResponseAdapter {
  object Data : Adapter<LineupByEventIdQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("lineupByEventId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LineupByEventIdQuery.Data {
      var _root: LineupByEventIdQuery.LineupByEventId? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null skips root and leaves the lineup null, and a response without this name
          // leaves it null as well.
          0 -> _root = (AnyAdapter.nullable().fromJson(reader, customScalarAdapters) as Map<String, Any?>?)?.let(::root)
          else -> break
        }
      }
      return LineupByEventIdQuery.Data(_root)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LineupByEventIdQuery.Data) {
      writer.name("lineupByEventId")
      // When lineupByEventId is null, nullable() writes a JSON null in place of the one-key map.
      AnyAdapter.nullable().toJson(writer, customScalarAdapters, value.lineupByEventId?.let { mapOf("__typename" to it.__typename) })
    }
  }

  private fun root(it: Map<String, Any?>) = LineupByEventIdQuery.LineupByEventId(
    __typename = it["__typename"] as String,
    home = team(it["home"] as Map<String, Any?>),
    away = team(it["away"] as Map<String, Any?>),
    referee = it["referee"] as String?
  )

  /**
   * Player takes positional arguments, so their order must match its constructor. A null or
   * missing isCaptain becomes false, and x and y accept any numeric type, for example 12 becomes
   * 12.0.
   */
  private fun team(it: Map<String, Any?>) = LineupByEventIdQuery.Team(
    name = it["name"] as String,
    formation = it["formation"] as String?,
    coach = it["coach"] as String?,
    players = (it["players"] as List<Map<String, Any?>>).map { p ->
      LineupByEventIdQuery.Player(p["jerseyNumber"] as String, p["name"] as String, p["role"] as String?,
        p["isCaptain"] as Boolean? ?: false, (p["x"] as Number?)?.toDouble(), (p["y"] as Number?)?.toDouble(), p["status"] as String)
    }
  )
}
