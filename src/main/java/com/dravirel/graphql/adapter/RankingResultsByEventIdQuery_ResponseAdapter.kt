/*
 * Reads the answer of RankingResultsByEventIdQuery: its root field (null when the event has none). Written back (for the
 * cache) with all its fields.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.dravirel.graphql.RankingResultsByEventIdQuery

/**
 * Reads rankingResultsByEventId as a JSON list of untyped maps through AnyAdapter and turns each
 * entry into a ranking row with root. A JSON null or an absent field leaves the list null. toJson
 * writes every row back with all five fields, so the list it writes has the shape root reads.
 */
@Suppress("UNCHECKED_CAST")
object RankingResultsByEventIdQuery_ResponseAdapter {
  object Data : Adapter<RankingResultsByEventIdQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("rankingResultsByEventId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RankingResultsByEventIdQuery.Data {
      var _root: List<RankingResultsByEventIdQuery.RankingResultsByEventId>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The value is cast to a list of maps. An empty JSON array gives an empty list, not
          // null.
          0 -> _root = (AnyAdapter.nullable().fromJson(reader, customScalarAdapters) as List<Map<String, Any?>>?)?.map(::root)
          else -> break
        }
      }
      return RankingResultsByEventIdQuery.Data(_root)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RankingResultsByEventIdQuery.Data) {
      writer.name("rankingResultsByEventId")
      AnyAdapter.nullable().toJson(writer, customScalarAdapters, value.rankingResultsByEventId?.map {
        mapOf("__typename" to it.__typename, "rank" to it.rank, "name" to it.name, "team" to it.team, "result" to it.result)
      })
    }
  }

  private fun root(it: Map<String, Any?>) = RankingResultsByEventIdQuery.RankingResultsByEventId(
    __typename = it["__typename"] as String,
    rank = (it["rank"] as Number).toInt(),
    name = it["name"] as String,
    team = it["team"] as String?,
    result = it["result"] as String?
  )
}
