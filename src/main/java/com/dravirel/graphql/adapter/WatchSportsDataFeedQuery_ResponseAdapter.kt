/*
 * Reads and writes WatchSportsDataFeedQuery's data: the root connection's __typename, then (rewound) the
 * card-position connection fragment's fields of the same object.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.WatchSportsDataFeedQuery
import com.dravirel.graphql.fragment.CardPositionConnectionFragmentImpl_ResponseAdapter

/**
 * Data reads the root field via obj(true), so the object WatchSportsDataFeed receives is buffered
 * and can be read twice: once for __typename and once, after rewind, for the fragment.
 */
object WatchSportsDataFeedQuery_ResponseAdapter {
  object Data : Adapter<WatchSportsDataFeedQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("watchSportsDataFeed")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WatchSportsDataFeedQuery.Data {
      var _root: WatchSportsDataFeedQuery.WatchSportsDataFeed? = null
      while (true) {
        // selectName returns 0 for watchSportsDataFeed and -1 when the data object is exhausted.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _root = WatchSportsDataFeed.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // `!!` throws NullPointerException if watchSportsDataFeed was absent.
      return WatchSportsDataFeedQuery.Data(watchSportsDataFeed = _root!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WatchSportsDataFeedQuery.Data) {
      writer.name("watchSportsDataFeed")
      // No braces are written by the inner adapter; the obj(true) wrapper supplies them.
      WatchSportsDataFeed.obj(true).toJson(writer, customScalarAdapters, value.watchSportsDataFeed)
    }
  }

  object WatchSportsDataFeed : Adapter<WatchSportsDataFeedQuery.WatchSportsDataFeed> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WatchSportsDataFeedQuery.WatchSportsDataFeed {
      var __typename: String? = null
      while (true) {
        // Only __typename is taken on this pass; the connection's other names are skipped until
        // -1.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Resets the reader to the object's first name, so the fragment pass starts over and finds
      // pageInfo and the edges that the first pass skipped.
      reader.rewind()
      val fragment = CardPositionConnectionFragmentImpl_ResponseAdapter.CardPositionConnectionFragment
          .fromJson(reader, customScalarAdapters)
      // Both parts come from the same JSON object: __typename from the first pass, the fragment
      // from the second.
      return WatchSportsDataFeedQuery.WatchSportsDataFeed(__typename = __typename!!, cardPositionConnectionFragment = fragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WatchSportsDataFeedQuery.WatchSportsDataFeed) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adds its names after __typename, inside the object the wrapper opened.
      CardPositionConnectionFragmentImpl_ResponseAdapter.CardPositionConnectionFragment
          .toJson(writer, customScalarAdapters, value.cardPositionConnectionFragment)
    }
  }
}
