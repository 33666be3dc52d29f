/*
 * Reads and writes LatestArticlesFeedQuery's data: the root connection's __typename, then (rewound) the
 * card-position connection fragment's fields of the same object.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.LatestArticlesFeedQuery
import com.dravirel.graphql.fragment.CardPositionConnectionFragmentImpl_ResponseAdapter

/**
 * Data reads "latestArticlesFeed"; LatestArticlesFeed reads that object twice, first for
 * __typename and then, after a rewind, for the fragment's fields.
 */
object LatestArticlesFeedQuery_ResponseAdapter {
  object Data : Adapter<LatestArticlesFeedQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("latestArticlesFeed")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LatestArticlesFeedQuery.Data {
      var _root: LatestArticlesFeedQuery.LatestArticlesFeed? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The true flag buffers the object so that LatestArticlesFeed.fromJson can rewind and
          // read it again.
          0 -> _root = LatestArticlesFeed.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing "latestArticlesFeed" key makes !! throw.
      return LatestArticlesFeedQuery.Data(latestArticlesFeed = _root!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LatestArticlesFeedQuery.Data) {
      writer.name("latestArticlesFeed")
      LatestArticlesFeed.obj(true).toJson(writer, customScalarAdapters, value.latestArticlesFeed)
    }
  }

  object LatestArticlesFeed : Adapter<LatestArticlesFeedQuery.LatestArticlesFeed> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LatestArticlesFeedQuery.LatestArticlesFeed {
      var __typename: String? = null
      while (true) {
        // selectName skips every key except __typename here; those other keys belong to the
        // fragment pass.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns to the start of the same object; without it the fragment adapter would begin at
      // the object's end and find none of its keys.
      reader.rewind()
      // The fragment reads every key of the object on this second pass.
      val fragment = CardPositionConnectionFragmentImpl_ResponseAdapter.CardPositionConnectionFragment
          .fromJson(reader, customScalarAdapters)
      // The response must contain __typename, or !! throws NullPointerException.
      return LatestArticlesFeedQuery.LatestArticlesFeed(__typename = __typename!!, cardPositionConnectionFragment = fragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LatestArticlesFeedQuery.LatestArticlesFeed) {
      // Writes __typename, then lets the fragment add its keys into this same object, giving the
      // flat shape the rewinding read expects.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CardPositionConnectionFragmentImpl_ResponseAdapter.CardPositionConnectionFragment
          .toJson(writer, customScalarAdapters, value.cardPositionConnectionFragment)
    }
  }
}
