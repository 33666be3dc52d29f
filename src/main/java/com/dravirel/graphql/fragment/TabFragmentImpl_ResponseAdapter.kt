/*
 * Reads and writes TabFragment's fields.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Fills a TabFragment from the fields of an object the reader has already entered, and writes them
 * back in the same order.
 */
object TabFragmentImpl_ResponseAdapter {
  object TabFragment : Adapter<com.dravirel.graphql.fragment.TabFragment> {
    /**
     * The index of each name is the branch number selectName gives it, so the when below depends
     * on this exact order.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "title", "type", "taxonomyId", "sportId", "recurringEventId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.TabFragment {
      // Every field starts as null so that, after the loop, an absent key can be told apart from
      // one that was read.
      var _id: String? = null
      var _title: String? = null
      var _type: String? = null
      var _taxonomyId: String? = null
      var _sportId: String? = null
      var _recurringEventId: String? = null
      // The loop stops at the first selectName result outside 0 to 5.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id, title and type go through StringAdapter and must be strings.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          // The three ids go through NullableStringAdapter, so a JSON null is read as null.
          3 -> _taxonomyId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _sportId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _recurringEventId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id, title and type are required, and a missing one makes !! throw; the three ids may stay
      // null, so {"id":"a","title":"b","type":"c"} reads with taxonomyId, sportId and
      // recurringEventId all null.
      return com.dravirel.graphql.fragment.TabFragment(
        id = _id!!, title = _title!!, type = _type!!,
        taxonomyId = _taxonomyId, sportId = _sportId, recurringEventId = _recurringEventId
      )
    }

    /**
     * All six names are written in the order of RESPONSE_NAMES, with the nullable ids written even
     * when they are null, inside an object the caller has opened.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: com.dravirel.graphql.fragment.TabFragment) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("taxonomyId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.taxonomyId)
      writer.name("sportId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sportId)
      writer.name("recurringEventId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.recurringEventId)
    }
  }
}
