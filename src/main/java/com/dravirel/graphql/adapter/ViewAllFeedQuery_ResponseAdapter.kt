/*
 * Reads and writes ViewAllFeedQuery's data: the root connection's __typename, then (rewound) the
 * card-position connection fragment's fields of the same object.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.ViewAllFeedQuery
import com.dravirel.graphql.fragment.CardPositionConnectionFragmentImpl_ResponseAdapter

/**
 * Decodes the viewAllFeed root into Data through two adapters. Data passes the object to
 * ViewAllFeed under obj(true), which buffers it. ViewAllFeed captures __typename, rewinds, and
 * lets CardPositionConnectionFragmentImpl_ResponseAdapter read the same fields again into the
 * fragment. When encoding, __typename and the fragment's fields are written in that order into one
 * object.
 */
object ViewAllFeedQuery_ResponseAdapter {
  object Data : Adapter<ViewAllFeedQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("viewAllFeed")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ViewAllFeedQuery.Data {
      var _root: ViewAllFeedQuery.ViewAllFeed? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering is needed for the rewind that ViewAllFeed.fromJson performs on this object.
          0 -> _root = ViewAllFeed.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws if viewAllFeed was absent from the response.
      return ViewAllFeedQuery.Data(viewAllFeed = _root!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ViewAllFeedQuery.Data) {
      writer.name("viewAllFeed")
      ViewAllFeed.obj(true).toJson(writer, customScalarAdapters, value.viewAllFeed)
    }
  }

  object ViewAllFeed : Adapter<ViewAllFeedQuery.ViewAllFeed> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ViewAllFeedQuery.ViewAllFeed {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns the reader to the first field, so the fragment reader covers the entire object
      // rather than only what follows __typename.
      reader.rewind()
      val fragment = CardPositionConnectionFragmentImpl_ResponseAdapter.CardPositionConnectionFragment
          .fromJson(reader, customScalarAdapters)
      // A missing __typename makes this throw, even though the fragment was already built.
      return ViewAllFeedQuery.ViewAllFeed(__typename = __typename!!, cardPositionConnectionFragment = fragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ViewAllFeedQuery.ViewAllFeed) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields land in the same object right after __typename, with no extra nesting.
      CardPositionConnectionFragmentImpl_ResponseAdapter.CardPositionConnectionFragment
          .toJson(writer, customScalarAdapters, value.cardPositionConnectionFragment)
    }
  }
}
