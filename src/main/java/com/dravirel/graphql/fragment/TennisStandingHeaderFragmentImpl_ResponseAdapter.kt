/*
 * Maps the tennis standing header fragment to and from JSON. It has three required fields: a
 * Boolean main and two enums, type and valueType, each handled by its own type adapter. Reading
 * accepts the three keys in any order, while writing always emits them in the fixed order main,
 * type, valueType.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.dravirel.graphql.di.GraphQLException
import com.dravirel.graphql.type.TennisStandingHeaderType
import com.dravirel.graphql.type.ValueType
import com.dravirel.graphql.type.adapter.TennisStandingHeaderType_ResponseAdapter
import com.dravirel.graphql.type.adapter.ValueType_ResponseAdapter
import java.io.IOException

object TennisStandingHeaderFragmentImpl_ResponseAdapter {
  object TennisStandingHeaderFragment :
      Adapter<com.dravirel.graphql.fragment.TennisStandingHeaderFragment> {
    /**
     * A key's position in this list is the number selectName returns. The when branches 0, 1 and 2
     * therefore depend on this order staying as it is.
     */
    val RESPONSE_NAMES: List<String> = listOf("main", "type", "valueType")

    @Throws(GraphQLException::class, IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.TennisStandingHeaderFragment {
      var main: Boolean? = null
      var type: TennisStandingHeaderType? = null
      var valueType: ValueType? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> main = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> type = TennisStandingHeaderType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> valueType = ValueType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If any of the three keys is absent, the matching !! throws. If a key appears twice, the
      // later value wins, because each branch simply reassigns.
      return com.dravirel.graphql.fragment.TennisStandingHeaderFragment(
        main = main!!,
        type = type!!,
        valueType = valueType!!
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.dravirel.graphql.fragment.TennisStandingHeaderFragment
    ) {
      writer.name("main")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.main)
      writer.name("type")
      TennisStandingHeaderType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("valueType")
      ValueType_ResponseAdapter.toJson(writer, customScalarAdapters, value.valueType)
    }
  }
}
