/*
 * Reads the answer of LiveCommentsHighlightedWithAdsByEventIdQuery: its root field, read whole as the
 * live-comment fragment. Written back (for the cache) as its type only.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.dravirel.graphql.LiveCommentsHighlightedWithAdsByEventIdQuery
import com.dravirel.graphql.fragment.LiveCommentWithAdsFragmentImpl_ResponseAdapter

/**
 * Turns the liveCommentsHighlightedWithAdsByEventId field into Data. AnyAdapter reads the object
 * as an untyped map, __typename is cast out of it, and the same map is handed to
 * LiveCommentWithAdsFragmentImpl_ResponseAdapter.fromMap to build the fragment. Unlike the
 * nullable variant of this query, the field here is required: a JSON null fails the map cast, and
 * a missing field fails the final !!.
 */
object LiveCommentsHighlightedWithAdsByEventIdQuery_ResponseAdapter {
  object Data : Adapter<LiveCommentsHighlightedWithAdsByEventIdQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("liveCommentsHighlightedWithAdsByEventId")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveCommentsHighlightedWithAdsByEventIdQuery.Data {
      var _root: LiveCommentsHighlightedWithAdsByEventIdQuery.LiveCommentsHighlightedWithAdsByEventId? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Without nullable(), a JSON null reaches the cast to a non-null Map and throws instead
          // of giving null.
          0 -> _root = (AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>).let {
            LiveCommentsHighlightedWithAdsByEventIdQuery.LiveCommentsHighlightedWithAdsByEventId(
              __typename = it["__typename"] as String,
              liveCommentWithAdsFragment = LiveCommentWithAdsFragmentImpl_ResponseAdapter.fromMap(it)
            )
          }
          else -> break
        }
      }
      // If the name never appeared in the response, _root is still null and !! throws
      // NullPointerException.
      return LiveCommentsHighlightedWithAdsByEventIdQuery.Data(_root!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiveCommentsHighlightedWithAdsByEventIdQuery.Data) {
      writer.name("liveCommentsHighlightedWithAdsByEventId")
      // The root is non-null here, so it is written as a map directly, with no null branch.
      AnyAdapter.toJson(writer, customScalarAdapters,
          mapOf("__typename" to value.liveCommentsHighlightedWithAdsByEventId.__typename))
    }
  }
}
