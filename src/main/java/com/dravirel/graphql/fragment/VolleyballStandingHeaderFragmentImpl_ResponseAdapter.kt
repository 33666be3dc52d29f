/*
 * Converts a volleyball standing header between its GraphQL JSON response and the
 * VolleyballStandingHeaderFragment data class. fromJson reads the fields in whatever order they
 * arrive and then builds the object. toJson writes the three fields back in a fixed order, and
 * hands the two typed fields to their own response adapters.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.dravirel.graphql.type.ValueType
import com.dravirel.graphql.type.VolleyballStandingHeaderType
import com.dravirel.graphql.type.adapter.ValueType_ResponseAdapter
import com.dravirel.graphql.type.adapter.VolleyballStandingHeaderType_ResponseAdapter

object VolleyballStandingHeaderFragmentImpl_ResponseAdapter {
  object VolleyballStandingHeaderFragment : Adapter<com.dravirel.graphql.fragment.VolleyballStandingHeaderFragment> {
    /**
     * Order matters here: selectName returns the position of a matched name in this list, so the
     * branches 0, 1 and 2 in fromJson must stay in step with it.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "main",
      "type",
      "valueType"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.VolleyballStandingHeaderFragment {
      var main: Boolean? = null
      var type: VolleyballStandingHeaderType? = null
      var valueType: ValueType? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> main = BooleanAdapter.fromJson(reader, customScalarAdapters)

          1 -> type = VolleyballStandingHeaderType_ResponseAdapter.fromJson(reader, customScalarAdapters)

          2 -> valueType = ValueType_ResponseAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      // All three fields are required. If any was absent or JSON null, the !! throws a
      // NullPointerException instead of building a partial header.
      return com.dravirel.graphql.fragment.VolleyballStandingHeaderFragment(
        main = main!!,
        type = type!!,
        valueType = valueType!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.VolleyballStandingHeaderFragment,
    ) {
      writer.name("main")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.main)
      writer.name("type")
      VolleyballStandingHeaderType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("valueType")
      ValueType_ResponseAdapter.toJson(writer, customScalarAdapters, value.valueType)
    }
  }
}
