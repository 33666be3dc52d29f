/*
 * Converts the sailing standing header fragment between JSON and its data class, which holds a
 * boolean main flag and two enum values. Each enum is read and written through its own type
 * adapter. Reading collects the three fields in any order and then builds the object, while
 * writing emits them in the fixed order main, type, valueType.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.dravirel.graphql.type.SailingStandingHeaderType
import com.dravirel.graphql.type.ValueType
import com.dravirel.graphql.type.adapter.SailingStandingHeaderType_ResponseAdapter
import com.dravirel.graphql.type.adapter.ValueType_ResponseAdapter

object SailingStandingHeaderFragmentImpl_ResponseAdapter {
    object SailingStandingHeaderFragment : Adapter<com.dravirel.graphql.fragment.SailingStandingHeaderFragment> {
        /**
         * Indexes 0–2 in the when below map to these names in this order.
         */
        val RESPONSE_NAMES: List<String> = listOf("main", "type", "valueType")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.dravirel.graphql.fragment.SailingStandingHeaderFragment {
          var main: Boolean? = null
          var type: SailingStandingHeaderType? = null
          var valueType: ValueType? = null

          // The loop stops once selectName returns anything other than 0, 1 or 2, and a repeated
          // key overwrites the earlier value.
          while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> main = BooleanAdapter.fromJson(reader, customScalarAdapters)
              1 -> type = SailingStandingHeaderType_ResponseAdapter.fromJson(reader, customScalarAdapters)
              2 -> valueType = ValueType_ResponseAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // All three fields are required, so if any key is absent, the non-null assertion throws
          // a NullPointerException.
          return com.dravirel.graphql.fragment.SailingStandingHeaderFragment(
            main = main!!,
            type = type!!,
            valueType = valueType!!
          )
        }

        /**
         * This writes into an object the caller has already opened, and the enum adapters turn
         * each value back into its JSON form.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.dravirel.graphql.fragment.SailingStandingHeaderFragment) {
          writer.name("main")
          BooleanAdapter.toJson(writer, customScalarAdapters, value.main)
          writer.name("type")
          SailingStandingHeaderType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
          writer.name("valueType")
          ValueType_ResponseAdapter.toJson(writer, customScalarAdapters, value.valueType)
        }
      }
}
