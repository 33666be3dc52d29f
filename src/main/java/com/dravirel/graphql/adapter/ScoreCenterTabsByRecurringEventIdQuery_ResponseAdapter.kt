/*
 * Reads the answer of ScoreCenterTabsByRecurringEventIdQuery: its root list,
 * each tab read whole and handed to the tab fragment's reader. Written back (for the cache) as the
 * tabs' types only.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.dravirel.graphql.ScoreCenterTabsByRecurringEventIdQuery
import com.dravirel.graphql.fragment.ScoreCenterTabFragmentImpl_ResponseAdapter

/**
 * Decodes the query's single root field into Data and encodes it again. Data.fromJson looks for
 * scoreCenterTabsByRecurringEventId and reads the whole list as untyped maps through AnyAdapter.
 * It then builds one wrapper per map from that map's __typename and from the tab fragment that
 * ScoreCenterTabFragmentImpl_ResponseAdapter.fromMap parses out of the same map. Reading each tab
 * whole means no rewinding is needed to hand it to the fragment reader.
 */
object ScoreCenterTabsByRecurringEventIdQuery_ResponseAdapter {
  object Data : Adapter<ScoreCenterTabsByRecurringEventIdQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("scoreCenterTabsByRecurringEventId")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScoreCenterTabsByRecurringEventIdQuery.Data {
      var _root: List<ScoreCenterTabsByRecurringEventIdQuery.ScoreCenterTabsByRecurringEventId>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Index 0 is the only listed name, and any other result ends the loop. The unchecked
          // cast assumes a JSON array of objects. A JSON null comes back as null and passes
          // through ?.map untouched. Each map's __typename must be a string, or the cast throws.
          0 -> _root = (AnyAdapter.nullable().fromJson(reader, customScalarAdapters) as List<Map<String, Any?>>?)?.map {
            ScoreCenterTabsByRecurringEventIdQuery.ScoreCenterTabsByRecurringEventId(it["__typename"] as String,
                ScoreCenterTabFragmentImpl_ResponseAdapter.fromMap(it))
          }
          else -> break
        }
      }
      // Throws when the field never appeared or was null; for example, a null list leaves _root
      // null.
      return ScoreCenterTabsByRecurringEventIdQuery.Data(_root!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ScoreCenterTabsByRecurringEventIdQuery.Data) {
      writer.name("scoreCenterTabsByRecurringEventId")
      // A list of three tabs is written as three single-entry maps, so none of the fragment's
      // fields appear in the output.
      AnyAdapter.nullable().toJson(writer, customScalarAdapters,
          value.scoreCenterTabsByRecurringEventId.map { mapOf("__typename" to it.__typename) })
    }
  }
}
