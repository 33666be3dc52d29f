/*
 * Reads and writes WatchOverviewFeedQuery's data: the root connection's __typename, then (rewound) the
 * card-position connection fragment's fields of the same object.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.WatchOverviewFeedQuery
import com.dravirel.graphql.fragment.CardPositionConnectionFragmentImpl_ResponseAdapter

/**
 * Parses the watchHomeFeed root into Data through two adapters. The JSON name is watchHomeFeed,
 * while the query class is WatchOverviewFeedQuery. Data hands the object to WatchHomeFeed wrapped
 * with obj(true), which buffers it. WatchHomeFeed reads __typename, rewinds, and passes the same
 * object to CardPositionConnectionFragmentImpl_ResponseAdapter for the fragment. Writing emits
 * __typename and then the fragment's fields inside a single object.
 */
object WatchOverviewFeedQuery_ResponseAdapter {
  object Data : Adapter<WatchOverviewFeedQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("watchHomeFeed")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WatchOverviewFeedQuery.Data {
      var _root: WatchOverviewFeedQuery.WatchHomeFeed? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The object is buffered because WatchHomeFeed.fromJson rewinds over it.
          0 -> _root = WatchHomeFeed.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws if watchHomeFeed was missing.
      return WatchOverviewFeedQuery.Data(watchHomeFeed = _root!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WatchOverviewFeedQuery.Data) {
      writer.name("watchHomeFeed")
      WatchHomeFeed.obj(true).toJson(writer, customScalarAdapters, value.watchHomeFeed)
    }
  }

  object WatchHomeFeed : Adapter<WatchOverviewFeedQuery.WatchHomeFeed> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WatchOverviewFeedQuery.WatchHomeFeed {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding gives the fragment reader the whole object from its first field, not just the
      // part after __typename.
      reader.rewind()
      val fragment = CardPositionConnectionFragmentImpl_ResponseAdapter.CardPositionConnectionFragment
          .fromJson(reader, customScalarAdapters)
      // A watchHomeFeed object without __typename throws here, after the fragment has already been
      // read.
      return WatchOverviewFeedQuery.WatchHomeFeed(__typename = __typename!!, cardPositionConnectionFragment = fragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WatchOverviewFeedQuery.WatchHomeFeed) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields follow __typename in the same object, with no extra level of
      // nesting.
      CardPositionConnectionFragmentImpl_ResponseAdapter.CardPositionConnectionFragment
          .toJson(writer, customScalarAdapters, value.cardPositionConnectionFragment)
    }
  }
}
