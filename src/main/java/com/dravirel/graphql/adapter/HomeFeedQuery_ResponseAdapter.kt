/*
 * Reads and writes HomeFeedQuery's data.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.HomeFeedQuery
import com.dravirel.graphql.fragment.CardPositionConnectionFragment
import com.dravirel.graphql.fragment.CardPositionConnectionFragmentImpl_ResponseAdapter

/**
 * Unlike the rewinding feeds, HomeFeed reads the connection's keys in one pass and builds the
 * fragment itself from the fragment's sub-adapters.
 */
object HomeFeedQuery_ResponseAdapter {
  object Data : Adapter<HomeFeedQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("homeFeed")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeFeedQuery.Data {
      var _homeFeed: HomeFeedQuery.HomeFeed? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An unbuffered obj() is enough, because HomeFeed.fromJson never calls rewind().
          0 -> _homeFeed = HomeFeed.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing "homeFeed" key throws at !!.
      return HomeFeedQuery.Data(homeFeed = _homeFeed!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeFeedQuery.Data) {
      writer.name("homeFeed")
      HomeFeed.obj().toJson(writer, customScalarAdapters, value.homeFeed)
    }
  }

  /** The connection's fields are the fragment's: they are read here with the fragment's adapters. */
  object HomeFeed : Adapter<HomeFeedQuery.HomeFeed> {
    /**
     * __typename is index 0, pageInfo is 1 and cardPositionConnectionEdges is 2, matching the when
     * branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "pageInfo", "cardPositionConnectionEdges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeFeedQuery.HomeFeed {
      var __typename: String? = null
      var _pageInfo: CardPositionConnectionFragment.PageInfo? = null
      var _edges: List<CardPositionConnectionFragment.CardPositionConnectionEdge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // pageInfo is parsed straight into the fragment's own type, so this read path uses the
          // fragment's sub-adapters rather than its top-level adapter.
          1 -> _pageInfo = CardPositionConnectionFragmentImpl_ResponseAdapter.PageInfo.obj().fromJson(reader, customScalarAdapters)
          // The edges array becomes a list of edge objects; an empty array gives an empty edge
          // list, not a failure.
          2 -> _edges = CardPositionConnectionFragmentImpl_ResponseAdapter.CardPositionConnectionEdge.obj().list()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three keys are required, and a missing one throws at its !!. The fragment's
      // constructor takes pageInfo and then the edges, by position.
      return HomeFeedQuery.HomeFeed(__typename!!, CardPositionConnectionFragment(_pageInfo!!, _edges!!))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeFeedQuery.HomeFeed) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writing goes through the fragment's whole adapter, unlike reading, so the output reads
      // back only if that adapter writes the keys "pageInfo" and "cardPositionConnectionEdges".
      CardPositionConnectionFragmentImpl_ResponseAdapter.CardPositionConnectionFragment
          .toJson(writer, customScalarAdapters, value.cardPositionConnectionFragment)
    }
  }
}
