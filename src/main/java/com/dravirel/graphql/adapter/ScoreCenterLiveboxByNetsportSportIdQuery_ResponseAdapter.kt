/*
 * Reads the answer of ScoreCenterLiveboxByNetsportSportIdQuery: its root field (null when the back
 * end has none), read whole: the filters and match cards as the calendar-results fragment's reader
 * reads them, and the live-now switch. Written back (for the cache) as its type only.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.dravirel.graphql.ScoreCenterLiveboxByNetsportSportIdQuery
import com.dravirel.graphql.fragment.ScoreCenterCalendarResultsFragmentImpl_ResponseAdapter

object ScoreCenterLiveboxByNetsportSportIdQuery_ResponseAdapter {
  object Data : Adapter<ScoreCenterLiveboxByNetsportSportIdQuery.Data> {
    /**
     * One name only, so index 0 is the only match selectName can report for this adapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("scoreCenterLiveboxByNetsportSportId")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScoreCenterLiveboxByNetsportSportIdQuery.Data {
      // Remains null if the field is missing or JSON null; Data is then built with a null root.
      var _root: ScoreCenterLiveboxByNetsportSportIdQuery.ScoreCenterLiveboxByNetsportSportId? = null
      while (true) {
        // Any result other than 0 stops the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // The whole field is read into a Map; JSON null skips the let and leaves the root null,
          // while a non-object fails the cast.
          0 -> _root = (AnyAdapter.nullable().fromJson(reader, customScalarAdapters) as Map<String, Any?>?)?.let {
            // Runs the fragment reader on the whole map, but only its filters and matchCards are
            // copied into the root below.
            val results = ScoreCenterCalendarResultsFragmentImpl_ResponseAdapter.fromMap(it)
            ScoreCenterLiveboxByNetsportSportIdQuery.ScoreCenterLiveboxByNetsportSportId(
              __typename = it["__typename"] as String,
              filters = results.filters,
              liveNow = (it["liveNow"] as Map<String, Any?>?)?.let { liveNow ->
                ScoreCenterLiveboxByNetsportSportIdQuery.LiveNow(liveNow["type"] as String, liveNow["isSelected"] as Boolean)
              },
              matchCards = results.matchCards
            )
          }
          else -> break
        }
      }
      // Returns Data even when the root field was never seen.
      return ScoreCenterLiveboxByNetsportSportIdQuery.Data(_root)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ScoreCenterLiveboxByNetsportSportIdQuery.Data) {
      writer.name("scoreCenterLiveboxByNetsportSportId")
      // Writes only __typename (or null), so filters, liveNow and matchCards are not written back.
      AnyAdapter.nullable().toJson(writer, customScalarAdapters,
          value.scoreCenterLiveboxByNetsportSportId?.let { mapOf("__typename" to it.__typename) })
    }
  }
}
