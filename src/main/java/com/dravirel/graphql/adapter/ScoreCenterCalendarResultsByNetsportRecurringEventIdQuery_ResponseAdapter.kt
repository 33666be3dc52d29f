/*
 * Reads the answer of ScoreCenterCalendarResultsByNetsportRecurringEventIdQuery: its root field (null when the back end has none), read whole
 * and handed to the calendar-results fragment's reader. Written back (for the cache) as its type only.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.dravirel.graphql.ScoreCenterCalendarResultsByNetsportRecurringEventIdQuery
import com.dravirel.graphql.fragment.ScoreCenterCalendarResultsFragmentImpl_ResponseAdapter

object ScoreCenterCalendarResultsByNetsportRecurringEventIdQuery_ResponseAdapter {
  object Data : Adapter<ScoreCenterCalendarResultsByNetsportRecurringEventIdQuery.Data> {
    /**
     * Single-entry list, so selectName can only report index 0 for the root field; every other
     * outcome is handled as the end of reading.
     */
    val RESPONSE_NAMES: List<String> = listOf("scoreCenterCalendarResultsByNetsportRecurringEventId")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScoreCenterCalendarResultsByNetsportRecurringEventIdQuery.Data {
      // Null until the root field is read; it remains null if the answer omits the field or sends
      // JSON null.
      var _root: ScoreCenterCalendarResultsByNetsportRecurringEventIdQuery.ScoreCenterCalendarResultsByNetsportRecurringEventId? = null
      while (true) {
        // Only index 0 does work; any other value from selectName breaks out, after which Data is
        // assembled from whatever was read.
        when (reader.selectName(RESPONSE_NAMES)) {
          // AnyAdapter pulls the complete value into a Map before any typed reading happens, so
          // the fragment reader below works from that map rather than from the stream; a
          // non-object value fails the cast.
          0 -> _root = (AnyAdapter.nullable().fromJson(reader, customScalarAdapters) as Map<String, Any?>?)?.let {
            // __typename must be present as a String or the cast throws; the rest of the map is
            // left for the fragment reader to pick apart.
            ScoreCenterCalendarResultsByNetsportRecurringEventIdQuery.ScoreCenterCalendarResultsByNetsportRecurringEventId(it["__typename"] as String,
                ScoreCenterCalendarResultsFragmentImpl_ResponseAdapter.fromMap(it))
          }
          else -> break
        }
      }
      return ScoreCenterCalendarResultsByNetsportRecurringEventIdQuery.Data(_root)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ScoreCenterCalendarResultsByNetsportRecurringEventIdQuery.Data) {
      writer.name("scoreCenterCalendarResultsByNetsportRecurringEventId")
      // Writes the root as a map holding only its __typename, or JSON null when the root is null,
      // so no fragment data is kept.
      AnyAdapter.nullable().toJson(writer, customScalarAdapters,
          value.scoreCenterCalendarResultsByNetsportRecurringEventId?.let { mapOf("__typename" to it.__typename) })
    }
  }
}
