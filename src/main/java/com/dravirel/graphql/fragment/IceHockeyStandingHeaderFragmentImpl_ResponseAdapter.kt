/*
 * Converts the ice hockey standing header fragment between JSON and its data class. It reads the
 * fields main, type and valueType by name, in whatever order they arrive, and writes them back in
 * a fixed order. fromJson collects each field into a nullable local and then builds the object.
 * toJson hands each field to its Boolean or enum adapter.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.dravirel.graphql.type.IceHockeyStandingHeaderType
import com.dravirel.graphql.type.ValueType
import com.dravirel.graphql.type.adapter.IceHockeyStandingHeaderType_ResponseAdapter
import com.dravirel.graphql.type.adapter.ValueType_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "RemoveRedundantQualifierName", "REDUNDANT_ELSE_IN_WHEN")
object IceHockeyStandingHeaderFragmentImpl_ResponseAdapter {
  object IceHockeyStandingHeaderFragment : Adapter<com.dravirel.graphql.fragment.IceHockeyStandingHeaderFragment> {
    /**
     * selectName returns an index into this list, so its order must match the numbered branches in
     * fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "main",
        "type",
        "valueType"
    )

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): com.dravirel.graphql.fragment.IceHockeyStandingHeaderFragment {
      var main: Boolean? = null
      var type: IceHockeyStandingHeaderType? = null
      var valueType: ValueType? = null
      // The loop ends only when selectName returns a value that is not 0, 1 or 2.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> main = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> type = IceHockeyStandingHeaderType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> valueType = ValueType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three fields are non-null in the result, so if any of them is missing from the JSON,
      // the !! throws a NullPointerException.
      return com.dravirel.graphql.fragment.IceHockeyStandingHeaderFragment(
        main = main!!,
        type = type!!,
        valueType = valueType!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.dravirel.graphql.fragment.IceHockeyStandingHeaderFragment
    ) {
      // Only field names and values are written here, with no object opened, so the caller must
      // already have begun the enclosing JSON object.
      writer.name("main")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.main)
      writer.name("type")
      IceHockeyStandingHeaderType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("valueType")
      ValueType_ResponseAdapter.toJson(writer, customScalarAdapters, value.valueType)
    }
  }
}
