/*
 * Reads and writes the three required fields of RugbyStandingHeaderFragment (main, type and
 * valueType) as one JSON object. The two enum-typed fields are parsed through their own type
 * adapters. fromJson fills the fields in any order and builds the fragment only once the object's
 * names run out, while toJson always writes them in a fixed order.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.dravirel.graphql.type.RugbyStandingHeaderType
import com.dravirel.graphql.type.ValueType
import com.dravirel.graphql.type.adapter.RugbyStandingHeaderType_ResponseAdapter
import com.dravirel.graphql.type.adapter.ValueType_ResponseAdapter

object RugbyStandingHeaderFragmentImpl_ResponseAdapter {
  object RugbyStandingHeaderFragment :
      Adapter<com.dravirel.graphql.fragment.RugbyStandingHeaderFragment> {
    val RESPONSE_NAMES: List<String> = listOf("main", "type", "valueType")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): com.dravirel.graphql.fragment.RugbyStandingHeaderFragment {
      var main: Boolean? = null
      var type: RugbyStandingHeaderType? = null
      var valueType: ValueType? = null
      while(true) {
        // The returned index picks the field: 0 is main, 1 is type, 2 is valueType, and anything
        // else stops reading.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> main = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> type = RugbyStandingHeaderType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> valueType = ValueType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing field makes its !! throw NullPointerException, so no header is ever built with a
      // default value.
      return com.dravirel.graphql.fragment.RugbyStandingHeaderFragment(
        main = main!!,
        type = type!!,
        valueType = valueType!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.RugbyStandingHeaderFragment,
    ) {
      // Names are written as main, type and valueType, in the same order as RESPONSE_NAMES.
      writer.name("main")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.main)
      writer.name("type")
      RugbyStandingHeaderType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("valueType")
      ValueType_ResponseAdapter.toJson(writer, customScalarAdapters, value.valueType)
    }
  }
}
