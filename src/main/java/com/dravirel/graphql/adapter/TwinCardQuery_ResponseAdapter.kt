/*
 * Reads and writes TwinCardQuery's data: the root connection's __typename, then (rewound) the
 * card-position connection fragment's fields of the same object.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.TwinCardQuery
import com.dravirel.graphql.fragment.CardPositionConnectionFragmentImpl_ResponseAdapter

/**
 * Reads the twinCard root of TwinCardQuery into Data and writes it back. Data passes the twinCard
 * object to TwinCard under obj(true), which buffers it. TwinCard collects __typename, rewinds, and
 * has CardPositionConnectionFragmentImpl_ResponseAdapter parse the same fields again into the
 * fragment. On output, __typename and the fragment's fields share a single object.
 */
object TwinCardQuery_ResponseAdapter {
  object Data : Adapter<TwinCardQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("twinCard")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TwinCardQuery.Data {
      var _root: TwinCardQuery.TwinCard? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the object so that TwinCard.fromJson can rewind over it.
          0 -> _root = TwinCard.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws when twinCard was missing from the response.
      return TwinCardQuery.Data(twinCard = _root!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TwinCardQuery.Data) {
      writer.name("twinCard")
      TwinCard.obj(true).toJson(writer, customScalarAdapters, value.twinCard)
    }
  }

  object TwinCard : Adapter<TwinCardQuery.TwinCard> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TwinCardQuery.TwinCard {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Going back to the object's start lets the fragment reader see the whole object, including
      // any fields before __typename.
      reader.rewind()
      val fragment = CardPositionConnectionFragmentImpl_ResponseAdapter.CardPositionConnectionFragment
          .fromJson(reader, customScalarAdapters)
      // A twinCard object lacking __typename throws here after the fragment has been read.
      return TwinCardQuery.TwinCard(__typename = __typename!!, cardPositionConnectionFragment = fragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TwinCardQuery.TwinCard) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields follow __typename inside the same object, with no nested object
      // between them.
      CardPositionConnectionFragmentImpl_ResponseAdapter.CardPositionConnectionFragment
          .toJson(writer, customScalarAdapters, value.cardPositionConnectionFragment)
    }
  }
}
