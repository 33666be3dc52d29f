/*
 * Reads the answer of ScoreCenterStandingsByNetsportEventIdQuery: its root field (null when the back end has none), read whole
 * and handed to the standings fragment's reader. Written back (for the cache) as its type only.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.dravirel.graphql.ScoreCenterStandingsByNetsportEventIdQuery
import com.dravirel.graphql.fragment.ScoreCenterStandingsFragmentImpl_ResponseAdapter

object ScoreCenterStandingsByNetsportEventIdQuery_ResponseAdapter {
  object Data : Adapter<ScoreCenterStandingsByNetsportEventIdQuery.Data> {
    /**
     * selectName returns an index into this one-entry list, so 0 is the root field.
     */
    val RESPONSE_NAMES: List<String> = listOf("scoreCenterStandingsByNetsportEventId")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScoreCenterStandingsByNetsportEventIdQuery.Data {
      // Null until the root is read; stays null when the field is missing or JSON null.
      var _root: ScoreCenterStandingsByNetsportEventIdQuery.ScoreCenterStandingsByNetsportEventId? = null
      while (true) {
        // Any other selectName result ends the loop and Data is built from what was read.
        when (reader.selectName(RESPONSE_NAMES)) {
          // Reads the whole field into a Map before typed reading; a non-object value fails the
          // cast, and JSON null skips the let.
          0 -> _root = (AnyAdapter.nullable().fromJson(reader, customScalarAdapters) as Map<String, Any?>?)?.let {
            // The String cast throws if __typename is missing or not a string; the full map then
            // goes to the standings fragment reader.
            ScoreCenterStandingsByNetsportEventIdQuery.ScoreCenterStandingsByNetsportEventId(it["__typename"] as String,
                ScoreCenterStandingsFragmentImpl_ResponseAdapter.fromMap(it))
          }
          else -> break
        }
      }
      return ScoreCenterStandingsByNetsportEventIdQuery.Data(_root)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ScoreCenterStandingsByNetsportEventIdQuery.Data) {
      writer.name("scoreCenterStandingsByNetsportEventId")
      // Writes the root as a map holding only __typename, or null, so no standings data is
      // written.
      AnyAdapter.nullable().toJson(writer, customScalarAdapters,
          value.scoreCenterStandingsByNetsportEventId?.let { mapOf("__typename" to it.__typename) })
    }
  }
}
