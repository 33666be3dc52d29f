/*
 * Reads the answer of ScoreCenterStandingsByTaxonomyIdQuery: its root field (null when the back end has none), read whole
 * and handed to the standings fragment's reader. Written back (for the cache) as its type only.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.dravirel.graphql.ScoreCenterStandingsByTaxonomyIdQuery
import com.dravirel.graphql.fragment.ScoreCenterStandingsFragmentImpl_ResponseAdapter

object ScoreCenterStandingsByTaxonomyIdQuery_ResponseAdapter {
  object Data : Adapter<ScoreCenterStandingsByTaxonomyIdQuery.Data> {
    /**
     * The only name the reader matches; selectName reports it as index 0.
     */
    val RESPONSE_NAMES: List<String> = listOf("scoreCenterStandingsByTaxonomyId")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScoreCenterStandingsByTaxonomyIdQuery.Data {
      // Stays null when the field is absent or JSON null, giving Data a null root.
      var _root: ScoreCenterStandingsByTaxonomyIdQuery.ScoreCenterStandingsByTaxonomyId? = null
      while (true) {
        // Anything other than index 0 breaks the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // The field is read whole into a Map; JSON null yields a null root and a non-object
          // fails the cast.
          0 -> _root = (AnyAdapter.nullable().fromJson(reader, customScalarAdapters) as Map<String, Any?>?)?.let {
            // Casting __typename to String throws if it is missing or not a string; the same map
            // is passed on to the standings fragment reader.
            ScoreCenterStandingsByTaxonomyIdQuery.ScoreCenterStandingsByTaxonomyId(it["__typename"] as String,
                ScoreCenterStandingsFragmentImpl_ResponseAdapter.fromMap(it))
          }
          else -> break
        }
      }
      return ScoreCenterStandingsByTaxonomyIdQuery.Data(_root)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ScoreCenterStandingsByTaxonomyIdQuery.Data) {
      writer.name("scoreCenterStandingsByTaxonomyId")
      // Only __typename is written, or null for a null root, so standings fields are not kept.
      AnyAdapter.nullable().toJson(writer, customScalarAdapters,
          value.scoreCenterStandingsByTaxonomyId?.let { mapOf("__typename" to it.__typename) })
    }
  }
}
