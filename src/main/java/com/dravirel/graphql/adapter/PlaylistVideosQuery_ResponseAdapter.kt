/*
 * Reads and writes PlaylistVideosQuery's data: the root connection's __typename, then (rewound) the
 * card-position connection fragment's fields of the same object.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.PlaylistVideosQuery
import com.dravirel.graphql.fragment.CardPositionConnectionFragmentImpl_ResponseAdapter

/**
 * Reads playlistVideos in two passes over one JSON object. PlaylistVideos first picks out
 * __typename, then rewinds the reader so that CardPositionConnectionFragment can read the object's
 * fields from the start. Data wraps the adapter in obj(true), which buffers the object so the
 * rewind is possible. The field is required, and its absence throws at the !!. toJson writes
 * __typename first and then lets the fragment adapter add its own fields to the same object.
 */
object PlaylistVideosQuery_ResponseAdapter {
  object Data : Adapter<PlaylistVideosQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("playlistVideos")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaylistVideosQuery.Data {
      var _root: PlaylistVideosQuery.PlaylistVideos? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole object before PlaylistVideos.fromJson runs, and that
          // buffered reader is what the rewind() call inside it depends on.
          0 -> _root = PlaylistVideos.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PlaylistVideosQuery.Data(playlistVideos = _root!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaylistVideosQuery.Data) {
      writer.name("playlistVideos")
      PlaylistVideos.obj(true).toJson(writer, customScalarAdapters, value.playlistVideos)
    }
  }

  object PlaylistVideos : Adapter<PlaylistVideosQuery.PlaylistVideos> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaylistVideosQuery.PlaylistVideos {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewind() returns to the object's first field, so the fragment adapter sees every field
      // again, __typename included.
      reader.rewind()
      val fragment = CardPositionConnectionFragmentImpl_ResponseAdapter.CardPositionConnectionFragment
          .fromJson(reader, customScalarAdapters)
      return PlaylistVideosQuery.PlaylistVideos(__typename = __typename!!, cardPositionConnectionFragment = fragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaylistVideosQuery.PlaylistVideos) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written here: the fragment adapter puts its own fields into the object that
      // obj(true) has already opened, after __typename.
      CardPositionConnectionFragmentImpl_ResponseAdapter.CardPositionConnectionFragment
          .toJson(writer, customScalarAdapters, value.cardPositionConnectionFragment)
    }
  }
}
