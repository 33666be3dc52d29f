/*
 * Reads the answer of LiveCommentsWithAdsByEventIdQuery: its root field (null when the event has no
 * comments), read whole as the live-comment fragment. Written back (for the cache) as its type only.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.dravirel.graphql.LiveCommentsWithAdsByEventIdQuery
import com.dravirel.graphql.fragment.LiveCommentWithAdsFragmentImpl_ResponseAdapter

/**
 * Builds LiveCommentsWithAdsByEventIdQuery.Data from the liveCommentsWithAdsByEventId field.
 * AnyAdapter reads the object as an untyped map, __typename is cast out of it, and the same map
 * goes to LiveCommentWithAdsFragmentImpl_ResponseAdapter.fromMap to build the fragment. A JSON
 * null and an absent field both end as Data(null). toJson writes either null or a map holding only
 * __typename.
 */
object LiveCommentsWithAdsByEventIdQuery_ResponseAdapter {
  object Data : Adapter<LiveCommentsWithAdsByEventIdQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("liveCommentsWithAdsByEventId")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveCommentsWithAdsByEventIdQuery.Data {
      var _root: LiveCommentsWithAdsByEventIdQuery.LiveCommentsWithAdsByEventId? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // __typename and the fragment both read from the same map, so they describe one object.
          // A missing or non-string __typename makes the cast throw before fromMap is called.
          0 -> _root = (AnyAdapter.nullable().fromJson(reader, customScalarAdapters) as Map<String, Any?>?)?.let {
            LiveCommentsWithAdsByEventIdQuery.LiveCommentsWithAdsByEventId(
              __typename = it["__typename"] as String,
              liveCommentWithAdsFragment = LiveCommentWithAdsFragmentImpl_ResponseAdapter.fromMap(it)
            )
          }
          else -> break
        }
      }
      // Null is a valid result here, unlike the highlighted query, which requires its root.
      return LiveCommentsWithAdsByEventIdQuery.Data(_root)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiveCommentsWithAdsByEventIdQuery.Data) {
      writer.name("liveCommentsWithAdsByEventId")
      AnyAdapter.nullable().toJson(writer, customScalarAdapters,
          value.liveCommentsWithAdsByEventId?.let { mapOf("__typename" to it.__typename) })
    }
  }
}
