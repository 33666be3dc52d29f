/*
 * Converts HandballStandingHeaderFragment to and from JSON. fromJson collects main, type and
 * valueType in whatever order they arrive, using the Boolean and enum adapters, and then builds
 * the fragment. toJson writes the three fields back in a fixed order.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.dravirel.graphql.type.HandballStandingHeaderType
import com.dravirel.graphql.type.ValueType
import com.dravirel.graphql.type.adapter.HandballStandingHeaderType_ResponseAdapter
import com.dravirel.graphql.type.adapter.ValueType_ResponseAdapter

object HandballStandingHeaderFragmentImpl_ResponseAdapter {
  object HandballStandingHeaderFragment :
      Adapter<com.dravirel.graphql.fragment.HandballStandingHeaderFragment> {
    /**
     * Position in this list is the number selectName returns and must match the when cases: main
     * is 0, type is 1 and valueType is 2.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "main",
      "type",
      "valueType"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.HandballStandingHeaderFragment {
      var main: Boolean? = null
      var type: HandballStandingHeaderType? = null
      var valueType: ValueType? = null
      // Loops until selectName returns an index not in the list, so the fields may appear in any
      // order.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> main = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> type =
              HandballStandingHeaderType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> valueType = ValueType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // All three fields are required; any field absent from the JSON stays null, and its !!
      // throws NullPointerException.
      return com.dravirel.graphql.fragment.HandballStandingHeaderFragment(
        main = main!!,
        type = type!!,
        valueType = valueType!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.dravirel.graphql.fragment.HandballStandingHeaderFragment
    ) {
      // Writes names and values only, so the caller must open and close the surrounding object.
      writer.name("main")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.main)

      writer.name("type")
      HandballStandingHeaderType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("valueType")
      ValueType_ResponseAdapter.toJson(writer, customScalarAdapters, value.valueType)
    }
  }
}
