/*
 * Reads the answer of ScoreCenterCalendarResultsByTaxonomyIdQuery: its root field (null when the back end has none), read whole
 * and handed to the calendar-results fragment's reader. Written back (for the cache) as its type only.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.dravirel.graphql.ScoreCenterCalendarResultsByTaxonomyIdQuery
import com.dravirel.graphql.fragment.ScoreCenterCalendarResultsFragmentImpl_ResponseAdapter

object ScoreCenterCalendarResultsByTaxonomyIdQuery_ResponseAdapter {
  object Data : Adapter<ScoreCenterCalendarResultsByTaxonomyIdQuery.Data> {
    /**
     * selectName returns the position of a matched name in this list; with one entry only 0 means
     * the root field was found.
     */
    val RESPONSE_NAMES: List<String> = listOf("scoreCenterCalendarResultsByTaxonomyId")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScoreCenterCalendarResultsByTaxonomyIdQuery.Data {
      // Left null when the field is missing or JSON null; Data then carries a null root.
      var _root: ScoreCenterCalendarResultsByTaxonomyIdQuery.ScoreCenterCalendarResultsByTaxonomyId? = null
      while (true) {
        // Any selectName result other than 0 ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // Reads the entire field into a Map first; JSON null skips the let, and a non-object
          // value fails the cast.
          0 -> _root = (AnyAdapter.nullable().fromJson(reader, customScalarAdapters) as Map<String, Any?>?)?.let {
            // The __typename cast throws if that key is missing or not a String; the whole map
            // then goes to the calendar-results fragment reader.
            ScoreCenterCalendarResultsByTaxonomyIdQuery.ScoreCenterCalendarResultsByTaxonomyId(it["__typename"] as String,
                ScoreCenterCalendarResultsFragmentImpl_ResponseAdapter.fromMap(it))
          }
          else -> break
        }
      }
      return ScoreCenterCalendarResultsByTaxonomyIdQuery.Data(_root)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ScoreCenterCalendarResultsByTaxonomyIdQuery.Data) {
      writer.name("scoreCenterCalendarResultsByTaxonomyId")
      // Emits only the __typename of the root, or null, so fragment fields are absent from what is
      // written.
      AnyAdapter.nullable().toJson(writer, customScalarAdapters,
          value.scoreCenterCalendarResultsByTaxonomyId?.let { mapOf("__typename" to it.__typename) })
    }
  }
}
