/*
 * Converts a venue between JSON and VenueFragment. fromJson collects the fields by name into
 * locals and then builds the fragment. toJson writes the same two string fields in a fixed order.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object VenueFragmentImpl_ResponseAdapter {
  object VenueFragment : Adapter<com.dravirel.graphql.fragment.VenueFragment> {
    val RESPONSE_NAMES: List<String> = listOf("id", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.VenueFragment {
      var _id: String? = null
      var _name: String? = null
      // Each pass reads one field: selectName gives its index in RESPONSE_NAMES for a known name,
      // and any other result ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If id or name never appeared, its local is still null and !! throws NullPointerException
      // rather than building a partial venue.
      return com.dravirel.graphql.fragment.VenueFragment(
        id = _id!!,
        name = _name!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.dravirel.graphql.fragment.VenueFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
