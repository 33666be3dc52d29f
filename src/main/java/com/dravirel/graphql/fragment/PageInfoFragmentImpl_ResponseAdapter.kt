/*
 * Reads and writes the PageInfoFragment fragment's fields in the JSON object of the field that spreads it.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PageInfoFragmentImpl_ResponseAdapter {
  object PageInfoFragment : Adapter<com.dravirel.graphql.fragment.PageInfoFragment> {
    /**
     * List positions are the indices selectName returns: 0 is hasNextPage and 1 is endCursor,
     * matching the when branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf("hasNextPage", "endCursor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.PageInfoFragment {
      var hasNextPage: Boolean? = null
      // endCursor may stay null: both an absent key and a JSON null leave it null, which the model
      // allows.
      var endCursor: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only hasNextPage is required; for example {"hasNextPage": false, "endCursor": null} gives
      // PageInfoFragment(false, null), while an object lacking hasNextPage makes the !! throw.
      return com.dravirel.graphql.fragment.PageInfoFragment(
        hasNextPage = hasNextPage!!,
        endCursor = endCursor,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.PageInfoFragment,
    ) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
      writer.name("endCursor")
      // A null endCursor is still written, as a JSON null, so both names always appear in the
      // output.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }
  }
}
