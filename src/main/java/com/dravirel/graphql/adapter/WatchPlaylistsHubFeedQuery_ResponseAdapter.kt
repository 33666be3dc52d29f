/*
 * Reads and writes WatchPlaylistsHubFeedQuery's data: the root connection's __typename, then (rewound) the
 * card-position connection fragment's fields of the same object.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.WatchPlaylistsHubFeedQuery
import com.dravirel.graphql.fragment.CardPositionConnectionFragmentImpl_ResponseAdapter

/**
 * Data reads the root field through obj(true), a buffered wrapper that opens the nested object and
 * makes it rewindable, which WatchPlaylistsHubFeed.fromJson needs for its second pass over the
 * same fields.
 */
object WatchPlaylistsHubFeedQuery_ResponseAdapter {
  object Data : Adapter<WatchPlaylistsHubFeedQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("watchPlaylistsHubFeed")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WatchPlaylistsHubFeedQuery.Data {
      var _root: WatchPlaylistsHubFeedQuery.WatchPlaylistsHubFeed? = null
      while (true) {
        // selectName gives 0 for watchPlaylistsHubFeed and -1 once the data object has no names
        // left, which ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _root = WatchPlaylistsHubFeed.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the key never appeared, _root is still null here and `!!` throws NullPointerException
      // instead of returning partial data.
      return WatchPlaylistsHubFeedQuery.Data(watchPlaylistsHubFeed = _root!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WatchPlaylistsHubFeedQuery.Data) {
      writer.name("watchPlaylistsHubFeed")
      // obj(true) writes the object's braces; the inner adapter writes only name/value pairs into
      // them.
      WatchPlaylistsHubFeed.obj(true).toJson(writer, customScalarAdapters, value.watchPlaylistsHubFeed)
    }
  }

  object WatchPlaylistsHubFeed : Adapter<WatchPlaylistsHubFeedQuery.WatchPlaylistsHubFeed> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WatchPlaylistsHubFeedQuery.WatchPlaylistsHubFeed {
      var __typename: String? = null
      while (true) {
        // The first pass keeps only __typename; selectName skips pageInfo and the edges, so at -1
        // the whole object has been passed.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Goes back to the object's start so the fragment adapter sees every field again; it skips
      // __typename, which is not in its names list, and reads pageInfo and the edges.
      reader.rewind()
      val fragment = CardPositionConnectionFragmentImpl_ResponseAdapter.CardPositionConnectionFragment
          .fromJson(reader, customScalarAdapters)
      return WatchPlaylistsHubFeedQuery.WatchPlaylistsHubFeed(__typename = __typename!!, cardPositionConnectionFragment = fragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WatchPlaylistsHubFeedQuery.WatchPlaylistsHubFeed) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields follow __typename in the same object, with no nested braces of their
      // own.
      CardPositionConnectionFragmentImpl_ResponseAdapter.CardPositionConnectionFragment
          .toJson(writer, customScalarAdapters, value.cardPositionConnectionFragment)
    }
  }
}
