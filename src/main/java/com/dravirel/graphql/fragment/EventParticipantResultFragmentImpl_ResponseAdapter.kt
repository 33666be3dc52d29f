/*
 * Reads and writes the EventParticipantResultFragment fragment's fields in the JSON object of the field that spreads it.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EventParticipantResultFragmentImpl_ResponseAdapter {
  /**
   * The caller owns the object: no beginObject or endObject are called here, only its names are
   * read.
   */
  object EventParticipantResultFragment : Adapter<com.dravirel.graphql.fragment.EventParticipantResultFragment> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.EventParticipantResultFragment {
      var __typename: String? = null

      // The loop ends at -1, when selectName finds no names left; other fields of the object are
      // passed over.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // `!!` throws NullPointerException when no __typename was present in the object.
      return com.dravirel.graphql.fragment.EventParticipantResultFragment(
        __typename = __typename!!,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.EventParticipantResultFragment,
    ) {
      // The pair lands inside whatever object the caller is writing; this adapter writes no
      // braces.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }
}
