/*
 * Reads and writes FootballStandingHeaderFragment JSON: a boolean main flag plus type and
 * valueType, each passed through its enum type's response adapter. fromJson collects the fields in
 * whatever order they arrive and then builds the model. toJson always writes them back in the
 * fixed order main, type, valueType.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.dravirel.graphql.type.FootballStandingHeaderType
import com.dravirel.graphql.type.ValueType
import com.dravirel.graphql.type.adapter.FootballStandingHeaderType_ResponseAdapter
import com.dravirel.graphql.type.adapter.ValueType_ResponseAdapter

public object FootballStandingHeaderFragmentImpl_ResponseAdapter {
  // ---------------
  // Response Adaptors
  // ---------------
  // ---------------
  // FootballStandingHeaderFragment
  // ---------------
  public object FootballStandingHeaderFragment :
      Adapter<com.dravirel.graphql.fragment.FootballStandingHeaderFragment> {
    /**
     * The positions in this list are the branch numbers in fromJson, so reordering it means
     * changing the when branches to match.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "main",
      "type",
      "valueType"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.FootballStandingHeaderFragment {
      var main: Boolean? = null
      var type: FootballStandingHeaderType? = null
      var valueType: ValueType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> main = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> type = FootballStandingHeaderType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> valueType = ValueType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All three fields are required: one that never appeared leaves its variable null, and !!
      // throws a NullPointerException.
      return com.dravirel.graphql.fragment.FootballStandingHeaderFragment(
        main = main!!,
        type = type!!,
        valueType = valueType!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.FootballStandingHeaderFragment
    ) {
      writer.name("main")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.main)

      writer.name("type")
      // type and valueType are written through the same type adapters that read them, so the
      // output uses the encoding fromJson expects.
      FootballStandingHeaderType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("valueType")
      ValueType_ResponseAdapter.toJson(writer, customScalarAdapters, value.valueType)
    }
  }
}
