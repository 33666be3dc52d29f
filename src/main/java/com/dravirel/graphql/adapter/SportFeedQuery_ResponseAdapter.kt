/*
 * Reads and writes SportFeedQuery's data: the root connection's __typename, then (rewound) the
 * card-position connection fragment's fields of the same object.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.SportFeedQuery
import com.dravirel.graphql.fragment.CardPositionConnectionFragmentImpl_ResponseAdapter

/**
 * Turns the sportFeed root into Data in two layers. Data reads the sportFeed object through
 * SportFeed, wrapped as obj(true), which is the buffered form. SportFeed first pulls out
 * __typename, then rewinds so that CardPositionConnectionFragmentImpl_ResponseAdapter can read the
 * same object's fields again into the fragment. Writing mirrors this: __typename comes first,
 * followed by the fragment's fields, all inside one object.
 */
object SportFeedQuery_ResponseAdapter {
  object Data : Adapter<SportFeedQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("sportFeed")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SportFeedQuery.Data {
      var _root: SportFeedQuery.SportFeed? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The buffered object adapter is required because SportFeed.fromJson rewinds to the
          // start of this object.
          0 -> _root = SportFeed.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws if sportFeed was missing from the response.
      return SportFeedQuery.Data(sportFeed = _root!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SportFeedQuery.Data) {
      writer.name("sportFeed")
      SportFeed.obj(true).toJson(writer, customScalarAdapters, value.sportFeed)
    }
  }

  object SportFeed : Adapter<SportFeedQuery.SportFeed> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SportFeedQuery.SportFeed {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns to the object's first field, so the fragment reader sees every field, including
      // those passed over while looking for __typename.
      reader.rewind()
      val fragment = CardPositionConnectionFragmentImpl_ResponseAdapter.CardPositionConnectionFragment
          .fromJson(reader, customScalarAdapters)
      // __typename is mandatory. A response without it throws here even when the fragment read
      // succeeded.
      return SportFeedQuery.SportFeed(__typename = __typename!!, cardPositionConnectionFragment = fragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SportFeedQuery.SportFeed) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the same open object, right after __typename, rather
      // than into a nested object.
      CardPositionConnectionFragmentImpl_ResponseAdapter.CardPositionConnectionFragment
          .toJson(writer, customScalarAdapters, value.cardPositionConnectionFragment)
    }
  }
}
