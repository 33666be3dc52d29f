/*
 * Reads the answer of ScoreCenterTabsByFamilyIdQuery: its root list,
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
import com.dravirel.graphql.ScoreCenterTabsByFamilyIdQuery
import com.dravirel.graphql.fragment.ScoreCenterTabFragmentImpl_ResponseAdapter

object ScoreCenterTabsByFamilyIdQuery_ResponseAdapter {
  object Data : Adapter<ScoreCenterTabsByFamilyIdQuery.Data> {
    /**
     * One-entry list; selectName returns 0 when it meets the root field.
     */
    val RESPONSE_NAMES: List<String> = listOf("scoreCenterTabsByFamilyId")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScoreCenterTabsByFamilyIdQuery.Data {
      // A list of tabs rather than one object; left null if the field is missing or JSON null.
      var _root: List<ScoreCenterTabsByFamilyIdQuery.ScoreCenterTabsByFamilyId>? = null
      while (true) {
        // Any selectName result other than 0 ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // The cast to a list of maps is unchecked, so an element that is not an object only
          // fails when map reaches it; each element's map goes whole to the tab fragment reader.
          0 -> _root = (AnyAdapter.nullable().fromJson(reader, customScalarAdapters) as List<Map<String, Any?>>?)?.map {
            ScoreCenterTabsByFamilyIdQuery.ScoreCenterTabsByFamilyId(it["__typename"] as String,
                ScoreCenterTabFragmentImpl_ResponseAdapter.fromMap(it))
          }
          else -> break
        }
      }
      // The !! throws when the field was missing or JSON null, so this query, unlike the others,
      // always yields a non-null list, which may be empty.
      return ScoreCenterTabsByFamilyIdQuery.Data(_root!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ScoreCenterTabsByFamilyIdQuery.Data) {
      writer.name("scoreCenterTabsByFamilyId")
      // Writes one map per tab holding only its __typename; an empty list is written as an empty
      // array.
      AnyAdapter.nullable().toJson(writer, customScalarAdapters,
          value.scoreCenterTabsByFamilyId.map { mapOf("__typename" to it.__typename) })
    }
  }
}
