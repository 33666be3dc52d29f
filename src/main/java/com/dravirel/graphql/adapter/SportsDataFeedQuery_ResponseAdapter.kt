/*
 * Reads and writes SportsDataFeedQuery's data: the root connection's __typename, then (rewound) the
 * card-position connection fragment's fields of the same object.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.SportsDataFeedQuery
import com.dravirel.graphql.fragment.CardPositionConnectionFragmentImpl_ResponseAdapter

/**
 * Parses the sportsDataFeed root into Data through two adapters. Data hands the sportsDataFeed
 * object to SportsDataFeed, wrapped with obj(true) so the object is buffered. SportsDataFeed takes
 * __typename, rewinds to the object's start, and lets
 * CardPositionConnectionFragmentImpl_ResponseAdapter read the same fields into the fragment.
 * Serialization follows the same order: __typename first, then the fragment's fields in the same
 * object.
 */
object SportsDataFeedQuery_ResponseAdapter {
  object Data : Adapter<SportsDataFeedQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("sportsDataFeed")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SportsDataFeedQuery.Data {
      var _root: SportsDataFeedQuery.SportsDataFeed? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering is what allows the rewind that happens inside SportsDataFeed.fromJson.
          0 -> _root = SportsDataFeed.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Fails with an exception if sportsDataFeed did not appear.
      return SportsDataFeedQuery.Data(sportsDataFeed = _root!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SportsDataFeedQuery.Data) {
      writer.name("sportsDataFeed")
      SportsDataFeed.obj(true).toJson(writer, customScalarAdapters, value.sportsDataFeed)
    }
  }

  object SportsDataFeed : Adapter<SportsDataFeedQuery.SportsDataFeed> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SportsDataFeedQuery.SportsDataFeed {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without this rewind, the fragment reader would start after __typename and would miss the
      // fields that preceded it in the object.
      reader.rewind()
      val fragment = CardPositionConnectionFragmentImpl_ResponseAdapter.CardPositionConnectionFragment
          .fromJson(reader, customScalarAdapters)
      // Both parts come from one JSON object. A missing __typename throws, even though the
      // fragment was already read.
      return SportsDataFeedQuery.SportsDataFeed(__typename = __typename!!, cardPositionConnectionFragment = fragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SportsDataFeedQuery.SportsDataFeed) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are appended to the object that __typename was written into; no
      // nested object is opened.
      CardPositionConnectionFragmentImpl_ResponseAdapter.CardPositionConnectionFragment
          .toJson(writer, customScalarAdapters, value.cardPositionConnectionFragment)
    }
  }
}
