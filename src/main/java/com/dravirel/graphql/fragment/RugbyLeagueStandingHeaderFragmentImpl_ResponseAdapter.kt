/*
 * Converts the JSON object of a rugby league standing header to and from
 * RugbyLeagueStandingHeaderFragment. fromJson collects the three fields in whatever order they
 * arrive before building the object, and toJson writes them back in a fixed order. The two enum
 * fields are handled by their own type adapters.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.dravirel.graphql.type.RugbyLeagueStandingHeaderType
import com.dravirel.graphql.type.ValueType
import com.dravirel.graphql.type.adapter.RugbyLeagueStandingHeaderType_ResponseAdapter
import com.dravirel.graphql.type.adapter.ValueType_ResponseAdapter

object RugbyLeagueStandingHeaderFragmentImpl_ResponseAdapter {
  object RugbyLeagueStandingHeaderFragment: Adapter<com.dravirel.graphql.fragment.RugbyLeagueStandingHeaderFragment> {
    val RESPONSE_NAMES: List<String> = listOf("main", "type", "valueType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters)
        : com.dravirel.graphql.fragment.RugbyLeagueStandingHeaderFragment {
      // Each field starts as null so that the build step can detect a field the response never
      // supplied.
      var _main: Boolean? = null
      var _type: RugbyLeagueStandingHeaderType? = null
      var _valueType: ValueType? = null
      while (true) {
        // selectName returns the field's index in RESPONSE_NAMES, so fields match by name rather
        // than by position: the order valueType, main, type fills all three the same way, and any
        // other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _main = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _type = RugbyLeagueStandingHeaderType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> _valueType = ValueType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three fields are required, so a missing one leaves its variable null and the !! throws
      // NullPointerException instead of building a partial object.
      return com.dravirel.graphql.fragment.RugbyLeagueStandingHeaderFragment(
        main = _main!!,
        type = _type!!,
        valueType = _valueType!!
      )
    }

    /**
     * Only name and value pairs are written here, so opening and closing the surrounding object is
     * up to the caller.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.dravirel.graphql.fragment.RugbyLeagueStandingHeaderFragment
    ) {
      writer.name("main")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.main)

      writer.name("type")
      RugbyLeagueStandingHeaderType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("valueType")
      ValueType_ResponseAdapter.toJson(writer, customScalarAdapters, value.valueType)
    }
  }
}
