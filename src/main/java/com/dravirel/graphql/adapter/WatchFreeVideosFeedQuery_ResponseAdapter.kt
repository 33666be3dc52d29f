/*
 * Reads and writes WatchFreeVideosFeedQuery's data: the root connection's __typename, then (rewound) the
 * card-position connection fragment's fields of the same object.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.WatchFreeVideosFeedQuery
import com.dravirel.graphql.fragment.CardPositionConnectionFragmentImpl_ResponseAdapter

/**
 * Reads the watchFreeVideosHubFeed root into Data and writes it back. Data reads the object
 * through WatchFreeVideosHubFeed wrapped as obj(true), so the object is buffered.
 * WatchFreeVideosHubFeed takes __typename, rewinds to the object's start, and has
 * CardPositionConnectionFragmentImpl_ResponseAdapter read the same fields into the fragment.
 * Output places __typename first, followed by the fragment's fields, all in one object. The JSON
 * name is watchFreeVideosHubFeed, while the query class is WatchFreeVideosFeedQuery.
 */
object WatchFreeVideosFeedQuery_ResponseAdapter {
  object Data : Adapter<WatchFreeVideosFeedQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("watchFreeVideosHubFeed")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WatchFreeVideosFeedQuery.Data {
      var _root: WatchFreeVideosFeedQuery.WatchFreeVideosHubFeed? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the object so that the rewind in WatchFreeVideosHubFeed.fromJson can
          // take place.
          0 -> _root = WatchFreeVideosHubFeed.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws when watchFreeVideosHubFeed was not in the response.
      return WatchFreeVideosFeedQuery.Data(watchFreeVideosHubFeed = _root!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WatchFreeVideosFeedQuery.Data) {
      writer.name("watchFreeVideosHubFeed")
      WatchFreeVideosHubFeed.obj(true).toJson(writer, customScalarAdapters, value.watchFreeVideosHubFeed)
    }
  }

  object WatchFreeVideosHubFeed : Adapter<WatchFreeVideosFeedQuery.WatchFreeVideosHubFeed> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WatchFreeVideosFeedQuery.WatchFreeVideosHubFeed {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Resets the reader to the start of the object, so the fragment reads every field, including
      // any that came before __typename.
      reader.rewind()
      val fragment = CardPositionConnectionFragmentImpl_ResponseAdapter.CardPositionConnectionFragment
          .fromJson(reader, customScalarAdapters)
      // __typename is required. Its absence throws here after the fragment read.
      return WatchFreeVideosFeedQuery.WatchFreeVideosHubFeed(__typename = __typename!!, cardPositionConnectionFragment = fragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WatchFreeVideosFeedQuery.WatchFreeVideosHubFeed) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes into the object already holding __typename and opens no nested object.
      CardPositionConnectionFragmentImpl_ResponseAdapter.CardPositionConnectionFragment
          .toJson(writer, customScalarAdapters, value.cardPositionConnectionFragment)
    }
  }
}
