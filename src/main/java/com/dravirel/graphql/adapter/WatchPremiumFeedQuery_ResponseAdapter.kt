/*
 * Reads and writes WatchPremiumFeedQuery's data: the root connection's __typename, then (rewound) the
 * card-position connection fragment's fields of the same object.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.WatchPremiumFeedQuery
import com.dravirel.graphql.fragment.CardPositionConnectionFragmentImpl_ResponseAdapter

/**
 * Data hands the root field to WatchPremiumVideosHubFeed wrapped by obj(true); the buffering in
 * that wrapper is what allows the later rewind, so a plain obj() there would break the fragment
 * read.
 */
object WatchPremiumFeedQuery_ResponseAdapter {
  object Data : Adapter<WatchPremiumFeedQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("watchPremiumVideosHubFeed")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WatchPremiumFeedQuery.Data {
      var _root: WatchPremiumFeedQuery.WatchPremiumVideosHubFeed? = null
      while (true) {
        // Index 0 is watchPremiumVideosHubFeed; -1 means the data object's names are used up.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _root = WatchPremiumVideosHubFeed.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without the root key leaves _root null and `!!` throws NullPointerException.
      return WatchPremiumFeedQuery.Data(watchPremiumVideosHubFeed = _root!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WatchPremiumFeedQuery.Data) {
      writer.name("watchPremiumVideosHubFeed")
      // The wrapper opens and closes the nested object around the inner adapter's writes.
      WatchPremiumVideosHubFeed.obj(true).toJson(writer, customScalarAdapters, value.watchPremiumVideosHubFeed)
    }
  }

  object WatchPremiumVideosHubFeed : Adapter<WatchPremiumFeedQuery.WatchPremiumVideosHubFeed> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WatchPremiumFeedQuery.WatchPremiumVideosHubFeed {
      var __typename: String? = null
      while (true) {
        // Any name other than __typename is skipped here, for example pageInfo, and read only in
        // the fragment pass after the rewind.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding to the first field of this buffered object lets the fragment adapter read it
      // from the start; without obj(true) upstream the reader could not go back.
      reader.rewind()
      val fragment = CardPositionConnectionFragmentImpl_ResponseAdapter.CardPositionConnectionFragment
          .fromJson(reader, customScalarAdapters)
      // __typename is required; if the object lacked it, `!!` throws after the fragment has
      // already been read.
      return WatchPremiumFeedQuery.WatchPremiumVideosHubFeed(__typename = __typename!!, cardPositionConnectionFragment = fragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WatchPremiumFeedQuery.WatchPremiumVideosHubFeed) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes pageInfo and cardPositionConnectionEdges into the same object, right after
      // __typename.
      CardPositionConnectionFragmentImpl_ResponseAdapter.CardPositionConnectionFragment
          .toJson(writer, customScalarAdapters, value.cardPositionConnectionFragment)
    }
  }
}
