/*
 * Converts a basketball standing header between JSON and its data class. It reads and writes three
 * required fields: a main flag and two values of the types BasketballStandingHeaderType and
 * ValueType, each handled by its own adapter. No fragment is nested, so the reader is never
 * rewound.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.dravirel.graphql.type.BasketballStandingHeaderType
import com.dravirel.graphql.type.ValueType
import com.dravirel.graphql.type.adapter.BasketballStandingHeaderType_ResponseAdapter
import com.dravirel.graphql.type.adapter.ValueType_ResponseAdapter

object BasketballStandingHeaderFragmentImpl_ResponseAdapter {
  object BasketballStandingHeaderFragment : Adapter<com.dravirel.graphql.fragment.BasketballStandingHeaderFragment> {
    /**
     * The index order must match the branches in fromJson: 0 is main, 1 is type and 2 is
     * valueType.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "main",
      "type",
      "valueType"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.BasketballStandingHeaderFragment {
      var main: Boolean? = null
      var type: BasketballStandingHeaderType? = null
      var valueType: ValueType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> main = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> type = BasketballStandingHeaderType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> valueType = ValueType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If any of the three fields is absent or null, its !! throws NullPointerException, so a
      // header always carries all three.
      return com.dravirel.graphql.fragment.BasketballStandingHeaderFragment(
        main = main!!,
        type = type!!,
        valueType = valueType!!
      )
    }

    /**
     * Writes the fields in list order without opening an object, so the caller supplies the
     * enclosing braces.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.BasketballStandingHeaderFragment,
    ) {
      writer.name("main")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.main)

      writer.name("type")
      BasketballStandingHeaderType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("valueType")
      ValueType_ResponseAdapter.toJson(writer, customScalarAdapters, value.valueType)
    }
  }
}
