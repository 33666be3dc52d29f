/*
 * Reads and writes the TrackCyclingStandingRowFragment fragment's fields in the JSON object of the field that spreads it.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

/**
 * Fills a standings row from rank and values in an object the caller has entered, and writes both
 * back in that order.
 */
object TrackCyclingStandingRowFragmentImpl_ResponseAdapter {
  object TrackCyclingStandingRowFragment : Adapter<com.dravirel.graphql.fragment.TrackCyclingStandingRowFragment> {
    /**
     * rank is branch 0 and values branch 1, as selectName reports them by their index here.
     */
    val RESPONSE_NAMES: List<String> = listOf("rank", "values")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.TrackCyclingStandingRowFragment {
      // rank may stay null, whether its key is missing or its value is JSON null.
      var rank: Int? = null
      // values starts null so that a missing key can be caught after the loop.
      var values: List<String?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> rank = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // The list keeps null entries in their places, so ["1:02", null, "3"] reads as three
          // values with the middle one null.
          1 -> values = NullableStringAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // values is required and !! throws if it never arrived, while rank passes through as read.
      return com.dravirel.graphql.fragment.TrackCyclingStandingRowFragment(
        rank = rank,
        values = values!!,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.TrackCyclingStandingRowFragment,
    ) {
      // rank is written even when null, so the written object always holds both names.
      writer.name("rank")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.rank)
      writer.name("values")
      NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.values)
    }
  }
}
